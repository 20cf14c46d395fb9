/*
 * Binds three text views of CompetitionDynamicDetailActivity into its fields and clears them on
 * unbind. The one-argument constructor searches the window's decor view, so the activity's layout
 * must already be set when it runs.
 */
package com.xk.maker.ui.view.competition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;

/**
 * Looks up the annotated views of CompetitionDynamicDetailActivity by id; unbind clears the fields
 * again.
 */
public class CompetitionDynamicDetailActivity_ViewBinding implements Unbinder {
  private CompetitionDynamicDetailActivity target;

  @UiThread
  public CompetitionDynamicDetailActivity_ViewBinding(CompetitionDynamicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompetitionDynamicDetailActivity_ViewBinding(CompetitionDynamicDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView, so a layout lacking
    // one stops binding partway.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionDynamicDetailActivity target = this.target;
    // Because this.target is nulled right after this check, a repeat call fails here instead of
    // writing into the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTime = null;
    target.mContent = null;
  }
}
