/*
 * Binds FeedBackActivity's content input, submit view and leftNum text, in that order, from ids
 * under the given root or the window's decor view. Both the submit view and leftNum are typed as
 * TextView, so any TextView subclass found under those ids passes the type check. unbind nulls the
 * three fields once; a second call throws.
 */
package com.xk.maker.ui.view.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;

/**
 * Looks up the annotated views of FeedBackActivity by id; unbind clears the fields again.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Searching the decor view needs the content view to be set already, or every required lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.mContentEditView = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContentEditView'", EditText.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", TextView.class);
    target.leftNum = Utils.findRequiredViewAsType(source, R.id.et_discussion_content, "field 'leftNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentEditView = null;
    target.mSubmitBtn = null;
    target.leftNum = null;
  }
}
