/*
 * Defines the works home page's view callbacks and the abstract presenter that fills them with
 * banners and a paged work list filtered by tab.
 */
package com.xk.maker.presenter.work;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.BannerInfo;
import com.xk.maker.model.bean.works.WorksInfo;

import java.util.List;

/**
 * 作品 功能契约类
 */

public class WorkHomeContract {

    /**
     * The presenter drives these callbacks: onRefreshResult replaces the list and onLoadMoreResult
     * adds a further page.
     */
    public interface View extends BaseView {

        void setBannerData(List<BannerInfo.AppendInfoBean.ListBean> banners);

        void onRefreshResult(List<WorksInfo.EntityBean.ResultDataBean> data);

        void onLoadMoreResult(List<WorksInfo.EntityBean.ResultDataBean> addData);

        void refreshTabUI(int tabType);

    }

    public static abstract class Presenter extends BasePresenter<View> {

        public Presenter(View rootView) {
            super(rootView);
        }

        public abstract WorksInfo getWorksInfo();

        /**
         * Lets the view check whether a list request is still pending before it asks for more.
         */
        public abstract boolean isRequest();

        public abstract void onRefreshDataList();

        public abstract void onLoadMoreCoureDataList();

        public abstract void getBannerData();

        public abstract void getItemLevelData();

        public abstract void onTagSwitch(int tabType);

    }

}
