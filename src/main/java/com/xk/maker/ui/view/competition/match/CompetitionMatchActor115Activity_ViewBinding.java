/*
 * Binds the views of CompetitionMatchActor115Activity's layout to that activity's fields, routes
 * clicks on the add-player and add-teacher views to its onViewClick, and reverses both in unbind.
 * The constructor looks up each view by id under a root view, either the activity's decor view or
 * one that is passed in. A missing or wrong-typed view aborts binding with an exception. The two
 * clickable views are also held in fields of this object so unbind can clear their listeners.
 * unbind may be called once.
 */
package com.xk.maker.ui.view.competition.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xk.maker.R;

/**
 * A null target marks the bindings as cleared.
 */
public class CompetitionMatchActor115Activity_ViewBinding implements Unbinder {
  private CompetitionMatchActor115Activity target;

  /**
   * The add-player view, kept so unbind can remove its listener.
   */
  private View view2131296924;

  /**
   * The add-teacher view, kept for the same reason.
   */
  private View view2131296925;

  @UiThread
  public CompetitionMatchActor115Activity_ViewBinding(
      CompetitionMatchActor115Activity target) {
    // Uses the decor view, the root of the activity's window, so the activity's layout must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompetitionMatchActor115Activity_ViewBinding(final CompetitionMatchActor115Activity target,
      View source) {
    // Stored first so that unbind can reach the activity and detect an earlier unbind.
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the quoted field, if the id is absent under source or
    // the view is not a LinearLayout; the same holds for each typed lookup below.
    target.mChooseImgBtn = Utils.findRequiredViewAsType(source, R.id.ll_choose_image, "field 'mChooseImgBtn'", LinearLayout.class);
    target.mHorizonPicturelListView = Utils.findRequiredViewAsType(source, R.id.ll_picture_container, "field 'mHorizonPicturelListView'", LinearLayout.class);
    target.mChooseFileBtn = Utils.findRequiredViewAsType(source, R.id.tv_choose_file, "field 'mChooseFileBtn'", TextView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", TextView.class);
    target.mFileContainer = Utils.findRequiredViewAsType(source, R.id.ll_file_container, "field 'mFileContainer'", LinearLayout.class);
    // Fetched untyped first because the same view is both cast into an activity field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_add_player, "field 'mAddPlayerBtn' and method 'onViewClick'");
    target.mAddPlayerBtn = Utils.castView(view, R.id.tv_add_player, "field 'mAddPlayerBtn'", TextView.class);
    view2131296924 = view;
    // Debounced: a click that arrives before the previous click's re-enable is posted back to the
    // main thread is ignored. onViewClick receives the clicked view, so it can tell this view from
    // the add-teacher one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mPlayerName = Utils.findRequiredViewAsType(source, R.id.et_player_name, "field 'mPlayerName'", EditText.class);
    target.mPlayerClass = Utils.findRequiredViewAsType(source, R.id.et_player_class, "field 'mPlayerClass'", EditText.class);
    target.mPlayerId = Utils.findRequiredViewAsType(source, R.id.et_player_id, "field 'mPlayerId'", EditText.class);
    target.mPlayerSchool = Utils.findRequiredViewAsType(source, R.id.et_player_school, "field 'mPlayerSchool'", EditText.class);
    target.mPlayerPhone = Utils.findRequiredViewAsType(source, R.id.et_player_phone, "field 'mPlayerPhone'", EditText.class);
    target.checkMen = Utils.findRequiredViewAsType(source, R.id.cb_radio_men, "field 'checkMen'", CheckBox.class);
    target.checkMenText = Utils.findRequiredViewAsType(source, R.id.tv_radio_men, "field 'checkMenText'", TextView.class);
    target.checkWomen = Utils.findRequiredViewAsType(source, R.id.cb_radio_women, "field 'checkWomen'", CheckBox.class);
    target.checkWomenText = Utils.findRequiredViewAsType(source, R.id.tv_radio_women, "field 'checkWomenText'", TextView.class);
    target.mPlayerContainer = Utils.findRequiredViewAsType(source, R.id.ll_group_container, "field 'mPlayerContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_teacher, "field 'mAddTeacherBtn' and method 'onViewClick'");
    target.mAddTeacherBtn = Utils.castView(view, R.id.tv_add_teacher, "field 'mAddTeacherBtn'", TextView.class);
    view2131296925 = view;
    // Shares onViewClick with the add-player view, so clicks on either view land in the same
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.et_teacher_name, "field 'mTeacherName'", EditText.class);
    // Mirrors the player's men and women check boxes and texts for the teacher section, with the T
    // suffix keeping the two sets of fields apart.
    target.checkMenT = Utils.findRequiredViewAsType(source, R.id.cb_radio_men_teacher, "field 'checkMenT'", CheckBox.class);
    target.checkMenTextT = Utils.findRequiredViewAsType(source, R.id.tv_radio_men_teacher, "field 'checkMenTextT'", TextView.class);
    target.checkWomenT = Utils.findRequiredViewAsType(source, R.id.cb_radio_women_teacher, "field 'checkWomenT'", CheckBox.class);
    target.checkWomenTextT = Utils.findRequiredViewAsType(source, R.id.tv_radio_women_teacher, "field 'checkWomenTextT'", TextView.class);
    target.mTeacherId = Utils.findRequiredViewAsType(source, R.id.et_teacher_id, "field 'mTeacherId'", EditText.class);
    target.mTeacherSchool = Utils.findRequiredViewAsType(source, R.id.et_teacher_school, "field 'mTeacherSchool'", EditText.class);
    target.mTeacherClass = Utils.findRequiredViewAsType(source, R.id.et_teacher_class, "field 'mTeacherClass'", EditText.class);
    target.mTeacherPhone = Utils.findRequiredViewAsType(source, R.id.et_teacher_phone, "field 'mTeacherPhone'", EditText.class);
    target.mTeacherLayout = Utils.findRequiredViewAsType(source, R.id.ll_teacher_layout, "field 'mTeacherLayout'", LinearLayout.class);
    target.mPictureLayout = Utils.findRequiredViewAsType(source, R.id.ll_picture_layout, "field 'mPictureLayout'", LinearLayout.class);
    target.mTeacherTitle = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'mTeacherTitle'", TextView.class);
    // Untyped lookup: the field gets a plain View without a cast check, so any view type with this
    // id is accepted.
    target.mPictureUpTip = Utils.findRequiredView(source, R.id.tv_picture_up_state, "field 'mPictureUpTip'");
    target.mFileUpTip = Utils.findRequiredView(source, R.id.tv_file_up_state, "field 'mFileUpTip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling target before anything else makes a second unbind throw at the check
    // below.
    CompetitionMatchActor115Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set, so the activity no longer references views from
    // the released layout.
    target.mChooseImgBtn = null;
    target.mHorizonPicturelListView = null;
    target.mChooseFileBtn = null;
    target.mSubmitBtn = null;
    target.mFileContainer = null;
    target.mAddPlayerBtn = null;
    target.mPlayerName = null;
    target.mPlayerClass = null;
    target.mPlayerId = null;
    target.mPlayerSchool = null;
    target.mPlayerPhone = null;
    target.checkMen = null;
    target.checkMenText = null;
    target.checkWomen = null;
    target.checkWomenText = null;
    target.mPlayerContainer = null;
    target.mAddTeacherBtn = null;
    target.mTeacherName = null;
    target.checkMenT = null;
    target.checkMenTextT = null;
    target.checkWomenT = null;
    target.checkWomenTextT = null;
    target.mTeacherId = null;
    target.mTeacherSchool = null;
    target.mTeacherClass = null;
    target.mTeacherPhone = null;
    target.mTeacherLayout = null;
    target.mPictureLayout = null;
    target.mTeacherTitle = null;
    target.mPictureUpTip = null;
    target.mFileUpTip = null;

    // The listeners are detached so these views no longer call into the activity, and the fields
    // are nulled so this binding lets go of the views too.
    view2131296924.setOnClickListener(null);
    view2131296924 = null;
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
  }
}
