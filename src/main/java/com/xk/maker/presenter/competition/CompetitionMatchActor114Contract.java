/*
 * Defines the view and presenter pair for the "114" offline entry form. Beside the general file
 * list, it keeps a second list of works files with its own add, remove, read, refresh and
 * uploaded-entry calls. At submit time the view supplies a name and a WorksTemplate but no
 * description getter. The presenter can also take a reference id and an image URL together in one
 * call.
 */
package com.xk.maker.presenter.competition;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.competition.TeacherInfo;
import com.xk.maker.model.bean.competition.UploadFileInfo;
import com.xk.maker.model.bean.competition.WorksTemplate;

import java.io.File;
import java.util.List;

public class CompetitionMatchActor114Contract {

    public interface View extends BaseView {

        /**
         * Redraws the general file list, apart from the works files shown through
         * refreshWorksFileView.
         */
        void refreshFileView(List<File> mFileList);

        String getWorksName();

        WorksTemplate getWorksTeplate();

        void finish();

        /**
         * A separate refresh callback, so the works file list is redrawn on its own and not
         * through refreshFileView.
         */
        void refreshWorksFileView(List<File> workFileList);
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

        public abstract void onMatchActor();

        /**
         * Works files are handled apart from the general files added through onAddFile and removed
         * through onRemoveFile.
         */
        public abstract void addWorksFile(File workFile);

        public abstract void onRemoveWorkFile(int posion);

        public abstract List<File> getWorksFileList();

        /**
         * Takes uploaded works-file entries as their own list, next to the image and file entries
         * of the two setters above.
         */
        public abstract void setWorksFileUrlList(List<UploadFileInfo> workFileList);

        /**
         * Takes both values in one call, so a reference id and its cover image URL are always
         * given together.
         */
        public abstract void setVideoIdAndImageCover(String refId, String imageUrl);
    }
}
