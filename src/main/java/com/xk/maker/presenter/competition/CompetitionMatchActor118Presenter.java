/*
 * Keeps the form state for a "118" offline organization entry and submits it as a single request.
 * The setters store the match id, project id, type, teacher sex and the uploaded image and
 * attachment descriptors, while the file methods keep a local file list and refresh the view after
 * every change. onMatchActor creates an Opus from the view's name and description, adds the
 * organization template and unit list read from the view, and hands all of it to mDataSource with
 * the fixed code "118". The result returns through a callback that either closes the screen or
 * shows a message.
 */
package com.xk.maker.presenter.competition;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.ActionInfo;
import com.xk.maker.model.bean.competition.Opus;
import com.xk.maker.model.bean.competition.OrganizationTemplate;
import com.xk.maker.model.bean.competition.OrganizationUnit;
import com.xk.maker.model.bean.competition.TeacherInfo;
import com.xk.maker.model.bean.competition.UploadFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CompetitionMatchActor118Presenter extends CompetitionMatchActor118Contract.Presenter {

    private static final String TAG = CompetitionMatchActor118Presenter.class.getSimpleName();
    private MakerDataSource mDataSource;
    /**
     * Has no default: if setMatchId never gets a non-empty value, the request carries null.
     */
    private String mMatchId;
    private String mMatchType = "";
    private String mProjectId = "";
    private String mTeacherSex = "";
    private List<File> mFileList = new ArrayList<>();
    private List<TeacherInfo.EntityBean> mSelectTeacherList = new ArrayList<>();
    private List<UploadFileInfo> imageUrlList = new ArrayList<>();
    private List<UploadFileInfo> fileUrlList = new ArrayList<>();


    public CompetitionMatchActor118Presenter(CompetitionMatchActor118Contract.View view, MakerDataSource dataSource) {
        super(view);
        this.mDataSource = dataSource;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void setMatchId(String matchId) {
        // Null and empty ids leave the stored id unchanged.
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
        // Returns the internal list rather than a copy, so the view and the presenter share the
        // same list.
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
        // The size check stops out-of-range removals; with two files, onRemoveFile(2) does nothing
        // and the view is not refreshed.
        if (mFileList != null && mFileList.size() > index && (mFileList.size() != 0)) {
            mFileList.remove(index);
            view.refreshFileView(mFileList);
        }
    }

    @Override
    public void setSelectTeacherList(List<TeacherInfo.EntityBean> teacherList) {
        if (teacherList != null) {
            // Keeps a reference to the caller's list, so later edits made by the caller show up
            // here; null is ignored.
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
        // Clearing first replaces the old selection instead of appending to it; the elements are
        // copied, so the argument can change afterwards without effect.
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
            // Only the first uploaded image supplies the cover; with three images only index 0
            // counts, and with none the cover is left unset.
            if (imageUrlList.size() > 0) {
                mOpus.cover = imageUrlList.get(0).resourceId;
            }
            // Template and units are read from the view at this moment, so edits made after
            // submission do not count.
            OrganizationTemplate mTemplate = view.getOragnizationTemplate();
            List<OrganizationUnit> mUnitList = view.getOrganizationUnitList();

            // If mDataSource is null the method returns without sending anything and without any
            // toast.
            mDataSource.onAddMatchOffLine118Data(mMatchId,mProjectId,mMatchType,"118",mOpus,mTemplate,mUnitList,imageUrlList,fileUrlList, new TypeToken<ActionInfo>() {
                    },
                    new NetCallBackListener<ActionInfo>() {
                        @Override
                        public void onSuccess(int code, ActionInfo result) {
                            view.dismissProcessDialog();
                            // The body's own code must be 200 to count as success; only then is
                            // the screen finished, while other codes show the server's message and
                            // keep the form.
                            if (result.getCode() == 200) {
                                view.showToastMessage("添加成功");
                                view.finish();
                            } else {
                                view.showToastMessage("添加失败 " + result.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(int errCode, String msg) {
                            // A transport failure closes the progress dialog and shows the error
                            // message. The form stays open.
                            view.dismissProcessDialog();
                            view.showToastMessage("添加失败 " + msg);
                        }
                    });
        }
    }
}
