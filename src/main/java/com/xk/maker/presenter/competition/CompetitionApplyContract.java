/*
 * Links the competition sign-up screen to its presenter. The view supplies the slogan text,
 * receives the fetched actor info and can close itself. The presenter holds the match id, match
 * type and chosen project, lists project names, fetches actor info and submits the entry.
 */
package com.xk.maker.presenter.competition;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.competition.CompetitionApplyUserInfo;

import java.util.List;

public class CompetitionApplyContract {

    public interface View extends BaseView {

        String getSloganText();

        void finishActivity();

        void onGetMatchActorInfo(CompetitionApplyUserInfo competitionApplyUserInfo);

    }

    public static abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void setMatchId(String matchId);

        public abstract void setMatchType(String matchType);

        public abstract String getmMatchType();

        public abstract CompetitionApplyUserInfo.EntityBean.ProjectListBean getProject();

        public abstract List<String> getCompetitionProjectList() ;

        public abstract void setMatchProject(int position);

        public abstract void onMatchActor();

        public abstract void getMatchActorInfo();
    }

}
