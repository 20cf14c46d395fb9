/*
 * Loads a work's comments page by page and toggles praise on single comments. setWorkId must run
 * before any load, since getCommentData returns early while the work id is null. The page number
 * the server reports decides the route: page 1 goes to onRefreshResult, and later pages go to
 * onLoadMoreResult and advance pageNum. isRequest marks a load in flight for callers to check, and
 * a successful praise change reloads the list from page 1.
 */
package com.xk.maker.presenter.work;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.ActionInfo;
import com.xk.maker.model.bean.works.WorkCommentInfo;

/**
 * 作品评论列表业务逻辑实现类
 */

public class WorkCommentListPresenter extends WorkCommentListContract.Presenter  {
    private static final String TAG = WorkCommentListPresenter.class.getSimpleName();

    private MakerDataSource mDataSource; //数据获取类
    /**
     * Last page shown. Refresh resets it to 1, and load-more moves it only after the server
     * confirms a later page.
     */
    private int pageNum = 1; //当前第几页
    private int pageSize = 10; //请求数据条数
    /**
     * Holds only the latest response, so getCommentInfo returns the last page rather than the
     * whole list.
     */
    private WorkCommentInfo mCommentListInfo; //评论列表数据
    /**
     * Set to true when a list request is sent and set back to false in that request's onSuccess or onFailure.
     */
    private boolean isRequest = false; //是否已经有请求
    private String mWorkId; //请求评论的work Id,

    /**
     * Sent unchanged with every list request and stays null until setPid is called.
     */
    private String pid;// 上级评论ID 如果是回复 对某个评论回复时传入   如果是评论 传空字符或者null
    /**
     * 构造
     *
     * @param view
     */
    public WorkCommentListPresenter(WorkCommentListContract.View view, MakerDataSource dataSource) {
        super(view);
        mDataSource = dataSource;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestory() {

    }

    /**
     * 是否已经有请求
     */
    @Override
    public boolean isRequest() {
        return isRequest;
    }

    /**
     * 下拉刷新获取评论数据列表
     */
    @Override
    public void onRefreshDataList() {
        //提示加载中
        view.showToastMessage("加载中...");
        // Reset before the request so the next load-more asks for page 2.
        pageNum = 1;
        getCommentData(pageNum);
    }

    /**
     * 上拉加载更多获取评论列表数据
     */
    @Override
    public void onLoadMoreCoureDataList() {
        // Asks for the next page without changing pageNum, so a failed load repeats the same page.
        // For example, with pageNum 2 it requests page 3, and pageNum becomes 3 only when the
        // reply reports page 3.
        int loadPage = pageNum + 1;
        getCommentData(loadPage);
    }

    /**
     * 获取评论数据列表
     *
     * @param num
     */
    public void getCommentData(int num) {

        // Before setWorkId has run, no request is sent and no dialog is shown.
        if (mWorkId == null){
            return;
        }
        // Set here, but getCommentData never checks it, so callers must check isRequest() to avoid
        // overlapping loads.
        isRequest = true;
        view.showProcessDialog();
        mDataSource.getWorksCommentListData(num, pageSize, mWorkId, pid, new TypeToken<WorkCommentInfo>() {
        }, new NetCallBackListener<WorkCommentInfo>() {
            @Override
            public void onSuccess(int code, WorkCommentInfo result) {
                view.dismissProcessDialog();
                isRequest = false;
                if (result.getCode() == 200) {
                    // Replaced on every successful page, including load-more pages.
                    mCommentListInfo = result;
                    //获取数据成功
                    int pageNum = result.getEntity().getPageNum();
                    // The branch follows the page the server reports, not the requested num. A
                    // reply for page 3 is appended and sets pageNum to 3, while page 1 refreshes
                    // and leaves pageNum unchanged.
                    if (pageNum > 1) {
                        // Qualified because the local pageNum above shadows the field.
                        WorkCommentListPresenter.this.pageNum = result.getEntity().getPageNum();
                        view.onLoadMoreResult(result.getEntity().getResultData());
                    } else {
                        view.onRefreshResult(result.getEntity().getResultData());
                    }
                } else {
                    //获取数据异常
                    view.showToastMessage("数据获取异常 code:" + result.getCode());
                }

            }

            @Override
            public void onFailure(int errCode, String msg) {
                view.dismissProcessDialog();
                isRequest = false;
                LogUtils.e(TAG,"获取评论列表失败 "+errCode+msg);
                // The toast shows only the error code, and msg goes to the log.
                view.showToastMessage("数据获取异常 code:" + errCode);
            }
        });

    }

    /**
     * 获取返回的评论列表信息
     */
    @Override
    public WorkCommentInfo getCommentInfo() {
        return mCommentListInfo;
    }

    /**
     * 点赞和取消点赞回调  isSelefPraise是否是已经被自己点赞 true
     *
     * @param isSelefPraise
     */
    @Override
    public void onCommentPraiseClick(String commentId, boolean isSelefPraise) {
        // One dialog serves both branches and is closed in each of their callbacks.
        view.showProcessDialog();
        if (isSelefPraise){
            mDataSource.cancelWorkCommentPraise(commentId, new TypeToken<ActionInfo>() {}, new NetCallBackListener<ActionInfo>() {
                @Override
                public void onSuccess(int code, ActionInfo result) {
                    view.dismissProcessDialog();
                    if (result.getCode() == 200) {
                        // Reloads from page 1, so pages loaded earlier are replaced by the refresh
                        // result. A non-200 result leaves the list unchanged and shows no message.
                        onRefreshDataList();
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    // A failed praise change only closes the dialog.
                    view.dismissProcessDialog();
                }
            });
        }else {
            //点赞
            mDataSource.addWorkCommentPraise(commentId, new TypeToken<ActionInfo>() {}, new NetCallBackListener<ActionInfo>() {
                @Override
                public void onSuccess(int code, ActionInfo result) {
                    view.dismissProcessDialog();
                    if (result.getCode() == 200) {
                        //点赞成功更新评论列表
                        onRefreshDataList();
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    view.dismissProcessDialog();
                }
            });
        }
    }

    /**
     * 设置作品ID
     *
     * @param workId
     */
    @Override
    public void setWorkId(String workId) {
        mWorkId = workId;
        // Null and empty are both stored as "", so after this call mWorkId is never null and
        // getCommentData will not skip the request.
        if (TextUtils.isEmpty(workId)) {
            mWorkId = "";
        }
    }

    /**
     * 设置回复的评论ID
     *
     * @param pid
     */
    @Override
    public void setPid(String pid) {
        // Stored as given, including null or empty, and used by every later getCommentData call.
        this.pid = pid;
        if (TextUtils.isEmpty(pid)){

        }
    }
}
