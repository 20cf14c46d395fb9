/*
 * Fills MyWorksFragment's mWorksListView from recycler_view and swipeRefreshLayout from
 * swipe_refresh_layout, both searched in the root view the caller passes. Either lookup throws on
 * a missing id or a view of another class. unbind nulls the two fields and the stored fragment,
 * and a second unbind throws.
 */
package com.xk.maker.ui.view.me.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;

/**
 * Looks up the annotated views of MyWorksFragment by id; unbind clears the fields again.
 */
public class MyWorksFragment_ViewBinding implements Unbinder {
  private MyWorksFragment target;

  @UiThread
  public MyWorksFragment_ViewBinding(MyWorksFragment target, View source) {
    this.target = target;

    target.mWorksListView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mWorksListView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWorksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWorksListView = null;
    target.swipeRefreshLayout = null;
  }
}
