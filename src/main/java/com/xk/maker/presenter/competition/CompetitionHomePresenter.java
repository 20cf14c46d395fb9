/*
 * Loads the competition home screen. onStart requests the banner list and the first page of
 * competitions, and later refresh or load-more calls go through getCompetitionData. The current
 * page number and the pending flag are shared between these calls and updated from each reply, so
 * load-more always asks for one page past the last page received.
 */
package com.xk.maker.presenter.competition;

import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.BannerInfo;
import com.xk.maker.model.bean.competition.CompetitionInfo;

public class CompetitionHomePresenter extends CompetitionHomeContract.Presenter {

    private static final String TAG = CompetitionHomePresenter.class.getSimpleName();
    private MakerDataSource mDataSource;
    private CompetitionInfo mCompetitionInfo;
    /**
     * Last page received. It is set from the page number the server reports, not from the one
     * requested.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Set before each list request and cleared in both callbacks.
     */
    private boolean isRequest = false;

    public CompetitionHomePresenter(CompetitionHomeContract.View view, MakerDataSource dataSource) {
        super(view);
        mDataSource = dataSource;
    }

    @Override
    public void onStart() {
        getBannerData();
        onRefreshDataList();
    }

    @Override
    public void getBannerData() {
        // banner type 103
        mDataSource.getBannerDataList(103, new TypeToken<BannerInfo>() {
        }, new NetCallBackListener<BannerInfo>() {
            @Override
            public void onSuccess(int tag, BannerInfo result) {
                // Non-200 banner replies are dropped silently, and an empty list is only logged;
                // in both cases setBannerData is not called.
                if (result.getCode() == 200) {
                    LogUtils.e(TAG, result.toString());
                    if (result.getAppendInfo().getList().size() > 0) {
                        view.setBannerData(result.getAppendInfo().getList());
                    } else {
                        LogUtils.e(TAG, "getBannerData 数据加载异常 code：" + result.getCode() + result.getMsg());
                    }
                }

            }

            @Override
            public void onFailure(int errCode, String msg) {
                LogUtils.e(TAG, msg.toString());
            }
        });
    }

    @Override
    public boolean isRequest() {
        return isRequest;
    }

    @Override
    public void onRefreshDataList() {
        getCompetitionData(1);
    }

    @Override
    public void onLoadMoreDataList() {
        // Example: after page 2 was received, pageNum is 2 and this requests page 3. If that
        // request fails, pageNum stays 2, so the next load-more asks for page 3 again.
        int pageNumTmp = pageNum + 1;
        getCompetitionData(pageNumTmp);
    }

    /**
     * The parameter shadows the field, so the callback writes through
     * CompetitionHomePresenter.this.pageNum.
     */
    public void getCompetitionData(final int pageNum) {
        isRequest = true;
        mDataSource.getCompetitionListData(pageNum, pageSize, new TypeToken<CompetitionInfo>() {
        }, new NetCallBackListener<CompetitionInfo>() {
            @Override
            public void onSuccess(int tag, CompetitionInfo result) {
                isRequest = false;
                LogUtils.e(TAG, result.toString());
                if (result.getCode() == 200) {
                    mCompetitionInfo = result;
                    // The page number in the reply decides the route. Page 1 or lower counts as a
                    // refresh and resets the counter to 1; any higher page goes to
                    // onLoadMoreResult and becomes the new counter.
                    if (result.getEntity().getPageNum() > 1) {
                        CompetitionHomePresenter.this.pageNum = result.getEntity().getPageNum();
                        view.onLoadMoreResult(result.getEntity().getResultData());
                    } else {
                        CompetitionHomePresenter.this.pageNum = 1;
                        view.onRefreshResult(result.getEntity().getResultData());
                    }
                } else {
                    view.showToastMessage("数据获取异常 code:" + result.getCode());
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                isRequest = false;
                LogUtils.e(TAG, msg.toString());
                view.showToastMessage("数据获取异常 code:" + errCode);
            }
        });
    }

    @Override
    public CompetitionInfo getCompetitionInfo() {
        return mCompetitionInfo;
    }

    @Override
    public void onDestory() {
    }

}
