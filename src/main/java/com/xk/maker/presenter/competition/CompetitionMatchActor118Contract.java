/*
 * Declares what the "118" organization entry screen and its presenter exchange. The View supplies
 * the work name, description, organization template and unit list at submission time, refreshes
 * the file list and can close itself. The Presenter keeps the form state through setters and sends
 * it with onMatchActor.
 */
package com.xk.maker.presenter.competition;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.competition.OrganizationTemplate;
import com.xk.maker.model.bean.competition.OrganizationUnit;
import com.xk.maker.model.bean.competition.TeacherInfo;
import com.xk.maker.model.bean.competition.UploadFileInfo;

import java.io.File;
import java.util.List;

public class CompetitionMatchActor118Contract {

    public interface View extends BaseView {
        void refreshFileView(List<File> fileList);

        /**
         * Read once for each onMatchActor call, so it must reflect the form as it is at
         * submission.
         */
        OrganizationTemplate getOragnizationTemplate();

        void finish();

        List<OrganizationUnit> getOrganizationUnitList();

        String getWorksName();

        String getWorksDesc();

    }

    /**
     * Each setter only stores state; the request is sent by onMatchActor alone.
     */
    public static abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void setMatchId(String matchId);

        public abstract String getMatchType();

        public abstract void setMatchType(String matchType);

        public abstract List<File> getFileList();

        public abstract void onAddFile(File file);

        public abstract void onRemoveFile(int index);

        public abstract void setSelectTeacherList(List<TeacherInfo.EntityBean> teacherList);

        public abstract void setSelectProjectId(String id);

        public abstract String getSelectProjectId();

        public abstract void setImageUrlList(List<UploadFileInfo> imageList);

        public abstract void setFileUrlList(List<UploadFileInfo> fileList);

        public abstract void setTeacherSex(String sex);

        public abstract String getTeacherSex();

        /**
         * Builds and sends the entry from the stored state and reports the outcome back through
         * the View.
         */
        public abstract void onMatchActor();

    }
}
