/*
 * Defines the contract for the paged list of works the user shared: the presenter fetches
 * WorksInfo pages, sends the first to onRefreshResult and later ones to onLoadMoreResult, and
 * exposes a busy flag and the last reply.
 */
package com.xk.maker.presenter.me;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.works.WorksInfo;

import java.util.List;

/**
 * 我的-分享-作品
 */
public class MyShareWorksContract {

    public interface View extends BaseView{
        void onRefreshResult(List<WorksInfo.EntityBean.ResultDataBean> dataList);
        void onLoadMoreResult(List<WorksInfo.EntityBean.ResultDataBean> dataList);
    }

    public static abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        public abstract boolean isRequest();
        public abstract void onRefreshDataList();
        public abstract void onLoadMoreDataList();
        public abstract WorksInfo getCourseInfo();
    }
}
