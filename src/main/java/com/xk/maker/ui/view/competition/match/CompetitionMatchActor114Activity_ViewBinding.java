/*
 * Binds the views of CompetitionMatchActor114Activity's layout to that activity's fields and
 * clears them again in unbind. The one-argument constructor searches the activity's decor view,
 * and the two-argument one searches any given root. Every lookup needs the view to exist with the
 * expected type. Nothing here attaches a click listener, so this object keeps no views of its own
 * and unbind only nulls fields. unbind may run once.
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
import butterknife.internal.Utils;

import com.xk.maker.R;

/**
 * Unlike the other bindings, this one has no view fields, because no listener has to be removed
 * later.
 */
public class CompetitionMatchActor114Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; null after unbind, which marks the binding as cleared.
   */
  private CompetitionMatchActor114Activity target;

  @UiThread
  public CompetitionMatchActor114Activity_ViewBinding(
      CompetitionMatchActor114Activity target) {
    // The decor view roots the whole window, so every id below must be in the activity's layout
    // once it is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompetitionMatchActor114Activity_ViewBinding(
      CompetitionMatchActor114Activity target, View source) {
    // Saved before the lookups so that unbind can find the activity again.
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent
    // under source or has the wrong type; the fields after the failing one stay unset.
    target.mChooseImgBtn = Utils.findRequiredViewAsType(source, R.id.ll_choose_image, "field 'mChooseImgBtn'", LinearLayout.class);
    target.mHorizonPicturelListView = Utils.findRequiredViewAsType(source, R.id.ll_picture_container, "field 'mHorizonPicturelListView'", LinearLayout.class);
    target.mWorksName = Utils.findRequiredViewAsType(source, R.id.et_works_name, "field 'mWorksName'", EditText.class);
    target.mChooseFileBtn = Utils.findRequiredViewAsType(source, R.id.tv_choose_file, "field 'mChooseFileBtn'", TextView.class);
    // A separate work-file picker and its container sit beside the general file picker and
    // container.
    target.mChooseWorkFileBtn = Utils.findRequiredViewAsType(source, R.id.tv_choose_work_file, "field 'mChooseWorkFileBtn'", TextView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", TextView.class);
    target.mWorksFileContainer = Utils.findRequiredViewAsType(source, R.id.ll_work_file_container, "field 'mWorksFileContainer'", LinearLayout.class);
    target.mFileContainer = Utils.findRequiredViewAsType(source, R.id.ll_file_container, "field 'mFileContainer'", LinearLayout.class);
    target.checkSmall = Utils.findRequiredViewAsType(source, R.id.cb_radio_small, "field 'checkSmall'", CheckBox.class);
    target.checkSmallText = Utils.findRequiredViewAsType(source, R.id.tv_radio_small, "field 'checkSmallText'", TextView.class);
    target.checkMiddle = Utils.findRequiredViewAsType(source, R.id.cb_radio_middle, "field 'checkMiddle'", CheckBox.class);
    target.checkMiddleText = Utils.findRequiredViewAsType(source, R.id.tv_radio_middle, "field 'checkMiddleText'", TextView.class);
    target.checkHigh = Utils.findRequiredViewAsType(source, R.id.cb_radio_high, "field 'checkHigh'", CheckBox.class);
    target.checkHighText = Utils.findRequiredViewAsType(source, R.id.tv_radio_high, "field 'checkHighText'", TextView.class);
    target.mTeacherPhone = Utils.findRequiredViewAsType(source, R.id.et_teacher_phone, "field 'mTeacherPhone'", EditText.class);
    target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.et_teacher_name, "field 'mTeacherName'", EditText.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.et_author_name, "field 'mAuthorName'", EditText.class);
    target.mSchoolName = Utils.findRequiredViewAsType(source, R.id.et_school_name, "field 'mSchoolName'", EditText.class);
    target.mClassName = Utils.findRequiredViewAsType(source, R.id.et_class_name, "field 'mClassName'", EditText.class);
    target.mCreateBackground = Utils.findRequiredViewAsType(source, R.id.et_create_background, "field 'mCreateBackground'", EditText.class);
    target.mFunctionDesc = Utils.findRequiredViewAsType(source, R.id.et_function_desc, "field 'mFunctionDesc'", EditText.class);
    target.mHardWareDesc = Utils.findRequiredViewAsType(source, R.id.et_hard_ware_desc, "field 'mHardWareDesc'", EditText.class);
    target.mProcedureDesc = Utils.findRequiredViewAsType(source, R.id.et_procedure_desc, "field 'mProcedureDesc'", EditText.class);
    target.mReferencesResource = Utils.findRequiredViewAsType(source, R.id.et_references_resource, "field 'mReferencesResource'", EditText.class);
    target.mOtherDesc = Utils.findRequiredViewAsType(source, R.id.et_other_desc, "field 'mOtherDesc'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking the target and then nulling it makes a second unbind fail at the check below rather
    // than repeat the clearing.
    CompetitionMatchActor114Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor set, so the activity drops its references to the
    // released views.
    target.mChooseImgBtn = null;
    target.mHorizonPicturelListView = null;
    target.mWorksName = null;
    target.mChooseFileBtn = null;
    target.mChooseWorkFileBtn = null;
    target.mSubmitBtn = null;
    target.mWorksFileContainer = null;
    target.mFileContainer = null;
    target.checkSmall = null;
    target.checkSmallText = null;
    target.checkMiddle = null;
    target.checkMiddleText = null;
    target.checkHigh = null;
    target.checkHighText = null;
    target.mTeacherPhone = null;
    target.mTeacherName = null;
    target.mAuthorName = null;
    target.mSchoolName = null;
    target.mClassName = null;
    target.mCreateBackground = null;
    target.mFunctionDesc = null;
    target.mHardWareDesc = null;
    target.mProcedureDesc = null;
    target.mReferencesResource = null;
    target.mOtherDesc = null;
  }
}
