/*
 * Loads match comments page by page and keeps the view's list in step. onRefreshDataList restarts
 * at page 1 and onLoadMoreCoureDataList asks for the page after pageNum. Both go through getData,
 * which sets isRequest until a callback clears it. The reply's own page number decides whether the
 * view appends or replaces, and a successful praise change triggers a full refresh.
 */
package com.xk.maker.presenter.competition;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.manager.CommonManager;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.ActionInfo;
import com.xk.maker.model.bean.competition.CompetitionCommentInfo;

public class CompetitionCommentListPresenter extends CompetitionCommentListContract.Presenter {

    private static final String TAG = CompetitionCommentListPresenter.class.getSimpleName();
    private CompetitionCommentInfo mCommentListInfo;
    private MakerDataSource mDataSource;
    private String mMatchId;
    /**
     * Last page number confirmed by the server. It advances only in the success callback, so a
     * failed load-more asks for the same next page again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * True from the start of getData until either callback runs.
     */
    private boolean isRequest = false;

    public CompetitionCommentListPresenter(CompetitionCommentListContract.View view, MakerDataSource dataSource) {
        super(view);
        this.mDataSource = dataSource;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestory() {

    }

    @Override
    public boolean isRequest() {
        return isRequest;
    }

    @Override
    public void onRefreshDataList() {
        view.showToastMessage("加载中...");
        // Resetting pageNum here means the next load-more asks for page 2, however many pages were
        // loaded before.
        pageNum = 1;
        getData(pageNum);
    }

    @Override
    public void onLoadMoreCoureDataList() {
        // pageNum is left unchanged before the call: if pageNum is 3, this requests page 4, and
        // pageNum becomes 4 only when the reply arrives.
        getData(pageNum + 1);
    }

    public void getData(int num) {
        // A null match id sends nothing and leaves isRequest false. setMatchId turns null into an
        // empty string, so this check only stops calls made before setMatchId.
        if (mMatchId != null) {
            isRequest = true;
            view.showProcessDialog();
            mDataSource.getMatchCommentList(mMatchId, num, pageSize,
                    new TypeToken<CompetitionCommentInfo>() {
                    }, new NetCallBackListener<CompetitionCommentInfo>() {
                        @Override
                        public void onSuccess(int code, CompetitionCommentInfo result) {
                            view.dismissProcessDialog();
                            isRequest = false;
                            if (result.getCode() == 200) {
                                // Holds only the latest successful page, not the accumulated list.
                                mCommentListInfo = result;
                                // The server's page number, not the requested one, picks the path:
                                // page 1 replaces the list through onRefreshResult, and any higher
                                // page is appended and becomes the new pageNum.
                                if (result.getEntity().getPageNum() > 1) {
                                    pageNum = result.getEntity().getPageNum();
                                    view.onLoadMoreResult(result.getEntity().getResultData());
                                } else {
                                    view.onRefreshResult(result.getEntity().getResultData());
                                }
                            } else {
                                view.showToastMessage("数据获取异常 code:" + result.getCode());
                            }
                        }

                        @Override
                        public void onFailure(int errCode, String msg) {
                            view.dismissProcessDialog();
                            isRequest = false;
                            LogUtils.e(TAG, "获取评论列表失败 " + errCode + msg);
                            view.showToastMessage("数据获取异常 code:" + errCode);

                        }
                    });
        }
    }

    @Override
    public CompetitionCommentInfo getCommentInfo() {
        return mCommentListInfo;
    }

    //点赞
    public void onCommentPraiseClick(final String commentId, boolean isSelefPraise) {
        // Nothing happens unless CommonManager's checkLoginAndJump returns true.
        if (CommonManager.getInstance().checkLoginAndJump()) {
            view.showProcessDialog();
            // isSelefPraise tells whether the user already praised this comment: true cancels the
            // praise and false adds one.
            if (isSelefPraise) {
                mDataSource.cancelCompetitionCommentPraise(commentId,
                        new TypeToken<ActionInfo>() {
                        }, new NetCallBackListener<ActionInfo>() {
                            @Override
                            public void onSuccess(int code, ActionInfo result) {
                                view.dismissProcessDialog();
                                if (result.getCode() == 200) {
                                    view.showToastMessage("取消点赞");
                                    // Reloading through onRefreshDataList shows its loading toast
                                    // and replaces the list with page 1.
                                    onRefreshDataList();
                                } else {
                                    view.showToastMessage(result.getMsg());
                                }
                            }

                            @Override
                            public void onFailure(int errCode, String msg) {
                                // A failure only closes the dialog, with no message.
                                view.dismissProcessDialog();
                            }
                        });
            } else {
                mDataSource.addCompetitionCommentPraise(commentId,
                        new TypeToken<ActionInfo>() {
                        }, new NetCallBackListener<ActionInfo>() {
                            @Override
                            public void onSuccess(int code, ActionInfo result) {
                                view.dismissProcessDialog();
                                if (result.getCode() == 200) {
                                    view.showToastMessage("点赞成功");
                                    onRefreshDataList();
                                } else {
                                    view.showToastMessage(result.getMsg());
                                }
                            }

                            @Override
                            public void onFailure(int errCode, String msg) {
                                view.dismissProcessDialog();
                            }
                        });
            }
        }
    }

    @Override
    public void setMatchId(String matchId) {
        mMatchId = matchId;
        // Null or empty ids are stored as an empty string, which passes the null check in getData.
        if (TextUtils.isEmpty(matchId)) {
            mMatchId = "";
        }
    }
}
