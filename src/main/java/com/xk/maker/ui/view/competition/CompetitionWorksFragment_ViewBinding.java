/*
 * Links CompetitionWorksFragment's grid field to its view and clears that field again on unbind.
 */
package com.xk.maker.ui.view.competition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;

/**
 * Binds mWorksListView from R.id.recycler_view. findRequiredViewAsType throws if that view is
 * missing or is not a RecyclerView.
 */
public class CompetitionWorksFragment_ViewBinding implements Unbinder {
  private CompetitionWorksFragment target;

  @UiThread
  public CompetitionWorksFragment_ViewBinding(CompetitionWorksFragment target,
      View source) {
    this.target = target;

    target.mWorksListView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mWorksListView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CompetitionWorksFragment target = this.target;
    // Clearing the target first makes a second unbind throw instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWorksListView = null;
  }
}
