/*
 * Binds the views of CompetitionMatchActor112Activity's layout to its fields and connects the
 * add-achievement view to onViewClick, then undoes both on unbind. The constructor finds each id
 * under a root view and casts it to the field's type. The add-achievement view gets only a
 * debounced click listener, with no activity field. unbind may run once: it nulls every bound
 * field, removes the listener, and throws on a repeat call.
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

public class CompetitionMatchActor112Activity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, where clearing it marks that cleanup has
   * happened.
   */
  private CompetitionMatchActor112Activity target;

  /**
   * The only view with a listener; unbind uses it to detach the handler.
   */
  private View view2131296920;

  @UiThread
  public CompetitionMatchActor112Activity_ViewBinding(CompetitionMatchActor112Activity target) {
    // Searches from the window's decor view, so the activity's content must already be set before
    // this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompetitionMatchActor112Activity_ViewBinding(final CompetitionMatchActor112Activity target,
      View source) {
    // Each lookup below throws if its id is missing under source or has an incompatible widget
    // type, naming the field in the message.
    this.target = target;

    View view;
    target.mChooseImgBtn = Utils.findRequiredViewAsType(source, R.id.ll_choose_image, "field 'mChooseImgBtn'", LinearLayout.class);
    target.mHorizonPicturelListView = Utils.findRequiredViewAsType(source, R.id.ll_picture_container, "field 'mHorizonPicturelListView'", LinearLayout.class);
    target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.et_teacher_name, "field 'mTeacherName'", EditText.class);
    target.mChooseFileBtn = Utils.findRequiredViewAsType(source, R.id.tv_choose_file, "field 'mChooseFileBtn'", TextView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", TextView.class);
    target.mFileContainer = Utils.findRequiredViewAsType(source, R.id.ll_file_container, "field 'mFileContainer'", LinearLayout.class);
    target.checkSelf = Utils.findRequiredViewAsType(source, R.id.cb_radio_self, "field 'checkSelf'", CheckBox.class);
    target.checkSelfText = Utils.findRequiredViewAsType(source, R.id.tv_radio_self, "field 'checkSelfText'", TextView.class);
    target.checkTeam = Utils.findRequiredViewAsType(source, R.id.cb_radio_team, "field 'checkTeam'", CheckBox.class);
    target.checkTeamText = Utils.findRequiredViewAsType(source, R.id.tv_radio_team, "field 'checkTeamText'", TextView.class);
    target.mWorksDesc = Utils.findRequiredViewAsType(source, R.id.et_works_desc, "field 'mWorksDesc'", EditText.class);
    target.mDescTextNum = Utils.findRequiredViewAsType(source, R.id.tv_works_desc_text_num, "field 'mDescTextNum'", TextView.class);
    target.mAchievementContainer = Utils.findRequiredViewAsType(source, R.id.ll_achievement_container, "field 'mAchievementContainer'", LinearLayout.class);
    target.mSchoolName = Utils.findRequiredViewAsType(source, R.id.et_school_name, "field 'mSchoolName'", EditText.class);
    target.mSchoolAddress = Utils.findRequiredViewAsType(source, R.id.et_school_address, "field 'mSchoolAddress'", EditText.class);
    target.mSubjectName = Utils.findRequiredViewAsType(source, R.id.et_subject_name, "field 'mSubjectName'", EditText.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'mAge'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhone'", EditText.class);
    target.mIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mIdCard'", EditText.class);
    target.mQQ = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'mQQ'", EditText.class);
    target.mStameName = Utils.findRequiredViewAsType(source, R.id.et_activity_name, "field 'mStameName'", EditText.class);
    target.mStameProject = Utils.findRequiredViewAsType(source, R.id.et_win_project, "field 'mStameProject'", EditText.class);
    target.mStameWinLevel = Utils.findRequiredViewAsType(source, R.id.et_win_level, "field 'mStameWinLevel'", EditText.class);
    target.mStameStudentNum = Utils.findRequiredViewAsType(source, R.id.et_join_student_num, "field 'mStameStudentNum'", EditText.class);
    target.checkMen = Utils.findRequiredViewAsType(source, R.id.cb_radio_men, "field 'checkMen'", CheckBox.class);
    target.checkMenText = Utils.findRequiredViewAsType(source, R.id.tv_radio_men, "field 'checkMenText'", TextView.class);
    target.checkWomen = Utils.findRequiredViewAsType(source, R.id.cb_radio_women, "field 'checkWomen'", CheckBox.class);
    target.checkWomenText = Utils.findRequiredViewAsType(source, R.id.tv_radio_women, "field 'checkWomenText'", TextView.class);
    // The message mentions only the method, because this view is used just for its click listener
    // and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.tv_add_acievement, "method 'onViewClick'");
    // Kept so unbind can clear the listener on this same instance.
    view2131296920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the captured constructor parameter, not this.target, so forwarding does not depend
        // on the field that unbind clears.
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionMatchActor112Activity target = this.target;
    // Guards against a second call: target is cleared right after this check, so any later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChooseImgBtn = null;
    target.mHorizonPicturelListView = null;
    target.mTeacherName = null;
    target.mChooseFileBtn = null;
    target.mSubmitBtn = null;
    target.mFileContainer = null;
    target.checkSelf = null;
    target.checkSelfText = null;
    target.checkTeam = null;
    target.checkTeamText = null;
    target.mWorksDesc = null;
    target.mDescTextNum = null;
    target.mAchievementContainer = null;
    target.mSchoolName = null;
    target.mSchoolAddress = null;
    target.mSubjectName = null;
    target.mAge = null;
    target.mPhone = null;
    target.mIdCard = null;
    target.mQQ = null;
    target.mStameName = null;
    target.mStameProject = null;
    target.mStameWinLevel = null;
    target.mStameStudentNum = null;
    target.checkMen = null;
    target.checkMenText = null;
    target.checkWomen = null;
    target.checkWomenText = null;

    // Detaching the listener releases the activity reference that the anonymous click handler
    // captured.
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
  }
}
