/*
 * Wires RegisterStep4Fragment's four view fields to the views with matching ids under a root view,
 * and clears them again on unbind.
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

public class RegisterStep4Fragment_ViewBinding implements Unbinder {
    private RegisterStep4Fragment target;

    @UiThread
    public RegisterStep4Fragment_ViewBinding(RegisterStep4Fragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, and the message
        // names the field.
        target.mRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'mRegisterPhone'", EditText.class);
        target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mNextBtn'", TextView.class);
        target.mSendMsgBtn = Utils.findRequiredViewAsType(source, R.id.tv_send_msg, "field 'mSendMsgBtn'", TextView.class);
        target.mVerifyCodeEdit = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mVerifyCodeEdit'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterStep4Fragment target = this.target;
        // Unbinding works once; a second call throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so later calls hit the guard above.
        this.target = null;

        target.mRegisterPhone = null;
        target.mNextBtn = null;
        target.mSendMsgBtn = null;
        target.mVerifyCodeEdit = null;
    }
}
