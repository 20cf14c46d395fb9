/*
 * Loads a course's comments and posts new ones through the data source, both keyed by the course
 * id set with setCourseId. A successful post calls getData again, so the view receives a fresh
 * list. A load response with a code other than 200 is shown to the user as a toast, not only
 * logged.
 */
package com.xk.maker.presenter.course;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.course.CourseCommentInfo;
import com.xk.maker.model.bean.course.SendCommentInfo;

public class CourseCommentPresenter extends CourseCommentContract.Presenter {

    private static final String TAG = CourseCommentPresenter.class.getSimpleName();

    private MakerDataSource mDataSource;
    /**
     * Empty until set, and both getData and sendComment check it before any request.
     */
    private String mCourseId = "";

    public CourseCommentPresenter(CourseCommentContract.View view, MakerDataSource dataSource) {
        super(view);
        this.mDataSource = dataSource;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestory() {

    }

    @Override
    public void setCourseId(String id) {
        this.mCourseId = id;
    }

    @Override
    public void getData() {
        // null and "" both count as empty here and lead to the toast below.
        if (!TextUtils.isEmpty(mCourseId)) {
            mDataSource.getCourseCommentList(mCourseId, new TypeToken<CourseCommentInfo>() {
            }, new NetCallBackListener<CourseCommentInfo>() {
                @Override
                public void onSuccess(int actionId, CourseCommentInfo response) {
                    LogUtils.e(TAG, response.toString());
                    if (response.getCode() == 200) {
                        view.onGetCourseListResult(response.getEntity().getResultData());
                    } else {
                        view.showToastMessage("数据获取异常 code：" + response.getCode());
                    }
                }

                @Override
                public void onFailure(int actionId, String failureMsg) {
                    view.showToastMessage(failureMsg + " code:" + actionId);
                    LogUtils.e(TAG, failureMsg.toString());
                }
            });
        } else {
            view.showToastMessage("mCourseId is empty.");
        }
    }

    @Override
    public void sendComment(String content, int star) {
        // With no course id the comment is dropped without notice: no request is sent, no toast is
        // shown and clearCommentState is not called.
        if (!TextUtils.isEmpty(mCourseId)){
            mDataSource.sendCommentMsg(mCourseId, content, star, new TypeToken<SendCommentInfo>() {
            }, new NetCallBackListener<SendCommentInfo>() {
                @Override
                public void onSuccess(int actionId, SendCommentInfo response) {
                    if (response.getCode() == 200) {
                        view.showToastMessage("评价成功");
                        // Reloads the comment list with the same mCourseId, so the new comment
                        // appears in the view.
                        getData();
                    }else {
                        view.showToastMessage(response.getMsg());
                    }
                    // Runs after both the success branch and the error-code branch, so the input
                    // is reset whenever the server answers, even when it rejects the comment.
                    view.clearCommentState();
                }

                @Override
                public void onFailure(int actionId, String failureMsg) {
                    // A transport failure leaves the comment state untouched and is not logged, so
                    // the user's input is kept.
                    view.showToastMessage(failureMsg + " code:" + actionId);
                }
            });
        }
    }
}
