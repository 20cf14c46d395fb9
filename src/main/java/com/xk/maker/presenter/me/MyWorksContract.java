/*
 * Declares the contract for the my-works screen: the view rebuilds its tab list on request, and
 * the presenter offers a course-data loading step.
 */
package com.xk.maker.presenter.me;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;

/**
 * 我的作品
 */
public class MyWorksContract {
    public interface View extends BaseView {
        void refreshTabList();
    }

    public static abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void getCourseData();


    }
}
