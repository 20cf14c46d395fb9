/*
 * Connects ResetPassStep2Fragment's four bound views. The constructor finds the phone-or-email
 * field, next button, send-code label and code field in the given view, and each must exist with
 * the stated type. unbind nulls all four along with the target.
 */
package com.xk.maker.ui.view.login.resetpass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;

public class ResetPassStep2Fragment_ViewBinding implements Unbinder {
  private ResetPassStep2Fragment target;

  @UiThread
  public ResetPassStep2Fragment_ViewBinding(ResetPassStep2Fragment target, View source) {
    this.target = target;

    target.mRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'mRegisterPhone'", EditText.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mNextBtn'", TextView.class);
    target.mSendMsgBtn = Utils.findRequiredViewAsType(source, R.id.tv_send_msg, "field 'mSendMsgBtn'", TextView.class);
    target.mVerifyCodeEdit = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mVerifyCodeEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPassStep2Fragment target = this.target;
    // The target is nulled on the first call, so calling unbind a second time throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view hierarchy be released while the fragment object lives on.
    target.mRegisterPhone = null;
    target.mNextBtn = null;
    target.mSendMsgBtn = null;
    target.mVerifyCodeEdit = null;
  }
}
