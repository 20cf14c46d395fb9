/*
 * Fills RegisterActivity's pager field from the view with id view_pager, searching either a given
 * root view or the activity window's decor view. The binding holds the activity only until unbind,
 * which nulls both its own reference and that field.
 */
package com.xk.maker.ui.view.login.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;
import com.xk.maker.ui.widget.CustomViewPager;

/**
 * Looks up the annotated view of RegisterActivity by id; unbind clears the field again.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // This overload must run after the content view is set; otherwise the decor view holds no
    // view_pager and the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
