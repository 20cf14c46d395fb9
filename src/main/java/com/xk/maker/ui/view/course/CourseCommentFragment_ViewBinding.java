/*
 * Binds CourseCommentFragment's comment ListView to the view with id lv_course_comment_list under
 * the given root. unbind sets the field back to null, and the fragment's null check in
 * onGetCourseListResult relies on that.
 */
package com.xk.maker.ui.view.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;

public class CourseCommentFragment_ViewBinding implements Unbinder {
  private CourseCommentFragment target;

  @UiThread
  public CourseCommentFragment_ViewBinding(CourseCommentFragment target, View source) {
    this.target = target;

    target.mCommentList = Utils.findRequiredViewAsType(source, R.id.lv_course_comment_list, "field 'mCommentList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCommentFragment target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentList = null;
  }
}
