/*
 * Defines the view callbacks and presenter operations for course notes. The view gets a chapter
 * list for a spinner and the note rows to show.
 */
package com.xk.maker.presenter.course;

import com.xk.maker.base.BasePresenter;
import com.xk.maker.base.BaseView;
import com.xk.maker.model.bean.course.CourseChapter;
import com.xk.maker.model.bean.course.CourseNoteInfo;

import java.util.List;

/**
 * 课程笔记
 */
public class CourseNoteContract {

    public interface View extends BaseView {

        void refreshSpinner(List<CourseChapter> mCourseChapterList);

        void refreshNoteList(List<CourseNoteInfo.EntityBean.ResultDataBean> mNoteList);

    }

    public static abstract class Presenter extends BasePresenter<View> {

        private String selectionId;

        public Presenter(View view) {
            super(view);
        }

        public abstract void setCourseId(String id);


        public abstract void setSelectionId(String id);

        public abstract void getData();

        /**
         * Filters the notes by the chapter at the given spinner position.
         */
        public abstract void refreshNoteList(int pos);
    }
}
