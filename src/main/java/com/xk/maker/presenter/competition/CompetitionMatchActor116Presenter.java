/*
 * Collects a match entry built on a declare template and submits it through MakerDataSource.
 * Setters store the match id, type and project id, the player and teacher sex, and the uploaded
 * image and file lists. onAddFile and onRemoveFile edit a local attachment list and redraw the
 * view from it. onMatchActor builds an Opus from the view's name and description with the first
 * uploaded image as its cover. It adds the template, members and teachers read from the view and
 * sends them in one call, and the callback finishes the screen only on body code 200.
 */
package com.xk.maker.presenter.competition;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.ActionInfo;
import com.xk.maker.model.bean.competition.CorporationMember3;
import com.xk.maker.model.bean.competition.DeclareTeacherInfo;
import com.xk.maker.model.bean.competition.DeclareTemplate;
import com.xk.maker.model.bean.competition.Opus;
import com.xk.maker.model.bean.competition.TeacherInfo;
import com.xk.maker.model.bean.competition.UploadFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CompetitionMatchActor116Presenter extends CompetitionMatchActor116Contract.Presenter {

    private static final String TAG = CompetitionMatchActor116Presenter.class.getSimpleName();
    private MakerDataSource mDataSource;
    /**
     * Null until setMatchId is given a non-empty id; a null id is passed on unchanged if
     * submission happens first.
     */
    private String mMatchId;
    private String mMatchType = "";
    private String mProjectId = "";
    /**
     * The player and teacher sex are plain holders returned as set; they are not part of the
     * submission call.
     */
    private String mPlayerSex = "";
    private String mTeacherSex = "";
    private List<File> mFileList = new ArrayList<>();
    private List<TeacherInfo.EntityBean> mSelectTeacherList = new ArrayList<>();
    private List<UploadFileInfo> imageUrlList = new ArrayList<>();
    private List<UploadFileInfo> fileUrlList = new ArrayList<>();

    public CompetitionMatchActor116Presenter(CompetitionMatchActor116Contract.View view, MakerDataSource dataSource) {
        super(view);
        this.mDataSource = dataSource;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void setMatchId(String matchId) {
        // A null or empty argument is ignored, keeping any id stored earlier.
        if (!TextUtils.isEmpty(matchId))
            mMatchId = matchId;
    }

    @Override
    public String getPlayerSex() {
        return mPlayerSex;
    }

    @Override
    public void setPlayerSex(String playerSex) {
        mPlayerSex = playerSex;
    }

    @Override
    public void setTeacherSex(String sex) {
        mTeacherSex = sex;
    }

    @Override
    public String getTeacherSex() {
        return mTeacherSex;
    }

    @Override
    public String getMatchType() {
        return mMatchType;
    }

    @Override
    public void setMatchType(String matchType) {
        mMatchType = matchType;
    }

    @Override
    public List<File> getFileList() {
        return mFileList;
    }

    @Override
    public void onAddFile(File file) {
        if (file != null) {
            mFileList.add(file);
            view.refreshFileView(mFileList);
        }
    }

    @Override
    public void onRemoveFile(int index) {
        // Any index at or beyond the size returns with no refresh; with one file, index 1 is
        // ignored and index 0 empties the list.
        if (mFileList == null || mFileList.size() <= index || mFileList.size() == 0) {
            return;
        }
        mFileList.remove(index);
        view.refreshFileView(mFileList);
    }

    @Override
    public void setSelectTeacherList(List<TeacherInfo.EntityBean> teacherList) {
        // Ignores null; otherwise keeps a reference to the caller's list rather than a copy.
        if (teacherList != null)
            mSelectTeacherList = teacherList;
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
        this.imageUrlList.clear();
        // Refills the same list object; addAll requires a non-null argument.
        this.imageUrlList.addAll(imageUrlList);
    }

    @Override
    public void setFileUrlList(List<UploadFileInfo> fileUrlList) {
        this.fileUrlList.clear();
        this.fileUrlList.addAll(fileUrlList);
    }


    @Override
    public void onMatchActor() {
        Log.e("onMatchActor", "提交作品");
        // A missing data source means no request and no callback.
        if (mDataSource != null) {
            Opus opus = new Opus();
            opus.name = view.getWorksName();
            opus.description = view.getWorksDesc();
            // The first uploaded image's resourceId becomes the cover, so images [P, Q] give P's
            // id; an empty list leaves the cover unset here.
            if (imageUrlList.size() > 0) {
                opus.cover = imageUrlList.get(0).resourceId;
            }
            DeclareTemplate declareTemplate = view.getDeclareTemplate();

            List<CorporationMember3> corporationMemberList = view.getCorporationMemberList();
            // DeclareTeacherInfo entries fill the mentor slot of the call, after the
            // CorporationMember3 members.
            List<DeclareTeacherInfo> mentorCorporationMemberList = view.getDeclareTeacherList();
            // The anonymous TypeToken subclass keeps ActionInfo as the parse target at runtime;
            // "116" is passed after the match type.
            mDataSource.onAddMatchOffLine116Data(mMatchId, mProjectId, mMatchType, "116", opus, declareTemplate, corporationMemberList, mentorCorporationMemberList, imageUrlList, fileUrlList,
                    new TypeToken<ActionInfo>() {
                    }, new NetCallBackListener<ActionInfo>() {
                        @Override
                        public void onSuccess(int code, ActionInfo result) {
                            view.dismissProcessDialog();
                            // Only body code 200 closes the screen; any other code shows the
                            // server message and leaves the form for another try.
                            if (result.getCode() == 200) {
                                view.showToastMessage("添加成功");
                                view.finish();
                            } else {
                                view.showToastMessage("添加失败 " + result.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(int errCode, String msg) {
                            // A failure closes the dialog, shows the message and leaves the form
                            // as it was.
                            view.dismissProcessDialog();
                            view.showToastMessage("添加失败 " + msg);
                        }
                    });
        }
    }
}
