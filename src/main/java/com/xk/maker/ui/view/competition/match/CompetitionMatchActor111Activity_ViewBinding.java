/*
 * Looks up the views of CompetitionMatchActor111Activity's layout, stores them in the activity's
 * fields, and attaches one click handler; unbind later reverses both steps. The constructor
 * searches under a root view for each id, casts the result to the field's widget type and assigns
 * it. The add-teacher view is the only one that gets both a field and a debounced listener that
 * forwards taps to onViewClick. After unbind the activity's bound fields are null and that
 * listener is removed, and a second unbind call throws.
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
 * Keeps the bound activity until unbind, which treats a null target as the sign that cleanup has
 * already run.
 */
public class CompetitionMatchActor111Activity_ViewBinding implements Unbinder {
  private CompetitionMatchActor111Activity target;

  /**
   * Holds the single view that was given a click listener, so unbind can detach it without another
   * lookup.
   */
  private View view2131296925;

  /**
   * Uses the window's decor view as the search root so every id in the activity's content is
   * reachable; the content view must already be set, or the required lookups fail.
   */
  @UiThread
  public CompetitionMatchActor111Activity_ViewBinding(CompetitionMatchActor111Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when its id is absent under source or cannot be cast to the
   * field's type, and the message names the field, so the layout ids and these fields must stay in
   * step.
   */
  @UiThread
  public CompetitionMatchActor111Activity_ViewBinding(final CompetitionMatchActor111Activity target,
      View source) {
    this.target = target;

    // Only the add-teacher view is assigned to this local, since it is the one view needing both a
    // field and a listener.
    View view;
    target.mChooseImgBtn = Utils.findRequiredViewAsType(source, R.id.ll_choose_image, "field 'mChooseImgBtn'", LinearLayout.class);
    target.mHorizonPicturelListView = Utils.findRequiredViewAsType(source, R.id.ll_picture_container, "field 'mHorizonPicturelListView'", LinearLayout.class);
    target.mWorksName = Utils.findRequiredViewAsType(source, R.id.et_works_name, "field 'mWorksName'", EditText.class);
    target.mChooseFileBtn = Utils.findRequiredViewAsType(source, R.id.tv_choose_file, "field 'mChooseFileBtn'", TextView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", TextView.class);
    target.mFileContainer = Utils.findRequiredViewAsType(source, R.id.ll_file_container, "field 'mFileContainer'", LinearLayout.class);
    target.checkSelf = Utils.findRequiredViewAsType(source, R.id.cb_radio_self, "field 'checkSelf'", CheckBox.class);
    target.checkSelfText = Utils.findRequiredViewAsType(source, R.id.tv_radio_self, "field 'checkSelfText'", TextView.class);
    target.checkTeam = Utils.findRequiredViewAsType(source, R.id.cb_radio_team, "field 'checkTeam'", CheckBox.class);
    target.checkTeamText = Utils.findRequiredViewAsType(source, R.id.tv_radio_team, "field 'checkTeamText'", TextView.class);
    target.mWorksDesc = Utils.findRequiredViewAsType(source, R.id.et_works_desc, "field 'mWorksDesc'", EditText.class);
    target.mDescTextNum = Utils.findRequiredViewAsType(source, R.id.tv_works_desc_text_num, "field 'mDescTextNum'", TextView.class);
    target.mTeacherContainer = Utils.findRequiredViewAsType(source, R.id.ll_teacher_container, "field 'mTeacherContainer'", LinearLayout.class);
    target.mLeaderName = Utils.findRequiredViewAsType(source, R.id.et_leader_name, "field 'mLeaderName'", EditText.class);
    target.mLeaderId = Utils.findRequiredViewAsType(source, R.id.et_leader_id, "field 'mLeaderId'", EditText.class);
    target.mLeaderSchool = Utils.findRequiredViewAsType(source, R.id.et_leader_school, "field 'mLeaderSchool'", EditText.class);
    target.mLeaderPhone = Utils.findRequiredViewAsType(source, R.id.et_leader_phone, "field 'mLeaderPhone'", EditText.class);
    target.mLeaderParent = Utils.findRequiredViewAsType(source, R.id.et_leader_parent, "field 'mLeaderParent'", EditText.class);
    target.mLeaderParentPhone = Utils.findRequiredViewAsType(source, R.id.et_leader_parent_phone, "field 'mLeaderParentPhone'", EditText.class);
    target.mLeaderQQ = Utils.findRequiredViewAsType(source, R.id.et_leader_qq, "field 'mLeaderQQ'", EditText.class);
    target.mMember1Name = Utils.findRequiredViewAsType(source, R.id.et_member1_name, "field 'mMember1Name'", EditText.class);
    target.mMember1Id = Utils.findRequiredViewAsType(source, R.id.et_member1_id, "field 'mMember1Id'", EditText.class);
    target.mMember1School = Utils.findRequiredViewAsType(source, R.id.et_member1_school, "field 'mMember1School'", EditText.class);
    target.mMember1Phone = Utils.findRequiredViewAsType(source, R.id.et_member1_phone, "field 'mMember1Phone'", EditText.class);
    target.mMember1ParentName = Utils.findRequiredViewAsType(source, R.id.et_member1_parent_name, "field 'mMember1ParentName'", EditText.class);
    target.mMember1ParentPhone = Utils.findRequiredViewAsType(source, R.id.et_member1_parent_phone, "field 'mMember1ParentPhone'", EditText.class);
    target.mMember1QQ = Utils.findRequiredViewAsType(source, R.id.et_member1_qq, "field 'mMember1QQ'", EditText.class);
    target.mMember2Name = Utils.findRequiredViewAsType(source, R.id.et_member2_name, "field 'mMember2Name'", EditText.class);
    target.mMember2Id = Utils.findRequiredViewAsType(source, R.id.et_member2_id, "field 'mMember2Id'", EditText.class);
    target.mMember2School = Utils.findRequiredViewAsType(source, R.id.et_member2_school, "field 'mMember2School'", EditText.class);
    target.mMember2Phone = Utils.findRequiredViewAsType(source, R.id.et_member2_phone, "field 'mMember2Phone'", EditText.class);
    target.mMember2ParentName = Utils.findRequiredViewAsType(source, R.id.et_member2_parent_name, "field 'mMember2ParentName'", EditText.class);
    target.mMember2ParentPhone = Utils.findRequiredViewAsType(source, R.id.et_member2_parent_phone, "field 'mMember2ParentPhone'", EditText.class);
    target.mMember2QQ = Utils.findRequiredViewAsType(source, R.id.et_member2_qq, "field 'mMember2QQ'", EditText.class);
    // Fetched as a plain View first so the same instance can be cast into the field and then given
    // the listener; the description names both uses for the failure message.
    view = Utils.findRequiredView(source, R.id.tv_add_teacher, "field 'mAddTeacherBtn' and method 'onViewClick'");
    target.mAddTeacherBtn = Utils.castView(view, R.id.tv_add_teacher, "field 'mAddTeacherBtn'", TextView.class);
    // Recorded here because unbind needs this exact view to clear its listener.
    view2131296925 = view;
    // The debouncing listener ignores repeated taps that arrive before the previous click's
    // handling is re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter rather than this.target, so the call still
        // reaches the activity even after unbind has cleared the field.
        target.onViewClick(p0);
      }
    });
    target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.et_teacher_name, "field 'mTeacherName'", EditText.class);
    target.mTeacherId = Utils.findRequiredViewAsType(source, R.id.et_teacher_id, "field 'mTeacherId'", EditText.class);
    target.mTeacherSchool = Utils.findRequiredViewAsType(source, R.id.et_teacher_school, "field 'mTeacherSchool'", EditText.class);
    target.mTeacherPhone = Utils.findRequiredViewAsType(source, R.id.et_teacher_phone, "field 'mTeacherPhone'", EditText.class);
    target.mTeacherQQ = Utils.findRequiredViewAsType(source, R.id.et_teacher_qq, "field 'mTeacherQQ'", EditText.class);
  }

  /**
   * Order matters: the target is taken and cleared before any field is nulled, so a repeated or
   * re-entrant call hits the guard instead of working on stale state.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompetitionMatchActor111Activity target = this.target;
    // A second unbind finds target already null and fails fast here rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChooseImgBtn = null;
    target.mHorizonPicturelListView = null;
    target.mWorksName = null;
    target.mChooseFileBtn = null;
    target.mSubmitBtn = null;
    target.mFileContainer = null;
    target.checkSelf = null;
    target.checkSelfText = null;
    target.checkTeam = null;
    target.checkTeamText = null;
    target.mWorksDesc = null;
    target.mDescTextNum = null;
    target.mTeacherContainer = null;
    target.mLeaderName = null;
    target.mLeaderId = null;
    target.mLeaderSchool = null;
    target.mLeaderPhone = null;
    target.mLeaderParent = null;
    target.mLeaderParentPhone = null;
    target.mLeaderQQ = null;
    target.mMember1Name = null;
    target.mMember1Id = null;
    target.mMember1School = null;
    target.mMember1Phone = null;
    target.mMember1ParentName = null;
    target.mMember1ParentPhone = null;
    target.mMember1QQ = null;
    target.mMember2Name = null;
    target.mMember2Id = null;
    target.mMember2School = null;
    target.mMember2Phone = null;
    target.mMember2ParentName = null;
    target.mMember2ParentPhone = null;
    target.mMember2QQ = null;
    target.mAddTeacherBtn = null;
    target.mTeacherName = null;
    target.mTeacherId = null;
    target.mTeacherSchool = null;
    target.mTeacherPhone = null;
    target.mTeacherQQ = null;

    // Removing the listener drops the anonymous class's captured reference to the activity, which
    // would otherwise stay reachable through this view.
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
  }
}
