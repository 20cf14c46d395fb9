/*
 * Connects ResetPassStep1Fragment's two bound views. The constructor finds the user name field and
 * the next button in the given view, and each id must be present with the stated type. unbind
 * clears both fields and the target.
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

public class ResetPassStep1Fragment_ViewBinding implements Unbinder {
  private ResetPassStep1Fragment target;

  @UiThread
  public ResetPassStep1Fragment_ViewBinding(ResetPassStep1Fragment target, View source) {
    this.target = target;

    target.mUserNameEdit = Utils.findRequiredViewAsType(source, R.id.et_register_user_name, "field 'mUserNameEdit'", EditText.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mNextBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPassStep1Fragment target = this.target;
    // The target is nulled on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameEdit = null;
    target.mNextBtn = null;
  }
}
