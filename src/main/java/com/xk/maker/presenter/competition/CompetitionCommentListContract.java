/*
 * Defines the paged comment list. The view gets separate callbacks for a first page and for
 * appended pages. The presenter refreshes, loads more, toggles praise, exposes the latest reply
 * and reports whether a request is in flight.
 */
package com.xk.maker.presenter.competition;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.competition.CompetitionCommentInfo;

import java.util.List;

public class CompetitionCommentListContract {

    public interface View extends BaseView {

        void onRefreshResult(List<CompetitionCommentInfo.EntityBean.ResultDataBean> resultData);

        void onLoadMoreResult(List<CompetitionCommentInfo.EntityBean.ResultDataBean> resultData);

    }

    public static abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }
        private String workId;

        public abstract void setMatchId(String mCourseId);

        public abstract void onRefreshDataList();

        public abstract void onLoadMoreCoureDataList();

        public abstract void onCommentPraiseClick(String selectId, boolean isSelefPraise);

        public abstract CompetitionCommentInfo getCommentInfo();

        public abstract boolean isRequest();
    }
}
