/*
 * Defines the view and presenter pair for the "112" offline entry form. At submit time the view
 * supplies the entry name, the description, a SteamTemplate and a SteamResult list, and it redraws
 * the local file list on request. Compared with the other entry contracts, the presenter side adds
 * a sex getter and setter.
 */
package com.xk.maker.presenter.competition;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.competition.SteamResult;
import com.xk.maker.model.bean.competition.SteamTemplate;
import com.xk.maker.model.bean.competition.TeacherInfo;
import com.xk.maker.model.bean.competition.UploadFileInfo;

import java.io.File;
import java.util.List;

public class CompetitionMatchActor112Contract {

    public interface View extends BaseView {
        /**
         * The shown presenter calls this with its whole current file list after each successful
         * add or remove.
         */
        void refreshFileView(List<File> mFileList);

        String getWorksName();

        String getWorksDesc();

        void finish();
        /**
         * Read only when onMatchActor runs, so both getters must return the form's current input
         * at that moment.
         */
        SteamTemplate getSteamTemplateData();
        List<SteamResult> getSteamResultList();
    }

    public static abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void setMatchId(String matchId);

        public abstract String getMatchType();

        public abstract void setMatchType(String type);

        public abstract String getSex();

        public abstract void setSex(String sex);
        public abstract List<File> getFileList();

        public abstract void onAddFile(File file);

        public abstract void onRemoveFile(int position);

        public abstract void setSelectTeacherList(List<TeacherInfo.EntityBean> teacherList);

        public abstract void setSelectProjectId(String id);

        public abstract String getSelectProjectId();

        public abstract void setImageUrlList(List<UploadFileInfo> imageUrlList);

        public abstract void setFileUrlList(List<UploadFileInfo> fileUrlList);

        /**
         * Sends the form asynchronously. The result is reported through BaseView's dialog and
         * toast calls, and finish runs only on success.
         */
        public abstract void onMatchActor();
    }
}
