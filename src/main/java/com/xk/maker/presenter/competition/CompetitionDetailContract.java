/*
 * Links a competition detail screen to its presenter. The presenter holds the competition id and
 * match type, fetches detail and progress data, checks whether the user already has an online
 * entry and fetches offline projects. The view receives each result through its own callback. It
 * can also switch tabs, refresh tab lists, and open the online-apply, match-actor and offline
 * match screens.
 */
package com.xk.maker.presenter.competition;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.competition.CompetitionDetailInfo;
import com.xk.maker.model.bean.competition.CompetitionOffLineProjectInfo;
import com.xk.maker.model.bean.competition.CompetitionProgressInfo;
import com.xk.maker.model.bean.course.ApplyCourseInfo;

public class CompetitionDetailContract {

    public interface View extends BaseView {

        void onGetCompetitionDetailData(CompetitionDetailInfo info);

        void refreshTableUi(int videoHashCode);

        void refreshTabList(ApplyCourseInfo applyCourseInfo);

        void switchViewPagerItem(int tabIndex);

        void jumpToApplyOnLineActivity();

        void jumpToMatchActorActivity();

        void onGetCompetitionProgress(CompetitionProgressInfo competitionProgressInfo);

        void showOffLineProjectDialog(CompetitionOffLineProjectInfo offLineProjectInfo);

        void startOffLineMatchActivity(CompetitionOffLineProjectInfo.EntityBean offLineProjectInfo);

    }

    public static abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void getCompetitionDetailData();

        public abstract void getCompetitionProgres();

        public abstract String getMatchType();

        public abstract void setCompetitionId(String competitionId);

        public abstract void setMatchType(String matchType);

        public abstract CompetitionDetailInfo getCompetitionInfo();

        public abstract void onCheckHasMatchOnLineActor();

        public abstract void onGetOffLineProjectList();

        /**
         * Takes one offline project entity, the same type that startOffLineMatchActivity receives.
         */
        public abstract void getUserMatchApplyInfo(CompetitionOffLineProjectInfo.EntityBean offLineProjectInfo);
    }

}
