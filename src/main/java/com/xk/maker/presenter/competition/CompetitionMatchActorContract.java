/*
 * Declares what the general match entry screen and its presenter exchange. The presenter loads
 * project data, the teacher list and the student list, and passes each result to the View to show
 * or refresh. It also keeps a partner list that the View displays. The View supplies the work name
 * and description when the entry is submitted.
 */
package com.xk.maker.presenter.competition;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.competition.CompetitionPorjectInfo;
import com.xk.maker.model.bean.competition.CompetitionStudentInfo;
import com.xk.maker.model.bean.competition.TeacherInfo;
import com.xk.maker.model.bean.competition.UploadFileInfo;

import java.io.File;
import java.util.List;

public class CompetitionMatchActorContract {

    public interface View extends BaseView {

        void refreshFileView(List<File> fileList);

        /**
         * Receives the full student list response once it has loaded with code 200.
         */
        void onShowStudentChooseDialog(CompetitionStudentInfo data);

        void finish();

        void onShowTeacherDialog(TeacherInfo data);

        void refreshProjectView(CompetitionPorjectInfo data);

        /**
         * Gets the presenter's whole partner list after each add and each removal that takes
         * effect.
         */
        void refreshPartnerView(List<CompetitionStudentInfo.EntityBean> groupBeans);

        String getWorksName();

        String getWorksDesc();

    }

    public static abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void setMatchId(String matchId);

        public abstract String getMatchType();

        public abstract void setMatchType(String matchType);

        /**
         * Requests project data for the stored match id; nothing is sent until a match id is set.
         */
        public abstract void onGetMatchItemData();

        public abstract List<File> getFileList();

        public abstract void onAddFile(File file);

        public abstract void onRemoveFile(int index);

        public abstract void getTeacherListData();

        public abstract void setSelectTeacherList(List<TeacherInfo.EntityBean> teacherList);

        public abstract void onAddPartner(CompetitionStudentInfo.EntityBean student);

        public abstract void onDropMyPartner(int index);

        /**
         * Returns the same list that onMatchActor turns into partner entries.
         */
        public abstract List<CompetitionStudentInfo.EntityBean>onGetMyPartner();

        public abstract void setSelectProjectId(String id);

        public abstract String getSelectProjectId();

        public abstract void setImageUrlList(List<UploadFileInfo> imageList);

        public abstract void setFileUrlList(List<UploadFileInfo> fileList);

        /**
         * Loads students for the user's school and hands them to onShowStudentChooseDialog.
         */
        public abstract void getStudentList();

        public abstract void onMatchActor();

    }
}
