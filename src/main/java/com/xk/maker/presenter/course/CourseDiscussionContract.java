/*
 * Declares how a course discussion screen and its presenter work together: the view receives a
 * list of discussion result items, and the presenter loads and refreshes them by table type for a
 * course id and handles praise on an item.
 */
package com.xk.maker.presenter.course;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.course.CourseDiscussionInfo;

import java.util.List;
import java.util.Map;

public class CourseDiscussionContract {

    public interface View extends BaseView {

        void onGetCourseListResult(List<CourseDiscussionInfo.EntityBean.ResultDataBean> course);
    }

    public static abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        /**
         * Exposes a map from String keys to Boolean flags; what the keys hold is left to the
         * implementing presenter.
         */
        public abstract Map<String, Boolean> getmPraiseMap();

        public abstract void getData();

        public abstract void refreshData(int type);

        public abstract void setTableType(int type);


        public abstract int getCurrentTableType();

        public abstract void setCourseId(String courseId);

        public abstract void onPraise(CourseDiscussionInfo.EntityBean.ResultDataBean item);
    }
}
