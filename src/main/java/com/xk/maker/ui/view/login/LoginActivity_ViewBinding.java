/*
 * Connects LoginActivity's eight view fields to the views in its layout by resource id, and clears
 * them again on unbind. The one-argument constructor searches from the window's decor view, and
 * the two-argument form searches any given root view. Each lookup fails fast when a view is
 * missing or has the wrong type, so a layout change that drops one of these ids breaks binding
 * rather than leaving a null field. unbind may run only once.
 */
package com.xk.maker.ui.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the whole window, so every view set by setContentView can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each field is set by id and cast to the declared widget class. A missing id or mismatched
    // type throws right away, and the quoted field name appears in the error.
    target.login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'login'", TextView.class);
    target.mLoginAccount = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'mLoginAccount'", EditText.class);
    target.mLoginPass = Utils.findRequiredViewAsType(source, R.id.et_login_pass, "field 'mLoginPass'", EditText.class);
    target.mMissPass = Utils.findRequiredViewAsType(source, R.id.tv_miss_pass, "field 'mMissPass'", TextView.class);
    target.mWechatLogin = Utils.findRequiredViewAsType(source, R.id.iv_wechat_login, "field 'mWechatLogin'", ImageView.class);
    target.mRegisterBtn = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mRegisterBtn'", TextView.class);
    target.mEyeLayout = Utils.findRequiredViewAsType(source, R.id.ll_eye_layout, "field 'mEyeLayout'", LinearLayout.class);
    target.mEyeView = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'mEyeView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references, and later handlers must not
    // rely on these fields.
    target.login = null;
    target.mLoginAccount = null;
    target.mLoginPass = null;
    target.mMissPass = null;
    target.mWechatLogin = null;
    target.mRegisterBtn = null;
    target.mEyeLayout = null;
    target.mEyeView = null;
  }
}
