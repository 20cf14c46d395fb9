/*
 * Connects ItemSelectorDialog's two choice fields to the tv_item1 and tv_item2 views when it is
 * built. unbind nulls both fields and then lets the parent binding clear its own fields. A second
 * unbind throws, because the stored target is cleared on the first call.
 */
package com.xk.maker.ui.view.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.xk.maker.R;
import com.xk.maker.ui.widget.dialog.BaseDialogFragment_ViewBinding;

public class ItemSelectorDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
  private ItemSelectorDialog target;

  @UiThread
  public ItemSelectorDialog_ViewBinding(ItemSelectorDialog target, View source) {
    super(target, source);
    this.target = target;

    // Fails with an error naming the field if the layout lacks the id or the view is not a
    // TextView.
    target.mItem1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'mItem1'", TextView.class);
    target.mItem2 = Utils.findRequiredViewAsType(source, R.id.tv_item2, "field 'mItem2'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemSelectorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItem1 = null;
    target.mItem2 = null;

    super.unbind();
  }
}
