/*
 * Binds MyWorksActivity's viewpager and three text views, tv_verified, tv_to_audit and
 * tv_audit_failure, under the given root or the window's decor view. Each text view is both a
 * field and a click target. Its debounced listener hands the clicked view to onViewClick, which
 * receives the same call from all three and must distinguish them. unbind nulls the four fields,
 * then removes the three listeners and drops the stored views; it throws if run twice.
 */
package com.xk.maker.ui.view.me.works;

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
 * Looks up the annotated views of MyWorksActivity by id and routes the clicks of the listed views
 * to onViewClick; unbind clears the fields and removes the listeners again.
 */
public class MyWorksActivity_ViewBinding implements Unbinder {
  private MyWorksActivity target;

  private View viewTvVerified;

  private View viewTvToAudit;

  /**
   * These stored views exist only so unbind can reach them after the activity's fields are nulled.
   */
  private View viewTvAuditFailure;

  @UiThread
  public MyWorksActivity_ViewBinding(MyWorksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWorksActivity_ViewBinding(final MyWorksActivity target, View source) {
    this.target = target;

    View view;
    // The pager is looked up first, so a layout without it fails before any listener is attached.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_verified, "field 'mVerifiedView' and method 'onViewClick'");
    target.mVerifiedView = Utils.castView(view, R.id.tv_verified, "field 'mVerifiedView'", TextView.class);
    viewTvVerified = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_audit, "field 'mTOAuditView' and method 'onViewClick'");
    target.mTOAuditView = Utils.castView(view, R.id.tv_to_audit, "field 'mTOAuditView'", TextView.class);
    viewTvToAudit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // castView throws if tv_audit_failure is not a TextView; by then the two earlier listeners are
    // already attached.
    view = Utils.findRequiredView(source, R.id.tv_audit_failure, "field 'mAuditFailureView' and method 'onViewClick'");
    target.mAuditFailureView = Utils.castView(view, R.id.tv_audit_failure, "field 'mAuditFailureView'", TextView.class);
    viewTvAuditFailure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWorksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mVerifiedView = null;
    target.mTOAuditView = null;
    target.mAuditFailureView = null;

    // Clearing each listener releases the anonymous instance that holds the activity.
    viewTvVerified.setOnClickListener(null);
    viewTvVerified = null;
    viewTvToAudit.setOnClickListener(null);
    viewTvToAudit = null;
    viewTvAuditFailure.setOnClickListener(null);
    viewTvAuditFailure = null;
  }
}
