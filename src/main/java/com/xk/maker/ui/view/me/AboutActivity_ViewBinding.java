/*
 * Binds AboutActivity's introduce layout and clause text by searching the given root, or the
 * window's decor view, for their ids. The lookups run in order, and each throws if its id is
 * missing or the view is of another class, so a failure on the second leaves the first field
 * already set. unbind later nulls both fields.
 */
package com.xk.maker.ui.view.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;

/**
 * Looks up the annotated views of AboutActivity by id; unbind clears the fields again.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.mIntroduceLayout = Utils.findRequiredViewAsType(source, R.id.rl_introduce, "field 'mIntroduceLayout'", RelativeLayout.class);
    target.mClauseView = Utils.findRequiredViewAsType(source, R.id.tv_clause, "field 'mClauseView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.mIntroduceLayout = null;
    target.mClauseView = null;
  }
}
