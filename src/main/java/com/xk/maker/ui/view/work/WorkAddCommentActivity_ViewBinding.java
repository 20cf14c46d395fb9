/*
 * Connects WorkAddCommentActivity to its layout. The constructor looks up the text field, the
 * character count and the submit button in the given view, by default the window's decor view, and
 * stores them in the activity's fields. unbind sets those fields to null and drops the activity,
 * so a second call throws IllegalStateException.
 */
package com.xk.maker.ui.view.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;

public class WorkAddCommentActivity_ViewBinding implements Unbinder {
  private WorkAddCommentActivity target;

  @UiThread
  public WorkAddCommentActivity_ViewBinding(WorkAddCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkAddCommentActivity_ViewBinding(WorkAddCommentActivity target, View source) {
    this.target = target;

    target.mContentEditView = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContentEditView'", EditText.class);
    target.leftNum = Utils.findRequiredViewAsType(source, R.id.et_discussion_content, "field 'leftNum'", TextView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkAddCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentEditView = null;
    target.leftNum = null;
    target.mSubmitBtn = null;
  }
}
