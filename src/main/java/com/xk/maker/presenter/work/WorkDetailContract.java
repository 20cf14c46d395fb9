/*
 * Sets the contract for a work's detail screen. The presenter fetches the detail, the play URL,
 * the praise, collect and share counts, the user's own praise, collect and share state, the
 * comment list and the follow state. Each of these has its own view callback. Apart from
 * getVideoPlayUrl, the fetch methods take no id, so the work id comes from setWorkId.
 */
package com.xk.maker.presenter.work;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.ActionInfo;
import com.xk.maker.model.bean.ShareCollectPariseInfo;
import com.xk.maker.model.bean.course.IsPariseCollectShareInfo;
import com.xk.maker.model.bean.works.WorkCommentInfo;
import com.xk.maker.model.bean.works.WorkDetailsInfo;

/**
 * Counts and the user's own state arrive through separate callbacks: refreshShareCollectPariseView
 * takes ShareCollectPariseInfo, and onRefreshShareCollectPariseViewState takes
 * IsPariseCollectShareInfo.
 */
public class WorkDetailContract {

    //view定义
    public interface View extends BaseView {
        /**
         * 返回视频详情数据
         * @param entityBean
         */
        void onRequestDataResult(WorkDetailsInfo.EntityBean entityBean);

        /**
         * 刷新单个点赞收藏分享状态
         *
         * @param info
         */
        void onRefreshShareCollectPariseViewState(IsPariseCollectShareInfo info);

        /**
         * 刷新点赞分享收藏view 数据
         * @param info
         */
        void refreshShareCollectPariseView(ShareCollectPariseInfo info);

        /**
         * 刷新评论列表结果回调
         * @param commentInfo
         */
        void onGetCommentListData(WorkCommentInfo commentInfo);
        /**
         * 获取到播放地址的视频地址之后，将播放地址放入视频组件中开始播放
         */
        void playUrlByVideo(String urlPath);
        /**
         * 视频下获取关注详情回调
         */
        void onGetFollewDetail(ActionInfo actionInfo);
    }
    /**
     * 代理层
     */
    public abstract  static class Presenter extends BasePresenter<WorkDetailContract.View> {
        /**
         * Passes the view to BasePresenter, which gives subclasses their view reference.
         */
        public Presenter(WorkDetailContract.View view) {
            super(view);
        }

        /**
         * 获取视频详细数据
         */
        public abstract void getWorksDetailData();

        /**
         * 设置视频id
         * @param workId
         */
        public abstract void setWorkId(String workId);

        /**
         * 刷新单个点赞收藏分享状态
         *
         */
        public abstract void refreshPariseCollectShareViewData();
        /**返回视频点赞转发收藏数量结果
         */
        public abstract void getShareCollectPariseNum();

        /**
         * 显示点赞转发收藏view 刷新当前收藏点赞转发状态
         */
        public abstract void getIsShareCollectAndParise();

        /**
         * 点赞点击事件
         */
        public abstract void onPariseClick();

        /**
         * 收藏点击事件
         */
        public abstract void onCollectClick();

        /**
         * 刷新评论列表数据
         */
        public abstract void refreshCommentListData();

        /**
         * 评论的点赞事件监听回调
         * isCommentSelfPraise 是否已经被自己点赞了
         */
        public abstract void  onCommentPraiseClick(String commentId, boolean isCommentSelfPraise);

        /**
         * 获取视频播放地址
         * @param workId
         */
        public abstract void getVideoPlayUrl(String workId);
        /***
         *
         * 是否关注播放作者的视频
         */
        public abstract void getIsFollow();

        /**
         * Has no parameters or documentation, so what it does is left to the implementing
         * presenter.
         */
        public abstract void onWatchOut();

    }
}
