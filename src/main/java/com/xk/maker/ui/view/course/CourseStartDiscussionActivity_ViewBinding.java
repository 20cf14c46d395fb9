/*
 * Binds the discussion screen's five view fields to their layout views by id and clears them again
 * on unbind. Each lookup throws if the view is missing or has a different type, so the layout must
 * contain all five ids.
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

public class CourseStartDiscussionActivity_ViewBinding implements Unbinder {
  private CourseStartDiscussionActivity target;

  @UiThread
  public CourseStartDiscussionActivity_ViewBinding(CourseStartDiscussionActivity target) {
    // Looks the views up across the Activity's whole window, through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseStartDiscussionActivity_ViewBinding(CourseStartDiscussionActivity target,
      View source) {
    this.target = target;

    target.mDiscussionTitle = Utils.findRequiredViewAsType(source, R.id.et_discussion_title, "field 'mDiscussionTitle'", EditText.class);
    target.mDiscussionContent = Utils.findRequiredViewAsType(source, R.id.et_discussion_content, "field 'mDiscussionContent'", EditText.class);
    target.mTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'mTitleNum'", TextView.class);
    target.mContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'mContentNum'", TextView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseStartDiscussionActivity target = this.target;
    // unbind may run only once; a second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiscussionTitle = null;
    target.mDiscussionContent = null;
    target.mTitleNum = null;
    target.mContentNum = null;
    target.mSubmitBtn = null;
  }
}
