/*
 * Pairs the competition home screen's view and presenter. The view receives banner items and pages
 * of competitions, kept apart as refresh and load-more results. The presenter offers banner
 * loading, refresh, load-more, a pending-request flag and the last loaded list reply.
 */
package com.xk.maker.presenter.competition;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.BannerInfo;
import com.xk.maker.model.bean.competition.CompetitionInfo;

import java.util.List;

public class CompetitionHomeContract {

    public interface View extends BaseView {

        void setBannerData(List<BannerInfo.AppendInfoBean.ListBean> listBeanList);

        void setHotCourseListData(List<CompetitionInfo.EntityBean.ResultDataBean> resultDataBeanList);

        void onRefreshResult(List<CompetitionInfo.EntityBean.ResultDataBean> resultDataBeanList);

        void onLoadMoreResult(List<CompetitionInfo.EntityBean.ResultDataBean> resultDataBeanList);
    }

    public static abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void getBannerData();

        public abstract void onRefreshDataList();

        public abstract void onLoadMoreDataList();

        /**
         * Reports whether a list request is still pending; the implementing presenter sets it
         * before each request and clears it in both callbacks.
         */
        public abstract boolean isRequest();

        public abstract CompetitionInfo getCompetitionInfo();
    }
}
