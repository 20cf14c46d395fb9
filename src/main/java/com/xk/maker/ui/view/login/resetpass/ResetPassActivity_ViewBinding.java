/*
 * Fills ResetPassActivity's pager field from the view with id view_pager, found under either a
 * caller-supplied root or the window's decor view. The activity reference lives only until unbind,
 * which nulls it together with the field.
 */
package com.xk.maker.ui.view.login.resetpass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;
import com.xk.maker.ui.widget.CustomViewPager;

/**
 * Looks up the annotated view of ResetPassActivity by id; unbind clears the field again.
 */
public class ResetPassActivity_ViewBinding implements Unbinder {
  private ResetPassActivity target;

  @UiThread
  public ResetPassActivity_ViewBinding(ResetPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPassActivity_ViewBinding(ResetPassActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPassActivity target = this.target;
    // The target reference doubles as the bound flag. Once unbind has nulled it, any further
    // unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
