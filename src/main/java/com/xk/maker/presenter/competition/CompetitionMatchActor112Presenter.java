/*
 * Holds the state of the "112" offline entry form and sends it through MakerDataSource. Local
 * files are kept in a list that is redrawn after each add or remove. Already uploaded images and
 * files are copied in as UploadFileInfo lists. onMatchActor builds an Opus from the view's name
 * and description, with the first uploaded image as its cover. It sends that Opus with the view's
 * SteamTemplate and SteamResult list, tagged "112", and closes the screen only when the response
 * code is 200.
 */
package com.xk.maker.presenter.competition;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.ActionInfo;
import com.xk.maker.model.bean.competition.Opus;
import com.xk.maker.model.bean.competition.SteamResult;
import com.xk.maker.model.bean.competition.SteamTemplate;
import com.xk.maker.model.bean.competition.TeacherInfo;
import com.xk.maker.model.bean.competition.UploadFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 大赛线下作品提交 112 业务处理层
 * Note: Presenter实现逻辑，业务处理，界面刷新处理
 */
public class CompetitionMatchActor112Presenter extends CompetitionMatchActor112Contract.Presenter {

    private static final String TAG = CompetitionMatchActor112Presenter.class.getSimpleName();
    private MakerDataSource mDataSource;
    /**
     * Remains null until a non-empty id is given to setMatchId.
     */
    private String mMatchId;
    private String mMatchType = "";
    private String mSex = "";
    private String mProjectId = "";
    private List<File> mFileList = new ArrayList<>();
    private List<TeacherInfo.EntityBean> mSelectTeacherList = new ArrayList<>();
    /**
     * Filled only by copying in setImageUrlList. The first entry's resourceId becomes the cover on
     * submit.
     */
    private List<UploadFileInfo> imageUrlList = new ArrayList<>();
    private List<UploadFileInfo> fileUrlList = new ArrayList<>();

    public CompetitionMatchActor112Presenter(CompetitionMatchActor112Contract.View view,
                                             MakerDataSource dataSource) {
        super(view);
        mDataSource = dataSource;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void setMatchId(String id) {
        // Blank input is dropped, so an id set earlier is not overwritten by null or "".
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
    public void setSex(String sex) {
        mSex = sex;
    }

    @Override
    public String getSex() {
        return mSex;
    }

    @Override
    public List<File> getFileList() {
        // Exposes the live list, so edits made through it bypass refreshFileView.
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
        // Only positions below the size are removed. With three files, position 3 is ignored,
        // while position 0 removes the first file and triggers a redraw.
        if (mFileList == null || mFileList.size() <= position || mFileList.size() == 0) {
            return;
        }
        mFileList.remove(position);
        view.refreshFileView(mFileList);
    }

    @Override
    public void setSelectTeacherList(List<TeacherInfo.EntityBean> teacherList) {
        // Stores the given reference as it is, and a null argument keeps the current selection.
        if (teacherList != null) {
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
        // Replaces the contents instead of appending, so repeat calls do not stack duplicates.
        // Passing null makes addAll throw.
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
        // With no data source, nothing is sent and the view gets no callback.
        if (mDataSource != null) {
            Opus opus = new Opus();
            opus.name = view.getWorksName();
            opus.description = view.getWorksDesc();
            if (imageUrlList.size()>0){
                opus.cover = imageUrlList.get(0).resourceId;
            }

            // Pulled from the view at submit time, not cached, so the latest form input is what
            // gets sent.
            List<SteamResult> mStramResultList = view.getSteamResultList();
            SteamTemplate templatre = view.getSteamTemplateData();

            // Project id and match type are sent as empty strings if they were never set.
            mDataSource.onAddMatchOffLine112Data(mMatchId, mProjectId, mMatchType, "112", opus,templatre, mStramResultList, imageUrlList, fileUrlList,
                    new TypeToken<ActionInfo>() {
                    }, new NetCallBackListener<ActionInfo>() {
                        @Override
                        public void onSuccess(int code, ActionInfo response) {
                            // Called in both callbacks, so the progress dialog never stays open
                            // after a reply or a failure.
                            view.dismissProcessDialog();
                            // Only code 200 finishes the view. Any other code shows the server
                            // message with the form still open.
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
