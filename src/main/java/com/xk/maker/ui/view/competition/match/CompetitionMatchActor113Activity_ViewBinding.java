/*
 * Binds the views of CompetitionMatchActor113Activity's layout to that activity's fields, wires
 * two views to its onViewClick, and undoes all of it in unbind. Construction looks up each view by
 * resource id under a root view and stores the typed reference straight into an activity field. A
 * missing or wrong-typed view stops binding with an exception. The two clickable views are also
 * kept in this object's own fields so unbind can detach their listeners. unbind may run once,
 * after construction; a second call throws.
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
 * Holds the activity between construction and unbind; a null target means the bindings were
 * already cleared.
 */
public class CompetitionMatchActor113Activity_ViewBinding implements Unbinder {
  /**
   * Receives the views; nulled by unbind, which is how a repeated unbind is detected.
   */
  private CompetitionMatchActor113Activity target;

  /**
   * The add-teacher view, kept only so unbind can remove its click listener.
   */
  private View view2131296925;

  /**
   * The add-achievement view, kept for the same reason; the activity has no field for it.
   */
  private View view2131296920;

  @UiThread
  public CompetitionMatchActor113Activity_ViewBinding(
      CompetitionMatchActor113Activity target) {
    // Searches the whole window, because the decor view is the root of the activity's view
    // hierarchy, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompetitionMatchActor113Activity_ViewBinding(
      final CompetitionMatchActor113Activity target, View source) {
    // Stored first so that unbind can later reach the activity and tell whether the bindings are
    // still live.
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the quoted field, if the id is not found
    // under source or the view is not of the given class; binding stops there and the later fields
    // stay unset.
    target.mChooseImgBtn = Utils.findRequiredViewAsType(source, R.id.ll_choose_image, "field 'mChooseImgBtn'", LinearLayout.class);
    target.mHorizonPicturelListView = Utils.findRequiredViewAsType(source, R.id.ll_picture_container, "field 'mHorizonPicturelListView'", LinearLayout.class);
    target.mWorksName = Utils.findRequiredViewAsType(source, R.id.et_works_name, "field 'mWorksName'", EditText.class);
    target.mSchoolName = Utils.findRequiredViewAsType(source, R.id.et_school_name, "field 'mSchoolName'", EditText.class);
    target.mSchoolAddress = Utils.findRequiredViewAsType(source, R.id.et_school_address, "field 'mSchoolAddress'", EditText.class);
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
    target.mTeacherContainer = Utils.findRequiredViewAsType(source, R.id.ll_teacher_container, "field 'mTeacherContainer'", LinearLayout.class);
    target.mLeaderName = Utils.findRequiredViewAsType(source, R.id.et_leader_name, "field 'mLeaderName'", EditText.class);
    target.mLeaderClass = Utils.findRequiredViewAsType(source, R.id.et_leader_class, "field 'mLeaderClass'", EditText.class);
    target.mLeaderPhone = Utils.findRequiredViewAsType(source, R.id.et_leader_phone, "field 'mLeaderPhone'", EditText.class);
    target.mLeaderId = Utils.findRequiredViewAsType(source, R.id.et_leader_id, "field 'mLeaderId'", EditText.class);
    target.mLeaderQQ = Utils.findRequiredViewAsType(source, R.id.et_leader_qq, "field 'mLeaderQQ'", EditText.class);
    target.mMember1Name = Utils.findRequiredViewAsType(source, R.id.et_member1_name, "field 'mMember1Name'", EditText.class);
    target.mMember1Id = Utils.findRequiredViewAsType(source, R.id.et_member1_id, "field 'mMember1Id'", EditText.class);
    target.mMember1Class = Utils.findRequiredViewAsType(source, R.id.et_member1_class, "field 'mMember1Class'", EditText.class);
    target.mMember1Phone = Utils.findRequiredViewAsType(source, R.id.et_member1_phone, "field 'mMember1Phone'", EditText.class);
    target.mMember1QQ = Utils.findRequiredViewAsType(source, R.id.et_member1_qq, "field 'mMember1QQ'", EditText.class);
    target.mMember2Name = Utils.findRequiredViewAsType(source, R.id.et_member2_name, "field 'mMember2Name'", EditText.class);
    target.mMember2Id = Utils.findRequiredViewAsType(source, R.id.et_member2_id, "field 'mMember2Id'", EditText.class);
    target.mMember2Class = Utils.findRequiredViewAsType(source, R.id.et_member2_class, "field 'mMember2Class'", EditText.class);
    target.mMember2Phone = Utils.findRequiredViewAsType(source, R.id.et_member2_phone, "field 'mMember2Phone'", EditText.class);
    target.mMember2QQ = Utils.findRequiredViewAsType(source, R.id.et_member2_qq, "field 'mMember2QQ'", EditText.class);
    // Looked up once but used twice, because this view is both an activity field and a click
    // target; castView applies the same type check that findRequiredViewAsType does.
    view = Utils.findRequiredView(source, R.id.tv_add_teacher, "field 'mAddTeacherBtn' and method 'onViewClick'");
    target.mAddTeacherBtn = Utils.castView(view, R.id.tv_add_teacher, "field 'mAddTeacherBtn'", TextView.class);
    view2131296925 = view;
    // The debouncing listener drops a second click that arrives before the first one's re-enable
    // has been posted back to the main thread. Both click targets share onViewClick, which gets
    // the clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.et_teacher_name, "field 'mTeacherName'", EditText.class);
    target.mTeacherId = Utils.findRequiredViewAsType(source, R.id.et_teacher_id, "field 'mTeacherId'", EditText.class);
    target.mTeacherClass = Utils.findRequiredViewAsType(source, R.id.et_teacher_class, "field 'mTeacherClass'", EditText.class);
    target.mTeacherPhone = Utils.findRequiredViewAsType(source, R.id.et_teacher_phone, "field 'mTeacherPhone'", EditText.class);
    target.mTeacherQQ = Utils.findRequiredViewAsType(source, R.id.et_teacher_qq, "field 'mTeacherQQ'", EditText.class);
    target.mStameName = Utils.findRequiredViewAsType(source, R.id.et_activity_name, "field 'mStameName'", EditText.class);
    target.mStameProject = Utils.findRequiredViewAsType(source, R.id.et_win_project, "field 'mStameProject'", EditText.class);
    target.mStameWinLevel = Utils.findRequiredViewAsType(source, R.id.et_win_level, "field 'mStameWinLevel'", EditText.class);
    target.mStameStudent = Utils.findRequiredViewAsType(source, R.id.et_join_student, "field 'mStameStudent'", EditText.class);
    // A click target only: no activity field is set for it, so after binding it is reachable only
    // through view2131296920.
    view = Utils.findRequiredView(source, R.id.tv_add_acievement, "method 'onViewClick'");
    view2131296920 = view;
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
    // The target is read and then nulled before any field is cleared, so a second call fails at
    // the null check instead of clearing fields twice.
    CompetitionMatchActor113Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the constructor set, so the activity no longer holds views from
    // the layout after unbinding.
    target.mChooseImgBtn = null;
    target.mHorizonPicturelListView = null;
    target.mWorksName = null;
    target.mSchoolName = null;
    target.mSchoolAddress = null;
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
    target.mTeacherContainer = null;
    target.mLeaderName = null;
    target.mLeaderClass = null;
    target.mLeaderPhone = null;
    target.mLeaderId = null;
    target.mLeaderQQ = null;
    target.mMember1Name = null;
    target.mMember1Id = null;
    target.mMember1Class = null;
    target.mMember1Phone = null;
    target.mMember1QQ = null;
    target.mMember2Name = null;
    target.mMember2Id = null;
    target.mMember2Class = null;
    target.mMember2Phone = null;
    target.mMember2QQ = null;
    target.mAddTeacherBtn = null;
    target.mTeacherName = null;
    target.mTeacherId = null;
    target.mTeacherClass = null;
    target.mTeacherPhone = null;
    target.mTeacherQQ = null;
    target.mStameName = null;
    target.mStameProject = null;
    target.mStameWinLevel = null;
    target.mStameStudent = null;

    // Listeners are removed so these views stop calling into the activity, and the fields are
    // nulled so this binding holds no views either.
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
  }
}
