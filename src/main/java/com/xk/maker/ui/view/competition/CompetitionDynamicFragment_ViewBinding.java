/*
 * Binds the fragment's ListView under the given source view onto mNoteList and clears it in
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

public class CompetitionDynamicFragment_ViewBinding implements Unbinder {
  private CompetitionDynamicFragment target;

  @UiThread
  public CompetitionDynamicFragment_ViewBinding(CompetitionDynamicFragment target, View source) {
    this.target = target;

    target.mNoteList = Utils.findRequiredViewAsType(source, R.id.lv_course_note_list, "field 'mNoteList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoteList = null;
  }
}
