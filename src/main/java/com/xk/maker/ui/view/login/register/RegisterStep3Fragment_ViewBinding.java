/*
 * Binds RegisterStep3Fragment's name field, ID card field and next button to the views with
 * matching ids under source, checking each type, and nulls them on unbind. Calling unbind twice
 * throws IllegalStateException, because the first call clears target before it clears the fields.
 */
package com.xk.maker.ui.view.login.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;

public class RegisterStep3Fragment_ViewBinding implements Unbinder {
  private RegisterStep3Fragment target;

  @UiThread
  public RegisterStep3Fragment_ViewBinding(RegisterStep3Fragment target, View source) {
    this.target = target;

    target.mRealNameEdit = Utils.findRequiredViewAsType(source, R.id.et_register_name, "field 'mRealNameEdit'", EditText.class);
    target.mIDCardEdit = Utils.findRequiredViewAsType(source, R.id.et_register_IdCard, "field 'mIDCardEdit'", EditText.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mNextBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterStep3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRealNameEdit = null;
    target.mIDCardEdit = null;
    target.mNextBtn = null;
  }
}
