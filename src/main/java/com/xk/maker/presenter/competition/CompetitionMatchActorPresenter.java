/*
 * Runs the general match entry screen: it loads the data the form needs and submits the finished
 * entry. Three loaders request project info, the school's teachers and the school's students; each
 * shows the progress dialog and, when the response code is 200, passes the result to the view.
 * Partners gathered through onAddPartner and the teachers passed to setSelectTeacherList are kept
 * in the presenter. onMatchActor turns the uploaded images into WorkInfo, teachers and partners
 * into one GuideTeacherInfo list marked by relation type, and attachments into AttachmentInfo,
 * then sends them with the fixed value "1".
 */
package com.xk.maker.presenter.competition;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.manager.CommonManager;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.bean.ActionInfo;
import com.xk.maker.model.bean.competition.AttachmentInfo;
import com.xk.maker.model.bean.competition.CompetitionPorjectInfo;
import com.xk.maker.model.bean.competition.CompetitionStudentInfo;
import com.xk.maker.model.bean.competition.GuideTeacherInfo;
import com.xk.maker.model.bean.competition.TeacherInfo;
import com.xk.maker.model.bean.competition.UploadFileInfo;
import com.xk.maker.model.bean.competition.WorkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CompetitionMatchActorPresenter extends CompetitionMatchActorContract.Presenter {

    private static final String TAG = CompetitionMatchActorPresenter.class.getSimpleName();
    private MakerDataSource mDataSource;
    /**
     * Null until setMatchId gets a non-empty id; onGetMatchItemData and getTeacherListData send
     * nothing while it is empty.
     */
    private String mMatchId;
    private String mMatchType = "";
    private String mProjectId = "";
    private List<File> mFileList = new ArrayList<>();
    private List<TeacherInfo.EntityBean> mSelectTeacherList = new ArrayList<>();
    /**
     * Partner students in the order they were added; each becomes a relation type "2" entry when
     * the form is submitted.
     */
    private List<CompetitionStudentInfo.EntityBean> groupBeans = new ArrayList<>();
    private List<UploadFileInfo> imageUrlList = new ArrayList<>();
    private List<UploadFileInfo> fileUrlList = new ArrayList<>();

    public CompetitionMatchActorPresenter(CompetitionMatchActorContract.View view, MakerDataSource dataSource) {
        super(view);
        this.mDataSource = dataSource;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void setMatchId(String matchId) {
        // Empty or null ids are dropped, so the previously stored id stays in effect.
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
    public void onGetMatchItemData() {
        // The dialog is shown before the guard is checked, and it is dismissed only by a callback.
        view.showProcessDialog();
        if (mDataSource != null && !TextUtils.isEmpty(mMatchId)) {
            mDataSource.onGetMatchItemData(mMatchId, new TypeToken<CompetitionPorjectInfo>() {
                    },
                    new NetCallBackListener<CompetitionPorjectInfo>() {
                        @Override
                        public void onSuccess(int code, CompetitionPorjectInfo result) {
                            view.dismissProcessDialog();
                            // Any code other than 200 closes the dialog but leaves the project
                            // view as it was; a transport failure does the same.
                            if (result.getCode() == 200) {
                                view.refreshProjectView(result);
                            }
                        }

                        @Override
                        public void onFailure(int errCode, String msg) {
                            view.dismissProcessDialog();
                        }
                    });
        }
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
        // Removes only an index below the current size; with one file, index 1 is ignored and no
        // refresh happens.
        if (mFileList != null && mFileList.size() > index && (mFileList.size() != 0)) {
            mFileList.remove(index);
            view.refreshFileView(mFileList);
        }
    }

    @Override
    public void setSelectTeacherList(List<TeacherInfo.EntityBean> teacherList) {
        if (teacherList != null) {
            // Stores the caller's list by reference; passing null keeps the previous selection.
            this.mSelectTeacherList = teacherList;
        }
    }

    @Override
    public void getTeacherListData() {

        // Comes from the CommonManager singleton; an empty school id stops the request and only
        // shows a toast.
        String mSchoolId = CommonManager.getInstance().getUserSchoolId();
        if (TextUtils.isEmpty(mSchoolId)) {
            view.showToastMessage("该账号未获取到学校信息");
        } else if (mDataSource != null && !TextUtils.isEmpty(mMatchId)) {
            view.showProcessDialog();
            mDataSource.onGetMatchTeacherList(mSchoolId, "", new TypeToken<TeacherInfo>() {
                    },
                    new NetCallBackListener<TeacherInfo>() {
                        @Override
                        public void onSuccess(int code, TeacherInfo result) {
                            view.dismissProcessDialog();
                            if (result.getCode() == 200) {
                                view.onShowTeacherDialog(result);
                            }
                        }

                        @Override
                        public void onFailure(int errCode, String msg) {
                            view.dismissProcessDialog();
                        }
                    });
        }
    }

    @Override
    public void onAddPartner(CompetitionStudentInfo.EntityBean student) {
        // No null or duplicate check, so adding the same student twice gives two entries and two
        // relation type "2" records at submission.
        groupBeans.add(student);
        view.refreshPartnerView(groupBeans);
    }

    @Override
    public void onDropMyPartner(int index) {
        // An out-of-range index is ignored and the partner view is not refreshed.
        if (groupBeans != null && groupBeans.size() > index && (groupBeans.size() != 0)) {
            groupBeans.remove(index);
            view.refreshPartnerView(groupBeans);
        }
    }

    @Override
    public List<CompetitionStudentInfo.EntityBean> onGetMyPartner() {
        // Hands out the live list, so a caller that changes it changes what will be submitted.
        return groupBeans;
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
        // Copies the elements, so later edits to the caller's list do not change the submission.
        this.imageUrlList.clear();
        this.imageUrlList.addAll(imageList);
    }

    @Override
    public void setFileUrlList(List<UploadFileInfo> fileList) {
        this.fileUrlList.clear();
        this.fileUrlList.addAll(fileList);
    }

    @Override
    public void getStudentList() {
        view.showProcessDialog();
        if(mDataSource != null){
            // Unlike getTeacherListData, the school id is passed here without an empty check.
            mDataSource.onGetStudtentList(CommonManager.getInstance().getUserSchoolId(), new TypeToken<CompetitionStudentInfo>(){

                    },
                    new NetCallBackListener<CompetitionStudentInfo>() {
                        @Override
                        public void onSuccess(int code, CompetitionStudentInfo result) {
                            view.dismissProcessDialog();
                            if(result.getCode() == 200){
                                view.onShowStudentChooseDialog(result);
                            }
                        }

                        @Override
                        public void onFailure(int errCode, String msg) {
                            view.dismissProcessDialog();
                        }
                    });
        }
    }

    @Override
    public void onMatchActor() {
        Log.e("onMatchActor", "提交作品");

        if (mDataSource != null) {

            List<WorkInfo> mWorkInfoList = new ArrayList<>();
            List<GuideTeacherInfo> mGuiderList = new ArrayList<>();
            List<AttachmentInfo> mAttachmentList = new ArrayList<>();

            // Each uploaded image becomes one WorkInfo in the same order; with no images the list
            // is sent empty.
            for (int i = 0; i < imageUrlList.size(); i++) {
                WorkInfo workInfo = new WorkInfo();
                workInfo.name = imageUrlList.get(i).name;
                workInfo.resourceId = imageUrlList.get(i).resourceId;
                mWorkInfoList.add(workInfo);
            }

            // relation type "1": guide teacher
            for (int i = 0; i < mSelectTeacherList.size(); i++) {
                GuideTeacherInfo teacher = new GuideTeacherInfo();
                teacher.relationType = "1";
                teacher.userId = mSelectTeacherList.get(i).getId();
                mGuiderList.add(teacher);
            }

            // relation type "2": partner student
            for (int i = 0; i < groupBeans.size(); i++) {
                GuideTeacherInfo student = new GuideTeacherInfo();
                student.relationType = "2";
                student.userId = groupBeans.get(i).getId();
                mGuiderList.add(student);
            }

            // Attachments keep their upload order, and only the resourceId and name are carried
            // over.
            for (int i = 0; i < fileUrlList.size(); i++) {
                AttachmentInfo mAttachment = new AttachmentInfo();
                mAttachment.resourceId = fileUrlList.get(i).resourceId;
                mAttachment.name = fileUrlList.get(i).name;
                mAttachmentList.add(mAttachment);
            }

            // Name and description are read from the view at submission time; the argument "1" is
            // fixed, and if mDataSource is null nothing is sent.
            mDataSource.onAddMatchWorks(mMatchId, mProjectId, view.getWorksName(), view.getWorksDesc(), mMatchType, "1", mWorkInfoList, mGuiderList, mAttachmentList, new TypeToken<ActionInfo>() {
                    },
                    new NetCallBackListener<ActionInfo>() {
                        @Override
                        public void onSuccess(int code, ActionInfo result) {
                            view.dismissProcessDialog();
                            // Success depends on the code in the response body; a value other than
                            // 200 shows the server's message and keeps the screen open.
                            if (result.getCode() == 200) {
                                view.showToastMessage("提交成功");
                                view.finish();
                            } else {
                                view.showToastMessage("提交失败：" + result.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(int errCode, String msg) {
                            // A transport failure closes the progress dialog, shows the message
                            // and leaves the form as it was.
                            view.dismissProcessDialog();
                            view.showToastMessage("提交失败：" + msg);
                        }
                    });
        }
    }
}
