/*
 * Pairs a view that shows a course's comment list and resets its comment input with a presenter
 * that loads the comments and posts a rated comment for the course id it was given.
 */
package com.xk.maker.presenter.course;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.course.CourseCommentInfo;

import java.util.List;

public class CourseCommentContract {

    public interface View extends BaseView {
        void onGetCourseListResult(List<CourseCommentInfo.EntityBean.ResultDataBean> courseCommentInfoList);

        /**
         * Lets the presenter reset the comment input once the server has answered a comment post.
         */
        void clearCommentState();//发送评论后清除评论状态
    }

    public static abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void setCourseId(String id);

        public abstract void getData();

        /**
         * star is the rating sent along with the comment text.
         */
        public abstract void sendComment(String content, int star);
    }
}
