/*
 * Declares the contract between the personal-home screen and its presenter: the view redraws on
 * request, and the presenter loads data and submits a new head image.
 */
package com.xk.maker.presenter.me;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.competition.UploadFileInfo;

import java.util.List;

/**
 * 我的
 */
public class MeHomeContract {
    public interface View extends BaseView {
        void refreshUI();
    }

    public static abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void getCourseData();

        public abstract void onPostUserHeadImage(List<UploadFileInfo> imageUrl);

    }
}
