/*
 * Holds the state of the "111" offline competition entry form and submits it through
 * MakerDataSource. The view adds and removes local files, and each change sends the whole list
 * back through refreshFileView. Files that are already uploaded arrive as UploadFileInfo lists
 * through two setters. onMatchActor builds an Opus from the view's name and description and uses
 * the first uploaded image as its cover. It then sends the Opus with the view's member and teacher
 * lists, and only a response code of 200 closes the screen.
 */
package com.xk.maker.presenter.competition;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.ActionInfo;
import com.xk.maker.model.bean.competition.DeclareMemberInfo;
import com.xk.maker.model.bean.competition.DeclareTeacherInfo;
import com.xk.maker.model.bean.competition.Opus;
import com.xk.maker.model.bean.competition.TeacherInfo;
import com.xk.maker.model.bean.competition.UploadFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 大赛线下作品提交 111 业务处理层
 * Note: Presenter实现逻辑，业务处理，界面刷新处理
 */
public class CompetitionMatchActor111Presenter extends CompetitionMatchActor111Contract.Presenter {

    private static final String TAG = CompetitionMatchActor111Presenter.class.getSimpleName();
    private MakerDataSource mDataSource;
    /**
     * Stays null until setMatchId receives a non-empty value, and is handed unchanged to the data
     * source on submit.
     */
    private String mMatchId;
    private String mMatchType = "";
    private String mProjectId = "";
    private List<File> mFileList = new ArrayList<>();
    private List<TeacherInfo.EntityBean> mSelectTeacherList = new ArrayList<>();
    /**
     * The presenter owns this list and the file list below it, because the setters copy entries in
     * instead of keeping the caller's list.
     */
    private List<UploadFileInfo> imageUrlList = new ArrayList<>();
    private List<UploadFileInfo> fileUrlList = new ArrayList<>();

    public CompetitionMatchActor111Presenter(CompetitionMatchActor111Contract.View view,
                                             MakerDataSource dataSource) {
        super(view);
        mDataSource = dataSource;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void setMatchId(String id) {
        // Null or empty ids are ignored, so a later blank call keeps an id that was set earlier.
        if (!TextUtils.isEmpty(id)) {
            mMatchId = id;
        }
    }

    @Override
    public String getMatchType() {
        return mMatchType;
    }

    @Override
    public void setMatchType(String type) {
        mMatchType = type;
    }

    @Override
    public List<File> getFileList() {
        // Returns the live list, so changes made through it do not trigger refreshFileView.
        return mFileList;
    }

    @Override
    public void onAddFile(File path) {
        if (path != null) {
            mFileList.add(path);
            view.refreshFileView(mFileList);
        }
    }

    @Override
    public void onRemoveFile(int position) {
        // Rejects any position at or past the end. With two files, position 2 returns without
        // change, while position 1 removes the second file and refreshes the view.
        if (mFileList == null || mFileList.size() <= position || mFileList.size() == 0) {
            return;
        }
        mFileList.remove(position);
        view.refreshFileView(mFileList);
    }

    @Override
    public void setSelectTeacherList(List<TeacherInfo.EntityBean> teacherList) {
        if (teacherList != null) {
            // Keeps the caller's list reference, unlike the URL setters, which copy. A null
            // argument leaves the earlier selection in place.
            mSelectTeacherList = teacherList;
        }
    }

    @Override
    public void setSelectProjectId(String id) {
        mProjectId = id;
    }

    @Override
    public String getSelectProjectId() {
        return mProjectId;
    }

    @Override
    public void setImageUrlList(List<UploadFileInfo> imageUrlList) {
        // Clearing first replaces the contents instead of appending, so a repeat call with the
        // same uploads creates no duplicates. A null argument makes addAll throw.
        this.imageUrlList.clear();
        this.imageUrlList.addAll(imageUrlList);
    }

    @Override
    public void setFileUrlList(List<UploadFileInfo> fileUrlList) {
        this.fileUrlList.clear();
        this.fileUrlList.addAll(fileUrlList);
    }

    @Override
    public void onMatchActor() {
        Log.e("onMatchActor","提交作品");
        if (mDataSource != null) {
            Opus opus = new Opus();
            opus.name = view.getWorksName();
            opus.description = view.getWorksDesc();
            // With no uploaded image, the cover is left unset.
            if (imageUrlList.size()>0){
                opus.cover = imageUrlList.get(0).resourceId;
            }

            List<DeclareMemberInfo> memberList = view.getDeclearMemberList();
            List<DeclareTeacherInfo> teacherList = view.getDeclearTeacherList();

            mDataSource.onAddMatchOffLine111Data(mMatchId, mProjectId, mMatchType, "111", opus, memberList,teacherList, imageUrlList, fileUrlList,
                    new TypeToken<ActionInfo>() {
                    }, new NetCallBackListener<ActionInfo>() {
                        @Override
                        public void onSuccess(int code, ActionInfo response) {
                            // Runs on both the success path and the failure path, so the dialog is
                            // closed whatever the outcome.
                            view.dismissProcessDialog();
                            // A delivered response can still be a rejection. Any code other than
                            // 200 shows the server message and keeps the form open for another
                            // try.
                            if (response.getCode() == 200) {
                                view.showToastMessage("添加成功");
                                view.finish();
                            } else {
                                view.showToastMessage("添加失败 " + response.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(int httpStatus, String errorMsg) {
                            view.dismissProcessDialog();
                            view.showToastMessage("添加失败 " + errorMsg);
                        }
                    });
        }
    }
}
