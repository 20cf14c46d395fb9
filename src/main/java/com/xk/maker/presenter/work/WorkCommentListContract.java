/*
 * Sets the contract between the comment list of a work and its presenter. The view gets comments
 * through two callbacks: one replaces the list on a pull-to-refresh and one appends a page on
 * load-more. The presenter handles paging, praise toggling on single comments, and setting the
 * work id and the id of the comment being replied to, and it can report whether a load is in
 * flight.
 */
package com.xk.maker.presenter.work;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.works.WorkCommentInfo;

import java.util.List;

/**
 * des: 作品评论列表契约类
 */
public class WorkCommentListContract {
    //view定义
    public interface View extends BaseView {

        /**
         * 下拉刷新获取评论列表结果回调
         */
        void onRefreshResult(List<WorkCommentInfo.EntityBean.ResultDataBeanX> dataBeanList);

        /**
         * 上拉加载获取评论列表结果回调
         */
        void onLoadMoreResult(List<WorkCommentInfo.EntityBean.ResultDataBeanX> dataBeanList);
    }

    //presenter定义
    public  static abstract class Presenter extends BasePresenter<View> {

        /**
         * Private to this abstract class, so subclasses cannot read it and keep their own work id.
         */
        private String workId;

        /**
         * Passes the view up to BasePresenter, which subclasses then use as view.
         */
        public Presenter(View view) {
            super(view);
        }

        /**
         * 更新评论列表数据
         */
        public abstract void onRefreshDataList();
        /**
         * 加载更多评论列表数据
         */
        public abstract void onLoadMoreCoureDataList();
        /**
         * 获取返回的评论列表信息
         */
        public abstract WorkCommentInfo getCommentInfo();
        /**
         * 是否已经有请求
         */
        public abstract boolean isRequest();

        /**
         * 点赞和取消点赞回调  isSelefPraise是否是已经被自己点赞 true
         * @param isSelefPraise
         */
        public abstract void onCommentPraiseClick(String commentId, boolean isSelefPraise);

        /**
         * 设置作品ID
         * @param workId
         */
        public abstract void setWorkId(String workId);

        /**
         * 设置回复的评论ID
         * @param pid
         */
        public abstract void setPid(String pid);
    }
}
