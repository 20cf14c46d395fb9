/*
 * Declares how a match entry screen and its presenter divide the work. The view provides a
 * practice template, a teacher list, a list of coach names as strings, and the works name and
 * description, and it receives file-list refreshes and a finish call. Unlike the 115 and 116
 * contracts, the presenter side declares teacher-sex accessors but none for the player's sex.
 */
package com.xk.maker.presenter.competition;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.competition.PracticeTeacher;
import com.xk.maker.model.bean.competition.PracticeTemplate;
import com.xk.maker.model.bean.competition.TeacherInfo;
import com.xk.maker.model.bean.competition.UploadFileInfo;

import java.io.File;
import java.util.List;

public class CompetitionMatchActor117Contract {

    public interface View extends BaseView {
        /**
         * Takes the whole attachment list rather than a single change, so the view redraws from
         * the list it is given.
         */
        void refreshFileView(List<File> list);

        void finish();

        /**
         * Returns PracticeTeacher entries, not the DeclareTeacherInfo type used by the 116
         * contract.
         */
        List<PracticeTeacher> getDeclearTeacherList();

        /**
         * Coaches come as plain strings, not as member objects.
         */
        List<String> getCoachList();

        PracticeTemplate getPracticeTemplate();

        String getWorksName();

        String getWorksDesc();
    }

    public static abstract class Presenter extends BasePresenter<View> {

        /**
         * Passes the view to BasePresenter so that implementations can reach it through the
         * inherited view field.
         */
        public Presenter(View view) {
            super(view);
        }

        /**
         * 设置赛事id
         *
         * @param matchId
         */
        public abstract void setMatchId(String matchId);

        /**
         * 设置指导老师性别
         *
         * @param sex
         */
        public abstract void setTeacherSex(String sex);

        /**
         * 获取指导老师性别
         */
        public abstract String getTeacherSex();

        /**
         * 获取赛事类型
         */
        public abstract String getMatchType();

        /**
         * 设置赛事类型
         *
         * @param matchType
         */
        public abstract void setMatchType(String matchType);

        /**
         * 获取附件列表
         */
        public abstract List<File> getFileList();

        /**
         * 添加附件
         *
         * @param file
         */
        public abstract void onAddFile(File file);

        /**
         * 删除附件
         *
         * @param index
         */
        public abstract void onRemoveFile(int index);


        /**
         * 设置已选教师列表
         *
         * @param selectTeacherList
         */
        public abstract void setSelectTeacherList(List<TeacherInfo.EntityBean> selectTeacherList);

        /**
         * 设置已选辅导项目id
         *
         * @param selectProjectId
         */
        public abstract void setSelectProjectId(String selectProjectId);

        /**
         * 获取已选辅导项目id
         */
        public abstract String getSelectProjectId();

        /**
         * 设置图片地址
         *
         * @param imageUrlList
         */
        public abstract void setImageUrlList(List<UploadFileInfo> imageUrlList);

        /**
         * 设置文件地址
         *
         * @param fileUrlList
         */
        public abstract void setFileUrlList(List<UploadFileInfo> fileUrlList);

        /**
         * 提交作品
         */
        public abstract void onMatchActor();

    }
}
