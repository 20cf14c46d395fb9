/*
 * Wires RegisterStep5Fragment's two password fields and submit button to the views with matching
 * ids under a root view, and clears them on unbind.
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

public class RegisterStep5Fragment_ViewBinding implements Unbinder {
    private RegisterStep5Fragment target;

    @UiThread
    public RegisterStep5Fragment_ViewBinding(RegisterStep5Fragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view type does not match, and the message
        // names the field.
        target.mLoginPassEdit = Utils.findRequiredViewAsType(source, R.id.et_login_pass, "field 'mLoginPassEdit'", EditText.class);
        target.mLoginPassRepeatEdit = Utils.findRequiredViewAsType(source, R.id.et_login_pass_repeat, "field 'mLoginPassRepeatEdit'", EditText.class);
        target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mSubmitBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterStep5Fragment target = this.target;
        // Only the first unbind succeeds; any repeat throws because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means the fragment code must not touch these views after unbinding.
        target.mLoginPassEdit = null;
        target.mLoginPassRepeatEdit = null;
        target.mSubmitBtn = null;
    }
}
