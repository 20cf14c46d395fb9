/*
 * Declares the contract for a single my-works list page: the presenter loads works filtered by an
 * audit status string and hands the whole list to onRequestDataResult, with no separate load-more
 * path.
 */
package com.xk.maker.presenter.me;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.works.WorksInfo;

import java.util.List;

/**
 * 我的作品
 */
public class MyWorksFragmentContract {
    public interface View extends BaseView {

        void onRequestDataResult(List<WorksInfo.EntityBean.ResultDataBean> dataList);

    }

    public static abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void getData();

        public abstract void setAuditStatus(String status);
    }
}
