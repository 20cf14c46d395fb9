/*
 * Binds the views of CompetitionMatchActor116Activity's layout to the activity's fields and routes
 * clicks on the add-player view to the activity's onViewClick. The constructor looks up each
 * required view by id under a root view, checks its widget type and stores it on the target. It
 * also attaches a debouncing listener to the add-player view. unbind() undoes all of this by
 * nulling every field and detaching the listener. It can run only once per binding, because a
 * second call throws.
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

public class CompetitionMatchActor116Activity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; unbind sets it to null, and that null is
   * how a later unbind call detects the binding was already cleared.
   */
  private CompetitionMatchActor116Activity target;

  /**
   * The add-player view is kept only here, not on the activity, because it is bound for its click
   * method alone; unbind needs it to remove the listener.
   */
  private View addPlayerView;

  @UiThread
  public CompetitionMatchActor116Activity_ViewBinding(CompetitionMatchActor116Activity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window;
    // the activity's content view must already be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompetitionMatchActor116Activity_ViewBinding(final CompetitionMatchActor116Activity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent under source or the view is not
    // the given class; the quoted text only names the field in that message. A failure stops
    // binding midway, leaving earlier fields assigned.
    target.mChooseImgBtn = Utils.findRequiredViewAsType(source, R.id.ll_choose_image, "field 'mChooseImgBtn'", LinearLayout.class);
    target.mHorizonPicturelListView = Utils.findRequiredViewAsType(source, R.id.ll_picture_container, "field 'mHorizonPicturelListView'", LinearLayout.class);
    target.mSchoolName = Utils.findRequiredViewAsType(source, R.id.et_school_name, "field 'mSchoolName'", EditText.class);
    target.mChooseFileBtn = Utils.findRequiredViewAsType(source, R.id.tv_choose_file, "field 'mChooseFileBtn'", TextView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", TextView.class);
    target.mFileContainer = Utils.findRequiredViewAsType(source, R.id.ll_file_container, "field 'mFileContainer'", LinearLayout.class);
    target.checkSmall = Utils.findRequiredViewAsType(source, R.id.cb_radio_small, "field 'checkSmall'", CheckBox.class);
    target.checkSmallText = Utils.findRequiredViewAsType(source, R.id.tv_radio_small, "field 'checkSmallText'", TextView.class);
    target.checkMiddle = Utils.findRequiredViewAsType(source, R.id.cb_radio_middle, "field 'checkMiddle'", CheckBox.class);
    target.checkMiddleText = Utils.findRequiredViewAsType(source, R.id.tv_radio_middle, "field 'checkMiddleText'", TextView.class);
    target.checkOther = Utils.findRequiredViewAsType(source, R.id.cb_radio_other, "field 'checkOther'", CheckBox.class);
    target.checkOtherText = Utils.findRequiredViewAsType(source, R.id.tv_radio_other, "field 'checkOtherText'", TextView.class);
    target.mPlayerName = Utils.findRequiredViewAsType(source, R.id.et_player_name, "field 'mPlayerName'", EditText.class);
    target.mPlayerClass = Utils.findRequiredViewAsType(source, R.id.et_player_class, "field 'mPlayerClass'", EditText.class);
    target.mPlayerTeacher = Utils.findRequiredViewAsType(source, R.id.et_player_teacher, "field 'mPlayerTeacher'", EditText.class);
    target.mPlayerTeacherPhone = Utils.findRequiredViewAsType(source, R.id.et_player_teacher_phone, "field 'mPlayerTeacherPhone'", EditText.class);
    target.checkMen = Utils.findRequiredViewAsType(source, R.id.cb_radio_men, "field 'checkMen'", CheckBox.class);
    target.checkMenText = Utils.findRequiredViewAsType(source, R.id.tv_radio_men, "field 'checkMenText'", TextView.class);
    target.checkWomen = Utils.findRequiredViewAsType(source, R.id.cb_radio_women, "field 'checkWomen'", CheckBox.class);
    target.checkWomenText = Utils.findRequiredViewAsType(source, R.id.tv_radio_women, "field 'checkWomenText'", TextView.class);
    target.mPlayerContainer = Utils.findRequiredViewAsType(source, R.id.ll_group_container, "field 'mPlayerContainer'", LinearLayout.class);
    target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.et_teacher_name, "field 'mTeacherName'", EditText.class);
    target.mTeacherQQ = Utils.findRequiredViewAsType(source, R.id.et_teacher_qq, "field 'mTeacherQQ'", EditText.class);
    target.mTeacherPhone = Utils.findRequiredViewAsType(source, R.id.et_teacher_phone, "field 'mTeacherPhone'", EditText.class);
    target.mWorksName = Utils.findRequiredViewAsType(source, R.id.et_works_name, "field 'mWorksName'", EditText.class);
    target.mWorksDesc = Utils.findRequiredViewAsType(source, R.id.et_works_desc, "field 'mWorksDesc'", EditText.class);
    // Looked up untyped because no field receives it; only the click handler is attached.
    View view = Utils.findRequiredView(source, R.id.tv_add_player, "method 'onViewClick'");
    addPlayerView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables on the main
    // thread, so a rapid double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so onViewClick receives the add-player view itself as
        // its argument.
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the fields below are still
    // reachable.
    CompetitionMatchActor116Activity target = this.target;
    // Makes unbind single-use: the first call nulls target, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the activity reads null, so code touching them after unbind
    // must check for null.
    target.mChooseImgBtn = null;
    target.mHorizonPicturelListView = null;
    target.mSchoolName = null;
    target.mChooseFileBtn = null;
    target.mSubmitBtn = null;
    target.mFileContainer = null;
    target.checkSmall = null;
    target.checkSmallText = null;
    target.checkMiddle = null;
    target.checkMiddleText = null;
    target.checkOther = null;
    target.checkOtherText = null;
    target.mPlayerName = null;
    target.mPlayerClass = null;
    target.mPlayerTeacher = null;
    target.mPlayerTeacherPhone = null;
    target.checkMen = null;
    target.checkMenText = null;
    target.checkWomen = null;
    target.checkWomenText = null;
    target.mPlayerContainer = null;
    target.mTeacherName = null;
    target.mTeacherQQ = null;
    target.mTeacherPhone = null;
    target.mWorksName = null;
    target.mWorksDesc = null;

    // Detaching the listener drops the anonymous object that captures the activity, so the view no
    // longer keeps the activity reachable.
    addPlayerView.setOnClickListener(null);
    addPlayerView = null;
  }
}
