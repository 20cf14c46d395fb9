/*
 * Defines the view and presenter pair for the "113" offline entry form. At submit time the view
 * must supply the name, the description, a CorporationTemplate and separate member, teacher and
 * result lists, and it redraws the local file list when the presenter asks. The presenter side has
 * the same file, project, upload and submit calls as the other entry contracts, with no extra
 * fields.
 */
package com.xk.maker.presenter.competition;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.competition.CorporationMember;
import com.xk.maker.model.bean.competition.CorporationResult;
import com.xk.maker.model.bean.competition.CorporationTeacher;
import com.xk.maker.model.bean.competition.CorporationTemplate;
import com.xk.maker.model.bean.competition.TeacherInfo;
import com.xk.maker.model.bean.competition.UploadFileInfo;

import java.io.File;
import java.util.List;

public class CompetitionMatchActor113Contract {

    public interface View extends BaseView {

        /**
         * The shown presenter passes its full current file list after each accepted add or remove.
         */
        void refreshFileView(List<File> mFileList);

        String getWorksName();

        String getWorksDesc();

        void finish();

        /**
         * These four getters are read together only when onMatchActor runs, so each must reflect
         * the form's state at that moment.
         */
        CorporationTemplate getCorPorationTemplate();

        List<CorporationMember> getCorPorationMemberList();

        List<CorporationTeacher> getCroPorationTeacherList();

        List<CorporationResult> getCorPorationResultList();
    }

    public static abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void setMatchId(String matchId);

        public abstract String getMatchType();

        public abstract void setMatchType(String type);

        public abstract List<File> getFileList();

        public abstract void onAddFile(File file);

        public abstract void onRemoveFile(int position);

        public abstract void setSelectTeacherList(List<TeacherInfo.EntityBean> teacherList);

        public abstract void setSelectProjectId(String id);

        public abstract String getSelectProjectId();

        public abstract void setImageUrlList(List<UploadFileInfo> imageUrlList);

        public abstract void setFileUrlList(List<UploadFileInfo> fileUrlList);

        /**
         * Sends the form asynchronously. The outcome is reported through BaseView's dialog and
         * toast calls, and finish runs only when the server accepts it.
         */
        public abstract void onMatchActor();

    }
}
