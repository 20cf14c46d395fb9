/*
 * Binds CompetitionMatchActor118Activity's form views to its fields and clears them again in
 * unbind(). The constructor looks up each id under a root view, defaulting to the window's decor
 * view, and checks the widget type. Unlike the sibling bindings, it attaches no click handlers, so
 * it keeps no extra view references and unbind() only nulls fields. unbind() throws if called
 * after the binding was already cleared.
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

public class CompetitionMatchActor118Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as cleared.
   */
  private CompetitionMatchActor118Activity target;

  @UiThread
  public CompetitionMatchActor118Activity_ViewBinding(CompetitionMatchActor118Activity target) {
    // Requires the activity's content view to be set already, since every id is searched under the
    // window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompetitionMatchActor118Activity_ViewBinding(CompetitionMatchActor118Activity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is absent or the view is not the given
    // class, so binding stops at the first bad view.
    target.mChooseImgBtn = Utils.findRequiredViewAsType(source, R.id.ll_choose_image, "field 'mChooseImgBtn'", LinearLayout.class);
    target.mHorizonPicturelListView = Utils.findRequiredViewAsType(source, R.id.ll_picture_container, "field 'mHorizonPicturelListView'", LinearLayout.class);
    target.mChooseFileBtn = Utils.findRequiredViewAsType(source, R.id.tv_choose_file, "field 'mChooseFileBtn'", TextView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", TextView.class);
    target.mFileContainer = Utils.findRequiredViewAsType(source, R.id.ll_file_container, "field 'mFileContainer'", LinearLayout.class);
    target.mTeacherContainer = Utils.findRequiredViewAsType(source, R.id.ll_teacher_container, "field 'mTeacherContainer'", LinearLayout.class);
    target.mDescTextNum = Utils.findRequiredViewAsType(source, R.id.tv_works_desc_text_num, "field 'mDescTextNum'", TextView.class);
    target.mMatchName = Utils.findRequiredViewAsType(source, R.id.et_match_name, "field 'mMatchName'", EditText.class);
    target.mMatchLevel = Utils.findRequiredViewAsType(source, R.id.et_match_level, "field 'mMatchLevel'", EditText.class);
    target.mMatchUnit = Utils.findRequiredViewAsType(source, R.id.et_match_unit, "field 'mMatchUnit'", EditText.class);
    target.mMatchPhone = Utils.findRequiredViewAsType(source, R.id.et_match_phone, "field 'mMatchPhone'", EditText.class);
    // The field name differs from the id, but the lookup goes by the id alone.
    target.mMatchCallAddress = Utils.findRequiredViewAsType(source, R.id.et_apply_call_address, "field 'mMatchCallAddress'", EditText.class);
    target.mMatchPostalCode = Utils.findRequiredViewAsType(source, R.id.et_apply_postal_code, "field 'mMatchPostalCode'", EditText.class);
    target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.et_teacher_name, "field 'mTeacherName'", EditText.class);
    target.mTeacherAge = Utils.findRequiredViewAsType(source, R.id.et_teacher_age, "field 'mTeacherAge'", EditText.class);
    target.mTeacherWorkName = Utils.findRequiredViewAsType(source, R.id.et_work_name, "field 'mTeacherWorkName'", EditText.class);
    target.mTeacherPhone = Utils.findRequiredViewAsType(source, R.id.et_teahcer_phone, "field 'mTeacherPhone'", EditText.class);
    target.mWorkDesc = Utils.findRequiredViewAsType(source, R.id.et_works_desc, "field 'mWorkDesc'", EditText.class);
    target.checkMen = Utils.findRequiredViewAsType(source, R.id.cb_radio_men, "field 'checkMen'", CheckBox.class);
    target.checkWomen = Utils.findRequiredViewAsType(source, R.id.cb_radio_women, "field 'checkWomen'", CheckBox.class);
    target.checkMenText = Utils.findRequiredViewAsType(source, R.id.tv_radio_men, "field 'checkMenText'", TextView.class);
    target.checkWomenText = Utils.findRequiredViewAsType(source, R.id.tv_radio_women, "field 'checkWomenText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taken into a local so this.target can be nulled before the fields are cleared.
    CompetitionMatchActor118Activity target = this.target;
    // A repeated unbind sees the nulled target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves every bound field null, so activity code running after unbind must not assume these
    // views exist.
    target.mChooseImgBtn = null;
    target.mHorizonPicturelListView = null;
    target.mChooseFileBtn = null;
    target.mSubmitBtn = null;
    target.mFileContainer = null;
    target.mTeacherContainer = null;
    target.mDescTextNum = null;
    target.mMatchName = null;
    target.mMatchLevel = null;
    target.mMatchUnit = null;
    target.mMatchPhone = null;
    target.mMatchCallAddress = null;
    target.mMatchPostalCode = null;
    target.mTeacherName = null;
    target.mTeacherAge = null;
    target.mTeacherWorkName = null;
    target.mTeacherPhone = null;
    target.mWorkDesc = null;
    target.checkMen = null;
    target.checkWomen = null;
    target.checkMenText = null;
    target.checkWomenText = null;
  }
}
