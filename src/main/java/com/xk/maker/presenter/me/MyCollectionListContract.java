/*
 * Defines the contract for the paged favorites list: the presenter loads pages of collected items
 * filtered by a collect type and reports them as refresh or load-more results. It also exposes a
 * busy flag and the last reply.
 */
package com.xk.maker.presenter.me;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.me.MyCollecInfo;

import java.util.List;

/**
 * 我的-收藏
 */
public class MyCollectionListContract {

    public interface View extends BaseView{
        void onRefreshResult(List<MyCollecInfo.EntityBean.ResultDataBean> dataList);
        void onLoadMoreResult(List<MyCollecInfo.EntityBean.ResultDataBean> dataList);
    }

    public static abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        public abstract boolean isRequest();
        public abstract void onRefreshDataList();

        public abstract void onLoadMoreDataList();

        public abstract MyCollecInfo getDataInfo();
        /**
         * Selects the collection category sent with every following page request.
         */
        public abstract void setCollectType(int catId);
    }
}
