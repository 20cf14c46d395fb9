/*
 * Loads system messages ten per page for the message center, starting with a refresh under a
 * progress dialog. Refresh asks for page 1, and load-more asks for the page after the last one the
 * server confirmed. getListData routes each reply to the view's refresh or load-more callback by
 * the page number the server echoes back. isRequest stays raised for the life of each request, and
 * mCourseInfo keeps the latest successful reply.
 */
package com.xk.maker.presenter.me;

import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.me.MessageInfo;

/**
 * 消息中心
 */
public class MessageCenterPresenter extends MessageCenterContract.Presenter {

    private MakerDataSource mDataSource;
    private static final String TAG = MessageCenterPresenter.class.getSimpleName();
    private MessageInfo mCourseInfo;
    /**
     * Last page shown. It moves forward only when a 200 reply reports a page above 1, so after a
     * failed load-more the next attempt asks for the same page.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private boolean isRequest = false;

    public MessageCenterPresenter(MessageCenterContract.View view, MakerDataSource dataSource) {
        super(view);
        this.mDataSource = dataSource;
    }

    @Override
    public void onStart() {
        // The dialog opened here is closed by whichever callback answers the first request.
        view.showProcessDialog();
        onRefreshDataList();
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
        // Works on a copy, so pageNum moves only on success. With pageNum 2 this requests page 3,
        // and pageNum becomes 3 only if that reply reports page 3.
        int num = pageNum;
        num = num + 1;
        getListData(num);
    }

    @Override
    public MessageInfo getMessageInfo() {
        return mCourseInfo;
    }

    public void getListData(int num) {
        isRequest = true;
        mDataSource.getSystemMessageData(num, pageSize, new TypeToken<MessageInfo>() {
        }, new NetCallBackListener<MessageInfo>() {
            @Override
            public void onSuccess(int code, MessageInfo result) {
                view.dismissProcessDialog();
                isRequest = false;
                if (result.getCode() == 200) {
                    mCourseInfo = result;
                    // The page number in the reply picks the callback, not the one requested. Page
                    // 1 goes to onRefreshResult; any higher page is passed to onLoadMoreResult and
                    // becomes the new pageNum.
                    if (result.getEntity().getPageNum() > 1) {
                        pageNum = result.getEntity().getPageNum();
                        view.onLoadMoreResult(result.getEntity().getResultData());
                    } else {
                        view.onRefreshResult(result.getEntity().getResultData());
                    }
                } else {
                    // A non-200 reply keeps the previous mCourseInfo and pageNum and only shows
                    // the code.
                    view.showToastMessage("数据获取异常 code:" + result.getCode());
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                view.dismissProcessDialog();
                isRequest = false;
                LogUtils.e(TAG, msg.toString());
                view.showToastMessage("数据获取异常 code:" + errCode);
            }
        });
    }
}
