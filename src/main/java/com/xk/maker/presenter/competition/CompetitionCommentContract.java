/*
 * Links a short comment preview to its presenter. The view receives a fetched comment page. The
 * presenter holds a match id, fetches comments, toggles a comment's praise and exposes the record
 * of praise changes.
 */
package com.xk.maker.presenter.competition;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.competition.CompetitionCommentInfo;

import java.util.Map;

public class CompetitionCommentContract {

    public interface View extends BaseView {

        void onGetCommentListData(CompetitionCommentInfo mCompetitionCommentInfo);
    }

    public static abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void setMatchId(String mCourseId);

        public abstract void onCommentPraiseClick(String selectionId, boolean praiseStatus);

        public abstract Map<String, Boolean> getPraiseMap();

        public abstract void getCommentList();
    }
}
