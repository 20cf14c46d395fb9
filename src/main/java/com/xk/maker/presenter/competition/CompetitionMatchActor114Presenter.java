/*
 * Holds the state of a match entry form and turns it into one submission through MakerDataSource.
 * The screen feeds it step by step: a match id, type and project id, local attachments, a single
 * works file, a video id and cover, and the already-uploaded image and file lists. Each local file
 * change is pushed back at once through refreshFileView or refreshWorksFileView, passing the
 * presenter's own list. onMatchActor reads the works name and template from the view, merges the
 * uploaded lists and sends them. Its callback closes the progress dialog and then either finishes
 * the screen or shows the error.
 */
package com.xk.maker.presenter.competition;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.ActionInfo;
import com.xk.maker.model.bean.competition.Opus;
import com.xk.maker.model.bean.competition.TeacherInfo;
import com.xk.maker.model.bean.competition.UploadFileInfo;
import com.xk.maker.model.bean.competition.WorksTemplate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CompetitionMatchActor114Presenter extends CompetitionMatchActor114Contract.Presenter {

    private static final String TAG = CompetitionMatchActor114Presenter.class.getSimpleName();
    private MakerDataSource mDataSource;
    /**
     * Stays null until setMatchId gets a non-empty value, and is sent as it stands in
     * onMatchActor.
     */
    private String mMatchId;
    private String mMatchType = "";
    private String mProjectId = "";
    /**
     * getFileList returns this same list object, not a copy, so the view sees every add and
     * remove.
     */
    private List<File> mFileList = new ArrayList<>();

    private String mVideoId = "";
    private String mVideoCover = "";


    /**
     * Holds at most one file, because addWorksFile empties it before adding.
     */
    private List<File> mWorksFileList = new ArrayList<>();
    private List<TeacherInfo.EntityBean> mSelectTeacherList = new ArrayList<>();

    /**
     * The three uploaded-result lists are filled by the setters below; each setter replaces the
     * contents but keeps the same list object.
     */
    private List<UploadFileInfo> imageUrlList = new ArrayList<>();
    private List<UploadFileInfo> worksFileUrlList = new ArrayList<>();
    private List<UploadFileInfo> fileUrlList = new ArrayList<>();


    public CompetitionMatchActor114Presenter(CompetitionMatchActor114Contract.View view, MakerDataSource dataSource) {
        super(view);
        this.mDataSource = dataSource;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void setMatchId(String matchId) {
        // A null or empty id is ignored, so any earlier id stays in place.
        if (!TextUtils.isEmpty(matchId))
            mMatchId = matchId;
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
        // An index at or past the end leaves the list untouched and skips the refresh; with two
        // files, index 2 returns here while index 1 removes the last one.
        if (mFileList == null || mFileList.size() <= index || mFileList.size() == 0) {
            return;
        }
        mFileList.remove(index);
        view.refreshFileView(mFileList);
    }

    @Override
    public void setVideoIdAndImageCover(String videoId, String imageCover) {
        mVideoId = videoId;
        mVideoCover = imageCover;
    }


    @Override
    public List<File> getWorksFileList() {
        return mWorksFileList;
    }

    @Override
    public void addWorksFile(File file) {
        if (file != null) {
            // Clearing first makes a new pick replace the old works file instead of adding a
            // second one.
            mWorksFileList.clear();
            mWorksFileList.add(file);
            view.refreshWorksFileView(mWorksFileList);
        }
    }

    @Override
    public void onRemoveWorkFile(int index) {
        if (mWorksFileList == null || mWorksFileList.size() <= index || mWorksFileList.size() == 0) {
            return;
        }
        mWorksFileList.remove(index);
        view.refreshWorksFileView(mWorksFileList);
    }

    @Override
    public void setSelectTeacherList(List<TeacherInfo.EntityBean> teacherList) {
        // A null list is ignored; otherwise the caller's list itself is kept, so later changes the
        // caller makes to it show up here.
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
        // addAll needs a non-null argument; copying into the field means later edits to the
        // caller's list do not reach this one.
        this.imageUrlList.addAll(imageUrlList);
    }

    @Override
    public void setWorksFileUrlList(List<UploadFileInfo> workFileUrlList) {
        this.worksFileUrlList.clear();
        this.worksFileUrlList.addAll(workFileUrlList);
    }

    @Override
    public void setFileUrlList(List<UploadFileInfo> fileUrlList) {
        this.fileUrlList.clear();
        this.fileUrlList.addAll(fileUrlList);
    }


    @Override
    public void onMatchActor() {
        Log.e("onMatchActor", "提交作品");

        // With no data source nothing is sent and no callback runs.
        if (mDataSource != null) {
            List<UploadFileInfo> fileInfoList = new ArrayList<>();
            // Works files come first, then the other attachments: works [A] and files [B, C] give
            // [A, B, C].
            fileInfoList.addAll(worksFileUrlList);
            fileInfoList.addAll(fileUrlList);
            WorksTemplate worksTemplate = view.getWorksTeplate();
            Opus opus = new Opus();
            opus.name = view.getWorksName();
            opus.description = worksTemplate.getOtherDescription();
            // The cover is set only when a video id is present, as the text videoId= followed by
            // the id; with no video the cover is left unset here.
            if (!TextUtils.isEmpty(mVideoId)) {
                opus.cover = "videoId=" + mVideoId;
            }
            // The anonymous TypeToken subclass keeps the ActionInfo type at runtime so the reply
            // can be parsed into it; the literal "114" goes after the match type.
            mDataSource.onAddMatchOffLine114Data(mMatchId, mProjectId, mMatchType, "114", opus, worksTemplate, imageUrlList, fileInfoList,
                    new TypeToken<ActionInfo>() {
                    }, new NetCallBackListener<ActionInfo>() {
                        @Override
                        public void onSuccess(int code, ActionInfo actionInfo) {
                            // Called before the branch so the dialog closes on any server answer.
                            view.dismissProcessDialog();
                            // Success is judged by the code inside the reply body, not by the code
                            // parameter; any other value keeps the screen open and shows the
                            // server's message.
                            if (actionInfo.getCode() == 200) {
                                view.showToastMessage("添加成功");
                                view.finish();
                            } else {
                                view.showToastMessage("添加失败 " + actionInfo.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(int errCode, String msg) {
                            // On failure the dialog is closed and the message shown, and the
                            // form stays open for another try.
                            view.dismissProcessDialog();
                            view.showToastMessage("添加失败 " + msg);
                        }
                    });
        }
    }
}
