/*
 * Loads the notes for a course and selection, and filters them either by owner or by chapter. Call
 * setCourseId, and optionally setSelectionId, before getData. getData keeps every note in
 * mNoteDataList but shows only the notes of the current user. initCatalogueItemList builds the
 * chapter list from the catalogue cached under "COURSE_ITEM" and passes it to the spinner.
 * refreshNoteList then picks notes from the full stored list whose chapter id matches the chosen
 * chapter.
 */
package com.xk.maker.presenter.course;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.manager.CommonManager;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.course.CourseCatalogueInfo;
import com.xk.maker.model.bean.course.CourseChapter;
import com.xk.maker.model.bean.course.CourseNoteInfo;
import com.xk.maker.utils.DBManager;

import java.util.ArrayList;
import java.util.List;

public class CourseNotePresenter extends CourseNoteContract.Presenter {

    private static final String TAG = CourseNoteContract.class.getSimpleName();

    private MakerDataSource mDataSource;

    private String mSelectionId = "";

    private String mCourseId = "";

    private List<CourseChapter> mCourseChapterList = new ArrayList<>();
    /**
     * Holds every note of the last reply. The per-user list built in getData is not stored here.
     */
    private List<CourseNoteInfo.EntityBean.ResultDataBean> mNoteDataList = new ArrayList<>();

    public CourseNotePresenter(CourseNoteContract.View view, MakerDataSource dataSource) {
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
    public void setCourseId(String courseId) {
        this.mCourseId = courseId;
    }

    @Override
    public void setSelectionId(String selectionId) {
        // Sent with the next getData request. An empty string is the default.
        mSelectionId = selectionId;
    }

    @Override
    public void getData() {

        if (!TextUtils.isEmpty(mCourseId)) {
            mDataSource.getCourseNoteList(mCourseId, mSelectionId, new TypeToken<CourseNoteInfo>() {
            }, new NetCallBackListener<CourseNoteInfo>() {
                @Override
                public void onSuccess(int code, CourseNoteInfo result) {
                    LogUtils.e(TAG, result.toString());

                    if (result.getCode() == 200) {

                            // Replaced by the full reply before filtering, so refreshNoteList
                            // later works on every note, not only the user's own.
                            mNoteDataList = result.getEntity().getResultData();

                            // 只保留当前用户的笔记
                            List<CourseNoteInfo.EntityBean.ResultDataBean> mCourseNoteList = new ArrayList<>();
                            for (int i = 0; i < mNoteDataList.size(); i++) {
                                if(mNoteDataList.get(i).getUserId().equals(CommonManager.getInstance().getUserId())){
                                    mCourseNoteList.add(mNoteDataList.get(i));
                                }
                            }

                        view.refreshNoteList(mCourseNoteList);
                    } else {
                        view.showToastMessage("数据获取异常 code：" + result.getCode());
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    view.showToastMessage(msg + " code:" + errCode);
                    LogUtils.e(TAG, msg.toString());
                }
            });
        } else {
            view.showToastMessage("mCourseId is empty.");
        }
    }

    /**
     * 初始化课程目录具体数据
     */
    private void initCatalogueItemList(CourseNoteInfo result) {

        // Reads the catalogue cached under "COURSE_ITEM". If that entry is missing or empty,
        // nothing changes and the view is not updated.
        List<CourseCatalogueInfo.EntityBean.ResultDataBean> catalogueItemList = (List<CourseCatalogueInfo.EntityBean.ResultDataBean>) DBManager.get("COURSE_ITEM");

        if (catalogueItemList != null && catalogueItemList.size() > 0) {
            List<CourseChapter> courseChapterList = new ArrayList<>();
            for (int i = 0; i < catalogueItemList.size(); i++) {
                CourseChapter c = new CourseChapter();
                c.setChapterId(catalogueItemList.get(i).getId());
                c.setChapterName(catalogueItemList.get(i).getName());
                courseChapterList.add(c);
            }
            mCourseChapterList = courseChapterList;

            mNoteDataList = result.getEntity().getResultData();

            view.refreshSpinner(mCourseChapterList);
            view.refreshNoteList(mNoteDataList);
        }
    }

    /**
     * 刷新nodeList，按所选章节筛选笔记
     */
    @Override
    public void refreshNoteList(int pos) {

        // Checks the position against the chapter list. An out-of-range position or an empty
        // chapter list leaves the view as it is.
        if (mCourseChapterList.size() > 0 && mCourseChapterList.size() > pos) {
            CourseChapter c = mCourseChapterList.get(pos);

            List<CourseNoteInfo.EntityBean.ResultDataBean> newNodeList = new ArrayList<>();

            // With no stored notes, the view is not updated. Otherwise it gets only the notes
            // whose chapter id equals the chosen chapter's id, which may be an empty list.
            if (mNoteDataList != null && mNoteDataList.size() > 0) {
                for (int i = 0; i < mNoteDataList.size(); i++) {
                    if (mNoteDataList.get(i).getChapterId().equals(c.getChapterId())) {
                        newNodeList.add(mNoteDataList.get(i));
                    }
                }
                view.refreshNoteList(newNodeList);
            }
        }
    }

}
