/*
 * Wires MeFragment to its layout from a root view the caller passes. The constructor fills six
 * view fields and gives nine views a debounced click listener, each handing the clicked view to
 * onClicks, which must tell them apart by that view. face and btn_login are both fields and click
 * targets; the other seven clickable views are kept only in this binding. unbind nulls the
 * fragment fields, then detaches every listener, and may run only once.
 */
package com.xk.maker.ui.view.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xk.maker.R;
import com.xk.maker.ui.widget.RoundnessImageView;

/**
 * Looks up the annotated views of MeFragment by id and routes the clicks of the listed views to
 * onClicks; unbind clears the fields and removes the listeners again.
 */
public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * Views that carry a listener are held here, even when the fragment also has a field for them.
   * unbind nulls the fragment fields first and still needs these views to remove the listeners.
   */
  private View viewFace;

  private View viewBtnLogin;

  private View viewRlMyCollect;

  private View viewRlMyShare;

  private View viewRlMsgBack;

  private View viewRlSetting;

  private View viewRlMyStudy;

  private View viewRlMyWorks;

  private View viewRlMessageCenter;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener: findRequiredView fetches the view,
    // castView then checks that it is a RoundnessImageView, and the same object is stored and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.face, "field 'faceView' and method 'onClicks'");
    target.faceView = Utils.castView(view, R.id.face, "field 'faceView'", RoundnessImageView.class);
    viewFace = view;
    // The debouncing base ignores further clicks, on this or any other debounced view, until a
    // task it posts to the main thread has run, so a fast double tap calls onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginButton' and method 'onClicks'");
    target.mLoginButton = Utils.castView(view, R.id.btn_login, "field 'mLoginButton'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.mLoginControllerView = Utils.findRequiredViewAsType(source, R.id.rl_login_show_layout, "field 'mLoginControllerView'", LinearLayout.class);
    target.mBackgroundLayout = Utils.findRequiredViewAsType(source, R.id.ll_me_background_layout, "field 'mBackgroundLayout'", LinearLayout.class);
    // mExplaneView is kept as a plain View with no cast, so any view class under that id is
    // accepted.
    target.mExplaneView = Utils.findRequiredView(source, R.id.explane_view, "field 'mExplaneView'");
    // These seven ids are bound only for clicks. The message names just the method, and no
    // fragment field is set.
    view = Utils.findRequiredView(source, R.id.rl_my_collect, "method 'onClicks'");
    viewRlMyCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_share, "method 'onClicks'");
    viewRlMyShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg_back, "method 'onClicks'");
    viewRlMsgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onClicks'");
    viewRlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_study, "method 'onClicks'");
    viewRlMyStudy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_works, "method 'onClicks'");
    viewRlMyWorks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_center, "method 'onClicks'");
    viewRlMessageCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so its code must not touch them until a new
    // binding is made.
    target.faceView = null;
    target.mUserName = null;
    target.mLoginButton = null;
    target.mLoginControllerView = null;
    target.mBackgroundLayout = null;
    target.mExplaneView = null;

    // Removing each listener drops the anonymous instance that holds the fragment, so the views no
    // longer keep it reachable.
    viewFace.setOnClickListener(null);
    viewFace = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewRlMyCollect.setOnClickListener(null);
    viewRlMyCollect = null;
    viewRlMyShare.setOnClickListener(null);
    viewRlMyShare = null;
    viewRlMsgBack.setOnClickListener(null);
    viewRlMsgBack = null;
    viewRlSetting.setOnClickListener(null);
    viewRlSetting = null;
    viewRlMyStudy.setOnClickListener(null);
    viewRlMyStudy = null;
    viewRlMyWorks.setOnClickListener(null);
    viewRlMyWorks = null;
    viewRlMessageCenter.setOnClickListener(null);
    viewRlMessageCenter = null;
  }
}
