/*
 * Defines the view callbacks and presenter operations for the paged course list. The view receives
 * separate callbacks for a refreshed first page and for pages that are appended.
 */
package com.xk.maker.presenter.course;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.course.CourseInfo;

import java.util.List;

/**
 * 课程列表
 */
public class CourseListContract {

    public interface View extends BaseView {

        void onRefreshResult(List<CourseInfo.EntityBean.ResultDataBean> data);

        void onLoadMoreResult(List<CourseInfo.EntityBean.ResultDataBean> data);
    }

    public static abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        /**
         * True while a page request is waiting for a reply.
         */
        public abstract boolean isRequest();

        public abstract CourseInfo getCourseInfo();

        public abstract void onRefreshCourseDataList();

        public abstract void onLoadMoreCoureDataList();
    }
}
