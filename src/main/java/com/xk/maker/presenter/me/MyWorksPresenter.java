/*
 * Keeps a data source for the works screen, but onStart only calls getCourseData, which has an
 * empty body, so starting this presenter sends no request.
 */
package com.xk.maker.presenter.me;

import com.xk.maker.model.MakerDataSource;

public class MyWorksPresenter extends MyWorksContract.Presenter {

    private static final String TAG = MyWorksPresenter.class.getSimpleName();
    private MakerDataSource mDataSource;
    public MyWorksPresenter(MyWorksContract.View view, MakerDataSource mDataSource) {
        super(view);
        this.mDataSource=mDataSource;
    }

    @Override
    public void onStart() {
        // Runs each time the presenter starts.
        getCourseData();
    }

    @Override
    public void onDestory() {

    }

    @Override
    public void getCourseData() {
    }
}
