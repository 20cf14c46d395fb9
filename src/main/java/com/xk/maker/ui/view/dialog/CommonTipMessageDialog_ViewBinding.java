/*
 * Connects CommonTipMessageDialog's message text field to the tv_tip view when it is built, and
 * nulls that field on unbind before the parent binding clears its own fields. Calling unbind twice
 * throws, because the first call clears the stored target.
 */
package com.xk.maker.ui.view.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.xk.maker.R;
import com.xk.maker.ui.widget.dialog.BaseDialogFragment_ViewBinding;

public class CommonTipMessageDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
  private CommonTipMessageDialog target;

  @UiThread
  public CommonTipMessageDialog_ViewBinding(CommonTipMessageDialog target, View source) {
    super(target, source);
    this.target = target;

    // Fails with an error naming mTipText if the layout has no tv_tip view or that view is not a
    // TextView.
    target.mTipText = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTipText'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonTipMessageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipText = null;

    super.unbind();
  }
}
