/*
 * Defines how the message-center list talks to its presenter: the presenter pages through system
 * messages and reports first pages through onRefreshResult and later pages through
 * onLoadMoreResult. It also exposes a busy flag and the last reply.
 */
package com.xk.maker.presenter.me;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.me.MessageInfo;

import java.util.List;

/**
 * 消息中心
 */
public class MessageCenterContract {
    public interface View extends BaseView {
        void onRefreshResult(List<MessageInfo.EntityBean.ResultDataBean> dataList);

        void onLoadMoreResult(List<MessageInfo.EntityBean.ResultDataBean> dataList);
    }

    public static abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        public abstract boolean isRequest();

        public abstract void onRefreshDataList();

        public abstract void onLoadMoreDataList();

        public abstract MessageInfo getMessageInfo();
    }
}
