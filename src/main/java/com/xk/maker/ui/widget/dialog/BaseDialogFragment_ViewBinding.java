/*
 * Binds BaseDialogFragment's annotated fields to views in a source tree and routes clicks on three
 * of them to onItemClick. The constructor resolves each required view, stores it on the target,
 * and attaches a debouncing click listener. Those three views are also kept here so unbind can
 * remove their listeners. unbind may be called only once.
 */
package com.xk.maker.ui.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xk.maker.R;

public class BaseDialogFragment_ViewBinding implements Unbinder {
  private BaseDialogFragment target;

  /**
   * The three click-bound views are held so their listeners can be removed on unbind.
   */
  private View view2131296967;

  private View view2131296933;

  private View view2131296793;

  @UiThread
  public BaseDialogFragment_ViewBinding(final BaseDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent, and the message names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mLeftBtn' and method 'onItemClick'");
    target.mLeftBtn = Utils.castView(view, R.id.tv_confirm, "field 'mLeftBtn'", TextView.class);
    view2131296967 = view;
    // DebouncingOnClickListener ignores a further click, on this or any other debounced view,
    // until the current one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mRightBtn' and method 'onItemClick'");
    target.mRightBtn = Utils.castView(view, R.id.tv_cancel, "field 'mRightBtn'", TextView.class);
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // Looks up and casts in one call; these views have no click handler, so they are not kept.
    target.ll_bottom_layout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'", LinearLayout.class);
    target.view_root = Utils.findRequiredView(source, R.id.view_root, "field 'view_root'");
    view = Utils.findRequiredView(source, R.id.rl_cancel_btn, "field 'rl_cancel_btn' and method 'onItemClick'");
    target.rl_cancel_btn = Utils.castView(view, R.id.rl_cancel_btn, "field 'rl_cancel_btn'", RelativeLayout.class);
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDialogFragment target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binding no longer refers to the fragment.
    this.target = null;

    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.ll_bottom_layout = null;
    target.view_root = null;
    target.rl_cancel_btn = null;

    // Removing the listeners drops their reference to the fragment through the captured target.
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
  }
}
