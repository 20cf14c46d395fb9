/*
 * Fills the seven view fields of SettingActivity by id and clears them again on unbind. A
 * constructor uses the activity's window as the lookup root, and every lookup is required and
 * typed, so a missing or mismatched view fails at bind time rather than later in a handler.
 */
package com.xk.maker.ui.view.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // inflated hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name is used in that error message.
    target.mCleanLayout = Utils.findRequiredViewAsType(source, R.id.rl_clean, "field 'mCleanLayout'", RelativeLayout.class);
    target.mAboutLayout = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'mAboutLayout'", RelativeLayout.class);
    target.mQuitBtn = Utils.findRequiredViewAsType(source, R.id.btn_quit, "field 'mQuitBtn'", TextView.class);
    target.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.iv_switch_btn, "field 'mSwitchBtn'", ImageView.class);
    target.mFlameTestBtn = Utils.findRequiredViewAsType(source, R.id.btn_flame_test, "field 'mFlameTestBtn'", Button.class);
    target.mCleanText = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'mCleanText'", TextView.class);
    target.mVersionUpdateView = Utils.findRequiredViewAsType(source, R.id.rl_version_update, "field 'mVersionUpdateView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
      // A second unbind throws, because the target reference is nulled on the first call before
      // the fields are cleared.
      if (target == null) {
          throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

    target.mCleanLayout = null;
    target.mAboutLayout = null;
    target.mQuitBtn = null;
    target.mSwitchBtn = null;
    target.mFlameTestBtn = null;
    target.mCleanText = null;
    target.mVersionUpdateView = null;
  }
}
