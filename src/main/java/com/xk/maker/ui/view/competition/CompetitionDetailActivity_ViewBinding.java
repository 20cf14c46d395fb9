/*
 * Binds the views of a CompetitionDetailActivity layout onto the activity's fields and sends
 * clicks on six of them to target.onViewClick; unbind undoes both. The constructors find each view
 * under the given source view and cast it to the field's type. The six clickable views are also
 * kept in this object's own fields, so unbind can detach their listeners without looking them up
 * again. unbind may run only once: it clears target first, so a second call throws
 * IllegalStateException.
 */
package com.xk.maker.ui.view.competition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xk.maker.R;
import com.xk.maker.ui.widget.CustomizedProgressBar;

public class CompetitionDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private CompetitionDetailActivity target;

  /**
   * Each of the six View fields below holds one clickable view found in the constructor, kept
   * until unbind removes its listener.
   */
  private View view2131296981;

  private View view2131296957;

  private View view2131296959;

  private View view2131296964;

  private View view2131296958;

  private View view2131296357;

  @UiThread
  public CompetitionDetailActivity_ViewBinding(CompetitionDetailActivity target) {
    // Searches from the window's decor view, so every bound id must already be in the activity's
    // window. Call this only after the content view is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompetitionDetailActivity_ViewBinding(final CompetitionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id under source and casts it to the given class. The quoted
    // string only names the field in the error raised when the view is missing or has the wrong
    // type.
    target.mCompetitionTitle = Utils.findRequiredViewAsType(source, R.id.tv_competition_title, "field 'mCompetitionTitle'", TextView.class);
    target.mCompetitionImage = Utils.findRequiredViewAsType(source, R.id.iv_competition_image, "field 'mCompetitionImage'", ImageView.class);
    target.mCompetitionStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mCompetitionStatus'", TextView.class);
    target.mCompetitionGroup = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'mCompetitionGroup'", TextView.class);
    target.mCompetitionApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_competition_apply_time, "field 'mCompetitionApplyTime'", TextView.class);
    target.mCompetitionStartTime = Utils.findRequiredViewAsType(source, R.id.tv_competition_start_time, "field 'mCompetitionStartTime'", TextView.class);
    // For clickable views the lookup and the cast are split, so the plain View can be stored for
    // unbind and given a listener. The message names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.tv_course_submit_btn, "field 'mRequestBtn' and method 'onViewClick'");
    target.mRequestBtn = Utils.castView(view, R.id.tv_course_submit_btn, "field 'mRequestBtn'", TextView.class);
    view2131296981 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run after an
    // accepted click, so a fast double tap calls onViewClick once. The one shared handler tells
    // the views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_competition_detail, "field 'mCompetionDetailTitle' and method 'onViewClick'");
    target.mCompetionDetailTitle = Utils.castView(view, R.id.tv_competition_detail, "field 'mCompetionDetailTitle'", TextView.class);
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_competition_dynamic, "field 'mCompetionDynamicTitle' and method 'onViewClick'");
    target.mCompetionDynamicTitle = Utils.castView(view, R.id.tv_competition_dynamic, "field 'mCompetionDynamicTitle'", TextView.class);
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_competition_works, "field 'mCompetionWorksTitle' and method 'onViewClick'");
    target.mCompetionWorksTitle = Utils.castView(view, R.id.tv_competition_works, "field 'mCompetionWorksTitle'", TextView.class);
    view2131296964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_competition_discussion, "field 'mCompetionDiscussionTitle' and method 'onViewClick'");
    target.mCompetionDiscussionTitle = Utils.castView(view, R.id.tv_competition_discussion, "field 'mCompetionDiscussionTitle'", TextView.class);
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The CheckBox also reports to onViewClick. A click listener does not stop the box from
    // toggling its own checked state first.
    view = Utils.findRequiredView(source, R.id.cb_talck, "field 'mTalckaBtn' and method 'onViewClick'");
    target.mTalckaBtn = Utils.castView(view, R.id.cb_talck, "field 'mTalckaBtn'", CheckBox.class);
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These three progress views are bound without listeners.
    target.mHorScrollView = Utils.findRequiredViewAsType(source, R.id.hs_progress_layout, "field 'mHorScrollView'", HorizontalScrollView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressBar'", CustomizedProgressBar.class);
    target.mProgressContainer = Utils.findRequiredViewAsType(source, R.id.ll_progress_container, "field 'mProgressContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionDetailActivity target = this.target;
    // Reading and clearing target before any other step makes a second unbind fail at once instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the old views. Any later use of them in the activity then
    // fails with a NullPointerException.
    target.mCompetitionTitle = null;
    target.mCompetitionImage = null;
    target.mCompetitionStatus = null;
    target.mCompetitionGroup = null;
    target.mCompetitionApplyTime = null;
    target.mCompetitionStartTime = null;
    target.mRequestBtn = null;
    target.mCompetionDetailTitle = null;
    target.mCompetionDynamicTitle = null;
    target.mCompetionWorksTitle = null;
    target.mCompetionDiscussionTitle = null;
    target.mTalckaBtn = null;
    target.mHorScrollView = null;
    target.mProgressBar = null;
    target.mProgressContainer = null;

    // Listeners are removed through the stored views, because the activity's fields are already
    // null here.
    view2131296981.setOnClickListener(null);
    view2131296981 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
  }
}
