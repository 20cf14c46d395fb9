/*
 * Connects TowItemSelectorDialog's two wheel fields to the views with ids loopView1 and loopView2,
 * and releases them again. The constructor fills the fields after the parent binding runs, and
 * unbind clears them before handing over to the parent.
 */
package com.xk.maker.ui.view.dialog;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.weigan.loopview.LoopView;
import com.xk.maker.R;
import com.xk.maker.ui.widget.dialog.BaseDialogFragment_ViewBinding;

public class TowItemSelectorDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
  private TowItemSelectorDialog target;

  @UiThread
  public TowItemSelectorDialog_ViewBinding(TowItemSelectorDialog target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type. The quoted field
    // name appears in that error.
    target.mLoopView1 = Utils.findRequiredViewAsType(source, R.id.loopView1, "field 'mLoopView1'", LoopView.class);
    target.mLoopView2 = Utils.findRequiredViewAsType(source, R.id.loopView2, "field 'mLoopView2'", LoopView.class);
  }

  @Override
  public void unbind() {
    TowItemSelectorDialog target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoopView1 = null;
    target.mLoopView2 = null;

    super.unbind();
  }
}
