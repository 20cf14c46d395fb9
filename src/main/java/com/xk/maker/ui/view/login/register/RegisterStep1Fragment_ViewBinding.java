/*
 * Binds RegisterStep1Fragment's two button fields to the views with matching ids under the given
 * root view, and sets them back to null on unbind.
 */
package com.xk.maker.ui.view.login.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;

public class RegisterStep1Fragment_ViewBinding implements Unbinder {
  private RegisterStep1Fragment target;

  @UiThread
  public RegisterStep1Fragment_ViewBinding(RegisterStep1Fragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or if the view found is not a
    // RelativeLayout.
    target.mTeacherRegisterBtn = Utils.findRequiredViewAsType(source, R.id.rl_teacher_register, "field 'mTeacherRegisterBtn'", RelativeLayout.class);
    target.mStudentReigsterBtn = Utils.findRequiredViewAsType(source, R.id.rl_student_register, "field 'mStudentReigsterBtn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterStep1Fragment target = this.target;
    // A second unbind throws, because the target reference is set to null before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTeacherRegisterBtn = null;
    target.mStudentReigsterBtn = null;
  }
}
