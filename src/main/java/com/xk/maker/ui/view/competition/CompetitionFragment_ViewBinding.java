/*
 * Binds the recycler view and swipe refresh layout of CompetitionFragment from a given root view,
 * and unbind sets both fields back to null. Because unbind nulls this.target first, calling it
 * twice throws IllegalStateException.
 */
package com.xk.maker.ui.view.competition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;

/**
 * Looks up the annotated views of CompetitionFragment by id; unbind clears the fields again.
 */
public class CompetitionFragment_ViewBinding implements Unbinder {
  private CompetitionFragment target;

  @UiThread
  public CompetitionFragment_ViewBinding(CompetitionFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
