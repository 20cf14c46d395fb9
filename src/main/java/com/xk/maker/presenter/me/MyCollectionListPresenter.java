/*
 * Loads the user's favorites ten per page, filtered by collectType, which starts at 0 and is sent
 * as is until setCollectType changes it. Refresh requests page 1, and load-more requests the page
 * after the last confirmed one. The page number in the reply decides whether the view gets a
 * refresh or a load-more result. isRequest spans each request, and mCourseInfo keeps the latest
 * successful reply.
 */
package com.xk.maker.presenter.me;

import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.me.MyCollecInfo;

/**
 * 我的-收藏
 */
public class MyCollectionListPresenter extends MyCollectionListContract.Presenter {

    private MakerDataSource mDataSource;
    private static final String TAG = MyCollectionListPresenter.class.getSimpleName();
    private MyCollecInfo mCourseInfo;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Sent with every request. Changing it starts no reload, so only the next refresh or load-more
     * uses the new category.
     */
    private int collectType;
    private boolean isRequest = false;

    public MyCollectionListPresenter(MyCollectionListContract.View view, MakerDataSource dataSource) {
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
        pageNum = 1;
        getListData(pageNum);
    }

    @Override
    public void onLoadMoreDataList() {
        // pageNum is left alone here. At pageNum 1 this asks for page 2, and pageNum becomes 2
        // only after a 200 reply that reports page 2.
        int num = pageNum;
        num = num + 1;
        getListData(num);
    }

    @Override
    public MyCollecInfo getDataInfo() {
        return mCourseInfo;
    }

    @Override
    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public void getListData(int num) {
        isRequest = true;
        mDataSource.getMyCollectionData(collectType, num, pageSize, new TypeToken<MyCollecInfo>() {
        }, new NetCallBackListener<MyCollecInfo>() {
            @Override
            public void onSuccess(int code, MyCollecInfo result) {
                view.dismissProcessDialog();
                isRequest = false;
                if (result.getCode() == 200) {
                    mCourseInfo = result;
                    // Routing follows the page the server reports: page 1 or lower goes to
                    // onRefreshResult, and higher pages go to onLoadMoreResult and advance
                    // pageNum.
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
                // Both callbacks clear the busy flag and close the dialog so the next load can go
                // ahead.
                view.dismissProcessDialog();
                isRequest = false;
                LogUtils.e(TAG, msg.toString());
                view.showToastMessage("数据获取异常 code:" + errCode);
            }
        });
    }
}
