/*
 * Holds the form state for a "117" offline match entry and submits it in one request. Setters fill
 * in the match id, project id, match type, teacher sex and the lists of uploaded images and
 * attachments, while onAddFile and onRemoveFile keep a local file list in step with the view.
 * onMatchActor builds an Opus from the view's name and description, takes the practice template,
 * coach list and declared teachers from the view, and passes everything to mDataSource. The
 * request carries whatever the setters last stored, so they must run before onMatchActor.
 */
package com.xk.maker.presenter.competition;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.ActionInfo;
import com.xk.maker.model.bean.competition.Opus;
import com.xk.maker.model.bean.competition.PracticeTeacher;
import com.xk.maker.model.bean.competition.PracticeTemplate;
import com.xk.maker.model.bean.competition.TeacherInfo;
import com.xk.maker.model.bean.competition.UploadFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CompetitionMatchActor117Presenter extends CompetitionMatchActor117Contract.Presenter {

    private static final String TAG = CompetitionMatchActor117Presenter.class.getSimpleName();
    private MakerDataSource mDataSource;
    /**
     * Starts as null rather than "", and stays null until setMatchId receives a non-empty value.
     */
    private String mMatchId;
    private String mMatchType = "";
    private String mProjectId = "";
    private String mTeacherSex = "";
    /**
     * getFileList returns this list itself, so a caller that changes it changes the presenter's
     * state.
     */
    private List<File> mFileList = new ArrayList<>();
    private List<TeacherInfo.EntityBean> mSelectTeacherList = new ArrayList<>();
    private List<UploadFileInfo> imageUrlList = new ArrayList<>();
    private List<UploadFileInfo> fileUrlList = new ArrayList<>();

    public CompetitionMatchActor117Presenter(CompetitionMatchActor117Contract.View view, MakerDataSource dataSource) {
        super(view);
        this.mDataSource = dataSource;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void setMatchId(String matchId) {
        // A null or empty id is ignored, so an earlier id survives; setMatchId("") after
        // setMatchId("42") keeps "42".
        if (!TextUtils.isEmpty(matchId)) {
            mMatchId = matchId;
        }
    }

    @Override
    public String getMatchType() {
        return mMatchType;
    }

    @Override
    public void setMatchType(String matchType) {
        this.mMatchType = matchType;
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
        // Only an index below the current size is removed; with three files, index 3 is ignored
        // and the view is not refreshed.
        if (mFileList != null && mFileList.size() > index && (mFileList.size() != 0)) {
            mFileList.remove(index);
            view.refreshFileView(mFileList);
        }
    }

    @Override
    public void setSelectTeacherList(List<TeacherInfo.EntityBean> teacherList) {
        if (teacherList != null) {
            this.mSelectTeacherList = teacherList;
        }
    }

    @Override
    public void setSelectProjectId(String id) {
        this.mProjectId = id;
    }

    @Override
    public String getSelectProjectId() {
        return mProjectId;
    }

    @Override
    public void setImageUrlList(List<UploadFileInfo> imageList) {
        // Copies the elements into the presenter's own list, so later edits to the argument do not
        // reach the request; a null argument makes addAll throw after the list was already
        // cleared.
        this.imageUrlList.clear();
        this.imageUrlList.addAll(imageList);
    }

    @Override
    public void setFileUrlList(List<UploadFileInfo> fileList) {
        this.fileUrlList.clear();
        this.fileUrlList.addAll(fileList);
    }

    @Override
    public void setTeacherSex(String teacherSex) {
        this.mTeacherSex = teacherSex;
    }

    @Override
    public String getTeacherSex() {
        return mTeacherSex;
    }

    @Override
    public void onMatchActor() {
        Log.e("onMatchActor", "提交作品");

        if (mDataSource != null) {
            Opus mOpus = new Opus();
            mOpus.name = view.getWorksName();
            mOpus.description = view.getWorksDesc();
            // The cover is the first uploaded image only; with images A and B the cover is A's
            // resourceId, and with no images it stays unset.
            if (imageUrlList.size() > 0) {
                mOpus.cover = imageUrlList.get(0).resourceId;
            }

            PracticeTemplate practiceTemplate = view.getPracticeTemplate();
            List<String> mCoachList = view.getCoachList();
            List<PracticeTeacher> mDeclearTeach = view.getDeclearTeacherList();

            // Sends the fixed form code "117" with the current ids and both upload lists; when
            // mDataSource is null nothing is sent and neither callback runs.
            mDataSource.onAddMatchOffLine117Data(mMatchId, mProjectId, mMatchType, "117", mOpus, practiceTemplate, mCoachList, mDeclearTeach, imageUrlList, fileUrlList, new TypeToken<ActionInfo>() {
                    },
                    new NetCallBackListener<ActionInfo>() {
                        @Override
                        public void onSuccess(int code, ActionInfo result) {
                            view.dismissProcessDialog();
                            // Success is decided by the code inside the response body, not the
                            // transport code argument; any value other than 200 keeps the form
                            // open and shows the server's message.
                            if (result.getCode() == 200) {
                                view.showToastMessage("添加成功");
                                view.finish();
                            } else {
                                view.showToastMessage("添加失败 " + result.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(int errCode, String msg) {
                            view.dismissProcessDialog();
                            view.showToastMessage("添加失败 " + msg);
                        }
                    });
        }
    }
}
