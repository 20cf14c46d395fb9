/*
 * Binds the list view of CompetitionCommentsFragment from a given root view into the fragment, and
 * unbind sets it back to null. Unbind once per bind; a second call throws.
 */
package com.xk.maker.ui.view.competition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;

/**
 * Looks up the annotated view of CompetitionCommentsFragment by id; unbind clears the field again.
 */
public class CompetitionCommentsFragment_ViewBinding implements Unbinder {
  private CompetitionCommentsFragment target;

  @UiThread
  public CompetitionCommentsFragment_ViewBinding(CompetitionCommentsFragment target, View source) {
    this.target = target;

    // Throws if source has no view with this id or it is not a ListView; the quoted text names the
    // field in that error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionCommentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
