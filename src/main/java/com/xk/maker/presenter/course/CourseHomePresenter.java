/*
 * Loads the course home screen: onStart sends the banner request and the hot course request one
 * after the other, without waiting for either reply. Each reply updates its own part of the view.
 * The hot course reply is also kept for getCourseInfo. The isRequest flag is true only while the
 * hot course request is waiting for an answer.
 */
package com.xk.maker.presenter.course;

import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.BannerInfo;
import com.xk.maker.model.bean.course.CourseInfo;

public class CourseHomePresenter extends CourseHomeContract.Presenter {

    private static final String TAG = CourseHomePresenter.class.getSimpleName();

    private MakerDataSource mDataSource;

    private CourseInfo mCourseInfo;

    /**
     * Set before the hot course request is sent and cleared in both callbacks, so a failed request
     * does not leave it set.
     */
    private boolean isRequest = false;

    public CourseHomePresenter(CourseHomeContract.View view, MakerDataSource dataSource) {
        super(view);
        this.mDataSource = dataSource;
    }

    @Override
    public void onStart() {
        getBannerData();

        getCourseData();
    }

    @Override
    public void onDestory() {

    }

    @Override
    public CourseInfo getCourseInfo() {
        return mCourseInfo;
    }

    @Override
    public void getBannerData() {
        // The banner request uses a fixed argument of 102. A failure is only logged and not shown
        // to the user.
        mDataSource.getBannerDataList(102, new TypeToken<BannerInfo>() {
        }, new NetCallBackListener<BannerInfo>() {
            @Override
            public void onSuccess(int code, BannerInfo result) {
                if (result.getCode() == 200) {
                    LogUtils.e(TAG, result.toString());
                    // If the banner list is empty, the view is not called and keeps whatever it
                    // showed before.
                    if (result.getAppendInfo().getList().size() > 0) {
                        view.setBannerData(result.getAppendInfo().getList());
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                LogUtils.e(TAG, msg.toString());
            }
        });
    }

    @Override
    public boolean isRequest() {
        return isRequest;
    }

    @Override
    public void getCourseData() {
        isRequest = true;
        // The arguments 1 and 8 are fixed, so this screen never asks for a second page.
        mDataSource.selectHotCoursePager(1, 8, new TypeToken<CourseInfo>() {
        }, new NetCallBackListener<CourseInfo>() {
            @Override
            public void onSuccess(int code, CourseInfo result) {
                isRequest = false;
                LogUtils.e(TAG, result.toString());

                if (result.getCode() == 200) {
                    mCourseInfo = result;
                    view.setHotCourseListData(result.getEntity().getResultData());

                } else {
                    view.showToastMessage("数据获取异常 code：" + result.getCode());
                    view.showEmptyView();
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                isRequest = false;
                view.showEmptyView();
                LogUtils.e(TAG, msg.toString());
            }
        });
    }
}
