/*
 * Connects CourseAddDiscussActivity's three view fields to the views with ids et_content,
 * btn_submit and et_discussion_content, and clears them again on unbind. The one-argument
 * constructor searches the activity window's decor view. findRequiredViewAsType fails when a view
 * is absent or of the wrong type.
 */
package com.xk.maker.ui.view.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;

public class CourseAddDiscussActivity_ViewBinding implements Unbinder {
  private CourseAddDiscussActivity target;

  @UiThread
  public CourseAddDiscussActivity_ViewBinding(CourseAddDiscussActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseAddDiscussActivity_ViewBinding(CourseAddDiscussActivity target, View source) {
    this.target = target;

    target.mContentEditView = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContentEditView'", EditText.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", TextView.class);
    target.leftNum = Utils.findRequiredViewAsType(source, R.id.et_discussion_content, "field 'leftNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAddDiscussActivity target = this.target;
    // Only the first unbind succeeds; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentEditView = null;
    target.mSubmitBtn = null;
    target.leftNum = null;
  }
}
