/*
 * Binds CompetitionMatchActor117Activity's form views to its fields and attaches debounced click
 * handlers to two views, the add-teacher and add-coach controls, both calling the activity's
 * onViewClick. Lookups happen in constructor order under a root view, and each throws if its id is
 * missing or has the wrong widget type. The add-teacher view serves both as a field and as a click
 * source; the add-coach view is click-only. unbind() nulls every field, detaches both listeners,
 * and throws if it is called a second time.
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

public class CompetitionMatchActor117Activity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; unbind's null check on it is what rejects a repeated call.
   */
  private CompetitionMatchActor117Activity target;

  /**
   * Kept so unbind can detach the add-teacher listener without depending on the activity's field,
   * which it nulls.
   */
  private View addTeacherView;

  /**
   * The add-coach view has no activity field, so this reference is the only way unbind can reach
   * it.
   */
  private View addCoachView;

  @UiThread
  public CompetitionMatchActor117Activity_ViewBinding(CompetitionMatchActor117Activity target) {
    // Searches ids across the entire window via its decor view; the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompetitionMatchActor117Activity_ViewBinding(final CompetitionMatchActor117Activity target, View source) {
    this.target = target;

    // A missing id or wrong view class throws IllegalStateException at that line, leaving the
    // fields already bound assigned.
    target.mChooseImgBtn = Utils.findRequiredViewAsType(source, R.id.ll_choose_image, "field 'mChooseImgBtn'", LinearLayout.class);
    target.mHorizonPicturelListView = Utils.findRequiredViewAsType(source, R.id.ll_picture_container, "field 'mHorizonPicturelListView'", LinearLayout.class);
    target.mChooseFileBtn = Utils.findRequiredViewAsType(source, R.id.tv_choose_file, "field 'mChooseFileBtn'", TextView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", TextView.class);
    target.mFileContainer = Utils.findRequiredViewAsType(source, R.id.ll_file_container, "field 'mFileContainer'", LinearLayout.class);
    target.mTeacherContainer = Utils.findRequiredViewAsType(source, R.id.ll_teacher_container, "field 'mTeacherContainer'", LinearLayout.class);
    target.mCoachContainer = Utils.findRequiredViewAsType(source, R.id.ll_coach_container, "field 'mCoachContainer'", LinearLayout.class);
    target.mApplyPerson = Utils.findRequiredViewAsType(source, R.id.et_apply_person, "field 'mApplyPerson'", EditText.class);
    target.mApplyclassLevel = Utils.findRequiredViewAsType(source, R.id.et_apply_class_level, "field 'mApplyclassLevel'", EditText.class);
    target.mApplyCount = Utils.findRequiredViewAsType(source, R.id.et_apply_count, "field 'mApplyCount'", EditText.class);
    target.mApplySchool = Utils.findRequiredViewAsType(source, R.id.et_apply_school, "field 'mApplySchool'", EditText.class);
    target.mApplyPhone = Utils.findRequiredViewAsType(source, R.id.et_apply_phone, "field 'mApplyPhone'", EditText.class);
    target.mApplyCallAddress = Utils.findRequiredViewAsType(source, R.id.et_apply_call_address, "field 'mApplyCallAddress'", EditText.class);
    target.mApplyPostalCode = Utils.findRequiredViewAsType(source, R.id.et_apply_postal_code, "field 'mApplyPostalCode'", EditText.class);
    target.mCoach1 = Utils.findRequiredViewAsType(source, R.id.et_coach1, "field 'mCoach1'", EditText.class);
    target.mCoach2 = Utils.findRequiredViewAsType(source, R.id.et_coach2, "field 'mCoach2'", EditText.class);
    // Found once untyped so the same instance can be both cast for the field and given the
    // listener; the message names both uses for the error case.
    View view = Utils.findRequiredView(source, R.id.tv_add_teacher, "field 'mAddTeacherBtn' and method 'onViewClick'");
    // castView throws if the view under this id is not a TextView.
    target.mAddTeacherBtn = Utils.castView(view, R.id.tv_add_teacher, "field 'mAddTeacherBtn'", TextView.class);
    addTeacherView = view;
    // Debouncing suppresses repeat clicks until it re-enables on the main thread, so one rapid
    // double tap adds a single teacher entry via onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.et_teacher_name, "field 'mTeacherName'", EditText.class);
    target.mTeacherBirth = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'mTeacherBirth'", EditText.class);
    target.mTeacherWorkPlace = Utils.findRequiredViewAsType(source, R.id.et_work_place, "field 'mTeacherWorkPlace'", EditText.class);
    target.mTeacherWorkName = Utils.findRequiredViewAsType(source, R.id.et_work_name, "field 'mTeacherWorkName'", EditText.class);
    target.mTeacherPhone = Utils.findRequiredViewAsType(source, R.id.et_teahcer_phone, "field 'mTeacherPhone'", EditText.class);
    target.checkMen = Utils.findRequiredViewAsType(source, R.id.cb_radio_men, "field 'checkMen'", CheckBox.class);
    target.checkWomen = Utils.findRequiredViewAsType(source, R.id.cb_radio_women, "field 'checkWomen'", CheckBox.class);
    target.checkMenText = Utils.findRequiredViewAsType(source, R.id.tv_radio_men, "field 'checkMenText'", TextView.class);
    target.checkWomenText = Utils.findRequiredViewAsType(source, R.id.tv_radio_women, "field 'checkWomenText'", TextView.class);
    // Reuses the local view variable; the add-teacher view is already saved in addTeacherView, so
    // overwriting the local loses nothing.
    view = Utils.findRequiredView(source, R.id.tv_add_coach, "method 'onViewClick'");
    addCoachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onViewClick, so it must tell the two controls apart by the
        // view it is passed.
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Held in a local so nulling this.target first still leaves the activity reachable for
    // clearing fields.
    CompetitionMatchActor117Activity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields all read null after this, including mAddTeacherBtn, even though its
    // view still exists until the layout is released.
    target.mChooseImgBtn = null;
    target.mHorizonPicturelListView = null;
    target.mChooseFileBtn = null;
    target.mSubmitBtn = null;
    target.mFileContainer = null;
    target.mTeacherContainer = null;
    target.mCoachContainer = null;
    target.mApplyPerson = null;
    target.mApplyclassLevel = null;
    target.mApplyCount = null;
    target.mApplySchool = null;
    target.mApplyPhone = null;
    target.mApplyCallAddress = null;
    target.mApplyPostalCode = null;
    target.mCoach1 = null;
    target.mCoach2 = null;
    target.mAddTeacherBtn = null;
    target.mTeacherName = null;
    target.mTeacherBirth = null;
    target.mTeacherWorkPlace = null;
    target.mTeacherWorkName = null;
    target.mTeacherPhone = null;
    target.checkMen = null;
    target.checkWomen = null;
    target.checkMenText = null;
    target.checkWomenText = null;

    // Each listener captures the activity, so removing both releases that reference from the
    // views.
    addTeacherView.setOnClickListener(null);
    addTeacherView = null;
    addCoachView.setOnClickListener(null);
    addCoachView = null;
  }
}
