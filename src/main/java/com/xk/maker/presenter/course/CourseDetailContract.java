/*
 * Declares the calls between a course detail screen and its presenter. They cover share, collect
 * and praise counts and states, video playback for a selection, chapters and study progress, and
 * course enrollment. They also cover moving to the discussion and note screens and a bottom button
 * that depends on the tab index. The presenter's setters take the course, chapter and selection
 * ids and a play length, and it has getters named for each of these values.
 */
package com.xk.maker.presenter.course;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.ShareCollectPariseInfo;
import com.xk.maker.model.bean.course.ApplyCourseInfo;
import com.xk.maker.model.bean.course.CourseCatalogueInfo;
import com.xk.maker.model.bean.course.CourseDetailInfo;
import com.xk.maker.model.bean.course.IsPariseCollectShareInfo;
import com.xk.maker.model.bean.me.MyStudyInfo;

import java.util.List;

public class CourseDetailContract {

    public interface View extends BaseView {

        void refreshShareCollectPariseView(ShareCollectPariseInfo data);

        void onRefreshShareCollectPariseViewState(IsPariseCollectShareInfo resultData);

        void switchViewPagerItem(int index);

        void onPlayVideoUrl(String url);

        void refreshTableUi(int index);

        void onGetCourseDetailData(CourseDetailInfo data);

        void playUrlByVideo(String videoUrl);

        void refreshTabList(boolean isShow);

        /**
         * Delivers study records as MyStudyInfo result entries.
         */
        void onGetMyStudyInfo(List<MyStudyInfo.EntityBean.ResultDataBean> resultDataBeanList);

        void onGetIsApplyCourse(ApplyCourseInfo applyInfo);

        void setBottomBtnText(String text);

        /**
         * Takes an int discussion type, the same parameter type as the presenter's setDiscussType.
         */
        void jumpToDiscussionActivity(int discussType);

        void jumpToNoteActivity();

        void startLoginActivity();

    }

    public static abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void onPariseClick();

        public abstract void onCollectClick();

        public abstract void getIsShareCollectAndParise();

        public abstract void getShareCollectPariseNum();

        public abstract void getVideoPlayUrl(String selectionId);

        /**
         * Takes one section bean, a type nested inside the chapter entry that
         * CourseCatalogueContract.View receives in its list.
         */
        public abstract void onStudyCourseItem(CourseCatalogueInfo.EntityBean.ResultDataBean.CourseHourSectionListBean bean);

        public abstract void getCourseDetailData();

        public abstract void getUserStudyProgress();

        public abstract void setCourseId(String cId);

        public abstract void getIsJoinCourse();

        public abstract void setDiscussType(int i);

        /**
         * Returns a String for a tab index, while the view's setBottomBtnText takes a String.
         */
        public abstract String onBottomLayoutRefresh(int index);

        public abstract void setSelectionId(String sId);

        public abstract ApplyCourseInfo getApplyInfo();

        public abstract void setChapterId(String cId);

        /**
         * The elapsed play time is passed as a String, and getmPlayLength also returns a String.
         */
        public abstract void setPlayLenght(String mElapsedTime);

        public abstract int getCurrentTabIndex();

        /**
         * Receives the tab index at the time of the click, which getCurrentTabIndex also reports.
         */
        public abstract void onBottomBtnClick(int index);

        public abstract String getmCourseId();

        public abstract String getContent();

        public abstract String getTarget();

        public abstract String getmSelectionId();

        public abstract String getmPlayLength();

        public abstract String getmChapterId();

        public abstract void refreshPariseCollectShareViewData();
    }
}
