/*
 * Collects the state of the "113" offline entry form and submits it through MakerDataSource. Local
 * files live in a list, and each add or remove pushes the whole list back to the view. Already
 * uploaded images and files are copied in through two setters. onMatchActor builds an Opus from
 * the view's name and description, with the first uploaded image as its cover. It then sends the
 * Opus with the view's CorporationTemplate and its member, teacher and result lists, tagged "113",
 * and the view finishes only on a response code of 200.
 */
package com.xk.maker.presenter.competition;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.ActionInfo;
import com.xk.maker.model.bean.competition.CorporationMember;
import com.xk.maker.model.bean.competition.CorporationResult;
import com.xk.maker.model.bean.competition.CorporationTeacher;
import com.xk.maker.model.bean.competition.CorporationTemplate;
import com.xk.maker.model.bean.competition.Opus;
import com.xk.maker.model.bean.competition.TeacherInfo;
import com.xk.maker.model.bean.competition.UploadFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 大赛线下作品提交 113 业务处理层
 * Note: Presenter实现逻辑，业务处理，界面刷新处理
 */
public class CompetitionMatchActor113Presenter extends CompetitionMatchActor113Contract.Presenter {

    private static final String TAG = CompetitionMatchActor113Presenter.class.getSimpleName();
    private MakerDataSource mDataSource;
    /**
     * Null until setMatchId is given a non-empty id, and passed unchanged on submit.
     */
    private String mMatchId;
    private String mMatchType = "";
    private String mProjectId = "";
    private List<File> mFileList = new ArrayList<>();
    private List<TeacherInfo.EntityBean> mSelectTeacherList = new ArrayList<>();
    /**
     * The presenter keeps its own copies of the uploaded entries, so the caller may reuse its
     * lists after passing them in.
     */
    private List<UploadFileInfo> imageUrlList = new ArrayList<>();
    private List<UploadFileInfo> fileUrlList = new ArrayList<>();

    public CompetitionMatchActor113Presenter(CompetitionMatchActor113Contract.View view,
                                             MakerDataSource dataSource) {
        super(view);
        mDataSource = dataSource;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void setMatchId(String id) {
        // Null and "" are skipped, so an id set earlier survives a later blank call.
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
        // Returns the live list, so direct changes to it do not trigger refreshFileView.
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
        // Only positions below the current size are accepted. With one file, position 1 returns
        // without effect, while position 0 empties the list and redraws the view.
        if (mFileList == null || mFileList.size() <= position || mFileList.size() == 0) {
            return;
        }
        mFileList.remove(position);
        view.refreshFileView(mFileList);
    }

    @Override
    public void setSelectTeacherList(List<TeacherInfo.EntityBean> teacherList) {
        // Keeps the reference it is given instead of a copy, and null keeps the earlier selection.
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
        // Clears before adding, so a repeat call replaces the list instead of doubling it. A null
        // argument makes addAll throw.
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
        // Without a data source, nothing is sent and no callback ever reaches the view.
        if (mDataSource != null) {
            Opus opus = new Opus();
            opus.name = view.getWorksName();
            opus.description = view.getWorksDesc();
            // The cover is set only when at least one image has been uploaded.
            if (imageUrlList.size()>0){
                opus.cover = imageUrlList.get(0).resourceId;
            }

            // All four form parts are read from the view at this moment instead of being stored,
            // so edits made up to the tap are included.
            List<CorporationMember> mMamberList = view.getCorPorationMemberList();
            List<CorporationTeacher> mTeacherList = view.getCroPorationTeacherList();
            List<CorporationResult> mStramResultList = view.getCorPorationResultList();
            CorporationTemplate templatre = view.getCorPorationTemplate();

            // Unlike the other entry presenters, the uploaded lists here come before the member,
            // teacher and result lists in the argument order.
            mDataSource.onAddMatchOffLine113Data(mMatchId, mProjectId, mMatchType, "113", opus,templatre,
                    imageUrlList, fileUrlList, mMamberList, mTeacherList, mStramResultList,
                    new TypeToken<ActionInfo>() {
                    }, new NetCallBackListener<ActionInfo>() {
                        @Override
                        public void onSuccess(int code, ActionInfo response) {
                            // Runs in both callbacks, so the progress dialog is closed on every
                            // reply and every failure.
                            view.dismissProcessDialog();
                            // Only code 200 finishes the view. Any other code shows the server
                            // message and leaves the form open for a retry.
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
