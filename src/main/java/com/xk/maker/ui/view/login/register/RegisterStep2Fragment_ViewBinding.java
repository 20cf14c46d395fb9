/*
 * Binds RegisterStep2Fragment's five annotated view fields to the views with matching ids under
 * source, checking each type, and nulls them again on unbind. A missing view or a wrong type fails
 * inside findRequiredViewAsType, and the description string names the field in its error.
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

public class RegisterStep2Fragment_ViewBinding implements Unbinder {
  private RegisterStep2Fragment target;

  @UiThread
  public RegisterStep2Fragment_ViewBinding(RegisterStep2Fragment target, View source) {
    this.target = target;

    target.mUserNameEdit = Utils.findRequiredViewAsType(source, R.id.et_register_user_name, "field 'mUserNameEdit'", EditText.class);
    target.mRegisterSchool = Utils.findRequiredViewAsType(source, R.id.tv_register_school, "field 'mRegisterSchool'", EditText.class);
    target.mRegisterClass = Utils.findRequiredViewAsType(source, R.id.tv_register_class, "field 'mRegisterClass'", TextView.class);
    target.mRegisterClassTip = Utils.findRequiredViewAsType(source, R.id.tv_register_class_tip, "field 'mRegisterClassTip'", TextView.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mNextBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterStep2Fragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameEdit = null;
    target.mRegisterSchool = null;
    target.mRegisterClass = null;
    target.mRegisterClassTip = null;
    target.mNextBtn = null;
  }
}
