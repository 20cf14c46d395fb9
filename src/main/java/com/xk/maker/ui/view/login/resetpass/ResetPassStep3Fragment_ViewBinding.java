/*
 * Wires the reset-password step-3 fragment to its layout. The constructor looks up the two
 * password inputs and the submit button in the given root view and stores them in the fragment's
 * fields, and unbind clears them. unbind only works after construction, and only once per binding.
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

public class ResetPassStep3Fragment_ViewBinding implements Unbinder {
  private ResetPassStep3Fragment target;

  @UiThread
  public ResetPassStep3Fragment_ViewBinding(ResetPassStep3Fragment target, View source) {
    this.target = target;

    target.mLoginPassEdit = Utils.findRequiredViewAsType(source, R.id.et_login_pass, "field 'mLoginPassEdit'", EditText.class);
    target.mLoginPassRepeatEdit = Utils.findRequiredViewAsType(source, R.id.et_login_pass_repeat, "field 'mLoginPassRepeatEdit'", EditText.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mSubmitBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPassStep3Fragment target = this.target;
    // Clearing target before the fields means a second unbind fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginPassEdit = null;
    target.mLoginPassRepeatEdit = null;
    target.mSubmitBtn = null;
  }
}
