/*
 * Presents the works home page: onStart loads banners, item levels and page 1 of works for the
 * current tab. Paging state lives in pageNum, which is reset on refresh and advanced only by a
 * response whose page is above 1. isRequest marks a pending list request so the view can hold back
 * further loads. A tab switch changes currentTabType before it refreshes, and responses for an
 * earlier tab are dropped.
 */
package com.xk.maker.presenter.work;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.BannerInfo;
import com.xk.maker.model.bean.works.ItemLevelInfo;
import com.xk.maker.model.bean.works.WorksInfo;

/**
 * 作品 功能实现类
 */

public class WorkHomePresenter extends WorkHomeContract.Presenter {

    private MakerDataSource mDataSource;
    private static final String TAG = WorkHomePresenter.class.getSimpleName();
    private int currentTabType = 0;
    /**
     * Last page shown; load-more asks for the next one, but this field changes only when that
     * response arrives.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Set true when a list request starts and false in both callbacks, including a dropped stale
     * response.
     */
    private boolean isRequest = false;
    private WorksInfo mWorksInfo;

    public WorkHomePresenter(WorkHomeContract.View view,MakerDataSource dataSource) {
        super(view);
        this.mDataSource = dataSource;
    }

    @Override
    public WorksInfo getWorksInfo() {
        return mWorksInfo;
    }

    @Override
    public boolean isRequest() {
        return isRequest;
    }

    @Override
    public void onRefreshDataList() {
        pageNum = 1;
        getWorksData(pageNum);
    }

    @Override
    public void onLoadMoreCoureDataList() {
        // The local copy leaves the field unchanged, so a failed request leaves the next attempt
        // asking for the same page.
        int pageNum = this.pageNum + 1;
        getWorksData(pageNum);
    }

    @Override
    public void onStart() {
        // Starts three independent requests with no ordering between their responses.
        getBannerData();
        getItemLevelData();
        onRefreshDataList();
    }

    @Override
    public void onDestory() {

    }

    @Override
    public void getBannerData() {
        // Requests banner list 101; a non-200 code is ignored, and an empty list is only logged.
        mDataSource.getBannerDataList(101, new TypeToken<BannerInfo>(){}, new NetCallBackListener<BannerInfo>() {
            @Override
            public void onSuccess(int code, BannerInfo result) {
                if (result.getCode() == 200) {
                    LogUtils.e(TAG,result.toString());
                    if (result.getAppendInfo().getList().size() > 0)
                        view.setBannerData(result.getAppendInfo().getList());
                    else LogUtils.e(TAG,"getBannerData 数据加载异常 code："+ result.getCode() + result.getMsg());
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                LogUtils.e(TAG,msg.toString());
            }
        });
    }

    public void getWorksData(final int pageNum) {
        this.isRequest=true;
        // Captures the tab so a response that arrives after onTagSwitch can be told apart and
        // discarded.
        final int requestTabType = currentTabType;
        mDataSource.getWorksListData(pageNum, pageSize, currentTabType + "", "", new TypeToken<WorksInfo>() {
        }, new NetCallBackListener<WorksInfo>() {
            @Override
            public void onSuccess(int code, WorksInfo result) {
                isRequest = false;
                // Only a response for the current tab reaches the view; isRequest is still cleared
                // above.
                if (requestTabType != currentTabType) {
                    return;
                }
                Log.e(TAG, result.toString());
                if (result.getCode() == 200) {
                    mWorksInfo = result;
                    // The response's own page number picks the path: page 2 sets pageNum to 2 and
                    // adds rows, while page 1 replaces the list.
                    if(result.getEntity().getPageNum() > 1) {
                        WorkHomePresenter.this.pageNum = result.getEntity().getPageNum();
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
                isRequest = false;
                LogUtils.e(TAG,msg.toString());
                view.showToastMessage("数据获取异常 code:" + errCode);
            }
        });
    }

    @Override
    public void getItemLevelData() {
        // Requests the "works" item level info; the response is not passed to the view.
        mDataSource.getItemLevelInfo("works", new TypeToken<ItemLevelInfo>(){}, new NetCallBackListener<ItemLevelInfo>() {
            @Override
            public void onSuccess(int code, ItemLevelInfo result) {
                if (result.getCode() == 200) {


                }
            }

            @Override
            public void onFailure(int errCode, String msg) {

            }
        });

    }

    @Override
    public void onTagSwitch(int tabType) {
        // The tab is stored before the refresh so the new request carries it, and responses still
        // pending for the old tab fail the requestTabType check.
        view.refreshTabUI(tabType);
        currentTabType = tabType;
        onRefreshDataList();
    }
}
