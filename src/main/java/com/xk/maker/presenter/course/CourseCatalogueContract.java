/*
 * Pairs a view that receives a course's chapter list with a presenter that must be given a course
 * id before it fetches that list.
 */
package com.xk.maker.presenter.course;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.course.CourseCatalogueInfo;

import java.util.List;

public class CourseCatalogueContract {

    public interface View extends BaseView {
        /**
         * Receives the chapter entries of the course catalogue after a successful load.
         */
        void onGetCourseCapterListResult(List<CourseCatalogueInfo.EntityBean.ResultDataBean> resultData);
    }

    public static abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void getData();
        public abstract void setCourseId(String id);

    }
}
