/*
 * Binds the fragment's match ListView under the given source view onto mListView and clears it in
 * unbind. unbind nulls target first, so a second call throws IllegalStateException.
 */
package com.xk.maker.ui.view.competition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;

public class CompetitionDetailFragment_ViewBinding implements Unbinder {
  private CompetitionDetailFragment target;

  @UiThread
  public CompetitionDetailFragment_ViewBinding(CompetitionDetailFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_competition_match_list, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
