/*
 * Fetches a course's chapter list through the data source and hands it to the view. setCourseId
 * must be called before getData, because getData only sends a request when the stored id is
 * non-empty and otherwise shows a toast. A response with code 200 is also stored under the
 * "COURSE_ITEM" key in DBManager before the view is called.
 */
package com.xk.maker.presenter.course;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.course.CourseCatalogueInfo;
import com.xk.maker.utils.DBManager;

public class CourseCataloguePresenter extends CourseCatalogueContract.Presenter {

    private static final String TAG = CourseCataloguePresenter.class.getSimpleName();

    private MakerDataSource mDataSource;
    /**
     * Starts empty, so getData sends no request until an id has been set.
     */
    private String mCourseId = "";

    public CourseCataloguePresenter(CourseCatalogueContract.View view, MakerDataSource dataSource) {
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
        // TextUtils.isEmpty counts both null and "" as empty, so a null id also goes to the toast
        // branch.
        if (!TextUtils.isEmpty(mCourseId)) {
            mDataSource.getCourseChapterList(mCourseId, new TypeToken<CourseCatalogueInfo>() {
            }, new NetCallBackListener<CourseCatalogueInfo>() {
                @Override
                public void onSuccess(int actionId, CourseCatalogueInfo response) {
                    LogUtils.e(TAG, response.toString());
                    // Any other code is only logged, and the view gets neither the list callback
                    // nor a toast.
                    if (response.getCode() == 200) {
                        DBManager.put("COURSE_ITEM",response.getEntity().getResultData());
                        view.onGetCourseCapterListResult(response.getEntity().getResultData());
                    }else {
                        LogUtils.i(TAG,"数据获取异常 code："+response.getCode());
                    }
                }

                @Override
                public void onFailure(int actionId, String failureMsg) {
                    // Shows the failure message with the action id appended.
                    view.showToastMessage(failureMsg + " code:" + actionId);
                    LogUtils.e(TAG, failureMsg.toString());
                }
            });
        } else {
            view.showToastMessage("mCourseId is empty.");
        }
    }
}
