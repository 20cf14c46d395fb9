/*
 * Binds the list view of CheckBoxSelectorDialog on top of the bindings of
 * BaseDialogFragment_ViewBinding and undoes both in unbind.
 */
package com.xk.maker.ui.view.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.xk.maker.R;
import com.xk.maker.ui.widget.dialog.BaseDialogFragment_ViewBinding;

/**
 * Looks up the annotated view of CheckBoxSelectorDialog by id; unbind clears the field again.
 */
public class CheckBoxSelectorDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
  private CheckBoxSelectorDialog target;

  @UiThread
  public CheckBoxSelectorDialog_ViewBinding(CheckBoxSelectorDialog target, View source) {
    // The base bindings run first, so the base class's views are in place before this class's
    // lookup.
    super(target, source);
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    CheckBoxSelectorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    // Runs after this class's field is cleared, so subclass bindings are undone before base ones.
    super.unbind();
  }
}
