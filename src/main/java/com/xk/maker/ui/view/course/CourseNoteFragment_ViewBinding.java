/*
 * ButterKnife binding: the constructor finds the required ListView by id in the source view and
 * stores it in target.mNoteList, and unbind clears it.
 */
package com.xk.maker.ui.view.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;

public class CourseNoteFragment_ViewBinding implements Unbinder {
  private CourseNoteFragment target;

  @UiThread
  public CourseNoteFragment_ViewBinding(CourseNoteFragment target, View source) {
    this.target = target;

    target.mNoteList = Utils.findRequiredViewAsType(source, R.id.lv_course_note_list, "field 'mNoteList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseNoteFragment target = this.target;
    // A second unbind finds target null and throws, so the bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoteList = null;
  }
}
