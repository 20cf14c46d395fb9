/*
 * The binding assigns three view fields of HomeActivity from the source view, and unbind sets them
 * to null. Each binding can be unbound only once.
 */
package com.xk.maker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Looks up the annotated views of HomeActivity by id; unbind clears the fields again.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the source, so views anywhere in the activity's window are
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted string names the field in that error.
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.ll_home_title_layout, "field 'mSearchLayout'", RelativeLayout.class);
    target.mTitleImage = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mTitleImage'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchLayout = null;
    target.mTitleImage = null;
    target.mTitleText = null;
  }
}
