/*
 * Binds MyShareActivity's tv_to_audit and tv_verified text views and its viewpager, looking under
 * the given root or the window's decor view. The two text views also get debounced listeners that
 * pass the clicked view to onViewClick. unbind nulls the fields, removes both listeners and clears
 * the stored views; it throws if the binding was already cleared.
 */
package com.xk.maker.ui.view.me.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xk.maker.R;

/**
 * Looks up the annotated views of MyShareActivity by id and routes the clicks of the listed views
 * to onViewClick; unbind clears the fields and removes the listeners again.
 */
public class MyShareActivity_ViewBinding implements Unbinder {
  private MyShareActivity target;

  /**
   * Held separately so unbind can detach the listener after it has nulled the activity's field for
   * the same view.
   */
  private View viewTvToAudit;

  private View viewTvVerified;

  @UiThread
  public MyShareActivity_ViewBinding(MyShareActivity target) {
    // Requires the content view to be set already, because the ids are searched under the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShareActivity_ViewBinding(final MyShareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_to_audit, "field 'mTOAuditView' and method 'onViewClick'");
    target.mTOAuditView = Utils.castView(view, R.id.tv_to_audit, "field 'mTOAuditView'", TextView.class);
    viewTvToAudit = view;
    // After a click, further clicks on any debounced view are ignored until a main-thread task
    // re-enables them, so a double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verified, "field 'mVerifiedView' and method 'onViewClick'");
    target.mVerifiedView = Utils.castView(view, R.id.tv_verified, "field 'mVerifiedView'", TextView.class);
    viewTvVerified = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTOAuditView = null;
    target.mVerifiedView = null;
    target.mViewPager = null;

    viewTvToAudit.setOnClickListener(null);
    viewTvToAudit = null;
    viewTvVerified.setOnClickListener(null);
    viewTvVerified = null;
  }
}
