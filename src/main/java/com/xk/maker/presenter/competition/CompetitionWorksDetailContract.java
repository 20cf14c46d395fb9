/*
 * Declares the view and presenter pair for a competition work detail screen. The presenter keeps a
 * match type, a template type and a work id, loads the work's detail, its praise state and its
 * share, collect and praise counts, and hands each result back through one View callback. Online
 * works arrive through a single callback. Offline works arrive through one callback per template
 * type, from 111 to 118, each with its own bean class. The setters have to be called before
 * getWorksDetail, because the presenter reads those values when it picks a request.
 */
package com.xk.maker.presenter.competition;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.ShareCollectPariseInfo;
import com.xk.maker.model.bean.competition.CompetitionWorksDetailInfo;
import com.xk.maker.model.bean.competition.CompetitionWorksOffLineDetailInfo117;
import com.xk.maker.model.bean.competition.CompetitionWorksOfflineDetailInfo111;
import com.xk.maker.model.bean.competition.CompetitionWorksOfflineDetailInfo112;
import com.xk.maker.model.bean.competition.CompetitionWorksOfflineDetailInfo113;
import com.xk.maker.model.bean.competition.CompetitionWorksOfflineDetailInfo114;
import com.xk.maker.model.bean.competition.CompetitionWorksOfflineDetailInfo115;
import com.xk.maker.model.bean.competition.CompetitionWorksOfflineDetailInfo116;
import com.xk.maker.model.bean.competition.CompetitionWorksOfflineDetailInfo118;
import com.xk.maker.model.bean.course.IsPariseCollectShareInfo;

public class CompetitionWorksDetailContract {

    public interface View extends BaseView {

        /**
         * 设置作品数据
         *
         * @param detailInfo
         */
        void onSetWorkDetailData(CompetitionWorksDetailInfo detailInfo);

        /**
         * The offline callbacks from 111 to 118 are called only when the match type is "2" and the
         * template type string equals the number in the method name. Each one receives the bean
         * parsed for that template.
         */
        void onSetWorkDetailOffLineData111(CompetitionWorksOfflineDetailInfo111 detailInfo);

        void onSetWorkDetailOffLineData112(CompetitionWorksOfflineDetailInfo112 detailInfo);

        void onSetWorkDetailOffLineData113(CompetitionWorksOfflineDetailInfo113 detailInfo);

        void onSetWorkDetailOffLineData114(CompetitionWorksOfflineDetailInfo114 detailInfo);

        void onSetWorkDetailOffLineData115(CompetitionWorksOfflineDetailInfo115 detailInfo);

        void onSetWorkDetailOffLineData116(CompetitionWorksOfflineDetailInfo116 detailInfo);

        void onSetWorkDetailOffLineData117(CompetitionWorksOffLineDetailInfo117 detailInfo);

        void onSetWorkDetailOffLineData118(CompetitionWorksOfflineDetailInfo118 detailInfo);

        /**
         * 播放视频
         *
         * @param playUrl
         */
        void playUrlByVideo(String playUrl);


        /**
         * Receives the current user's praise and share state for the work. It is called only for a
         * logged-in user with a non-empty work id, and only when the response body code is 200.
         */
        void onRefreshShareState(IsPariseCollectShareInfo isPariseCollectShareInfo);

        /**
         * Receives the share, collect and praise counts for the work. It is called only when the
         * response body code is 200, and no login is needed.
         */
        void refreshShareView(ShareCollectPariseInfo shareCollectPariseInfo);


    }


    /**
     * Abstract presenter bound to a View through BasePresenter. The constructor passes the view up
     * to the base class, and implementations reach it from their request callbacks.
     */
    public static abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        /**
         * 设置作品类型
         * 1线上 2线下
         *
         * @param matchType
         */
        public abstract void setMatchType(String matchType);

        /**
         * 设置模板类型
         *
         * @param templateType
         */
        public abstract void setTemplateType(String templateType);

        /**
         * 设置作品id
         *
         * @param workId
         */
        public abstract void setWorkId(String workId);

        /**
         * 获取作品详情
         */
        public abstract void getWorksDetail();

        /**
         * 获取视频url并弹出视频
         */
        public abstract void getVideoPlayUrl(String videoID);


        /**
         * 获取已赞 已分享状态
         */
        public abstract void getIsShareCollectAndParise();

        /**
         * 刷新点赞分享状态
         */
        public abstract void refreshPariseCollectShareViewData();

        /**
         * 获取分享点赞详情
         */
        public abstract void getShareCollectPariseNum();

        /**
         * 处理点赞逻辑
         */
        public abstract void onPariseClick();

    }


}
