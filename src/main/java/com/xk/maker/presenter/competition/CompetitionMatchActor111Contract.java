/*
 * Contract for a match entry form. The view supplies the works name, description, declared members
 * and teachers, and shows the attached files. The presenter keeps the match type, match id,
 * selected project and teachers, the local file list and the uploaded image and file URL lists,
 * and submits everything through onMatchActor.
 */
package com.xk.maker.presenter.competition;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.competition.DeclareMemberInfo;
import com.xk.maker.model.bean.competition.DeclareTeacherInfo;
import com.xk.maker.model.bean.competition.TeacherInfo;
import com.xk.maker.model.bean.competition.UploadFileInfo;

import java.io.File;
import java.util.List;

public class CompetitionMatchActor111Contract {

    public interface View extends BaseView {

        /**
         * The presenter pulls the form contents from the view through these getters instead of
         * having them pushed to it.
         */
        List<DeclareMemberInfo> getDeclearMemberList();

        List<DeclareTeacherInfo> getDeclearTeacherList();

        void finish();

        String getWorksName();

        String getWorksDesc();

        void refreshFileView(List<File> fileList);

    }

    public static abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void setMatchType(String matchType);

        public abstract String getMatchType();

        public abstract void setMatchId(String competitionId);

        public abstract void onMatchActor();

        public abstract void setSelectProjectId(String projectId);

        public abstract String getSelectProjectId();

        public abstract void setSelectTeacherList(List<TeacherInfo.EntityBean> entityBeanList);

        public abstract List<File> getFileList();

        public abstract void onAddFile(File file);

        /**
         * Removes by position in the list that getFileList returns.
         */
        public abstract void onRemoveFile(int index);

        public abstract void setImageUrlList(List<UploadFileInfo> imageUrlList);

        public abstract void setFileUrlList(List<UploadFileInfo> fileUrlList);
    }
}
