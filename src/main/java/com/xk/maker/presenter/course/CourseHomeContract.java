/*
 * Defines the view callbacks and presenter operations for the course home screen, which shows
 * banners and a list of hot courses.
 */
package com.xk.maker.presenter.course;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.BannerInfo;
import com.xk.maker.model.bean.course.CourseInfo;

import java.util.List;

/**
 * 课程总汇
 */
public class CourseHomeContract {

    public interface View extends BaseView {

        void setBannerData(List<BannerInfo.AppendInfoBean.ListBean> data);

        void setHotCourseListData(List<CourseInfo.EntityBean.ResultDataBean> data);
    }

    public static abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        /**
         * Tells whether the hot course request is still waiting for a reply.
         */
        public abstract boolean isRequest();

        public abstract CourseInfo getCourseInfo();

        public abstract void getBannerData();

        public abstract void getCourseData();
    }
}
