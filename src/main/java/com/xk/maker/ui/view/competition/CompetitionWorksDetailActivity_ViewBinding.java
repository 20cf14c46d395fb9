/*
 * Finds fifteen views of CompetitionWorksDetailActivity by id, stores them in its fields, and
 * clears them again on unbind. Each lookup throws if the view is missing or has the wrong type, so
 * the activity's layout must contain every one of these ids with these view classes. The binding
 * keeps a reference to the activity until unbind, and a second unbind call throws.
 */
package com.xk.maker.ui.view.competition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.xk.maker.R;
import com.xk.maker.ui.widget.CycleViewPager;

public class CompetitionWorksDetailActivity_ViewBinding implements Unbinder {
  private CompetitionWorksDetailActivity target;

  @UiThread
  public CompetitionWorksDetailActivity_ViewBinding(
      CompetitionWorksDetailActivity target) {
    // With no root view given, lookups search the activity's whole window, starting from the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompetitionWorksDetailActivity_ViewBinding(CompetitionWorksDetailActivity target,
      View source) {
    this.target = target;

    // Lookups run in this order and stop at the first missing or mistyped view, which leaves the
    // later fields unset.
    target.mHomeBannerViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home_banner, "field 'mHomeBannerViewPager'", CycleViewPager.class);
    target.mHomeBannerLayout = Utils.findRequiredViewAsType(source, R.id.fl_home_banner_layout, "field 'mHomeBannerLayout'", FrameLayout.class);
    target.mHomeBannerPointLayout = Utils.findRequiredViewAsType(source, R.id.layout_home_banner_point, "field 'mHomeBannerPointLayout'", LinearLayout.class);
    target.mWorkTitle = Utils.findRequiredViewAsType(source, R.id.tv_work_title, "field 'mWorkTitle'", TextView.class);
    target.mTagContainer = Utils.findRequiredViewAsType(source, R.id.ll_tag_container, "field 'mTagContainer'", LinearLayout.class);
    target.mMemberContainer = Utils.findRequiredViewAsType(source, R.id.ll_member_container, "field 'mMemberContainer'", LinearLayout.class);
    target.mMemberLayout = Utils.findRequiredViewAsType(source, R.id.ll_member_layout, "field 'mMemberLayout'", LinearLayout.class);
    target.mTeacherContainer = Utils.findRequiredViewAsType(source, R.id.ll_teacher_container, "field 'mTeacherContainer'", LinearLayout.class);
    target.mDetailText = Utils.findRequiredViewAsType(source, R.id.tv_works_detail, "field 'mDetailText'", TextView.class);
    target.mGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'mGroupTitle'", TextView.class);
    target.mScoreText = Utils.findRequiredViewAsType(source, R.id.tv_course_score, "field 'mScoreText'", TextView.class);
    target.mScoreTip = Utils.findRequiredViewAsType(source, R.id.tv_score_tip, "field 'mScoreTip'", TextView.class);
    target.mPraiseView = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'mPraiseView'", TextView.class);
    target.memberIntroduceLayout = Utils.findRequiredViewAsType(source, R.id.ll_member_introduce, "field 'memberIntroduceLayout'", LinearLayout.class);
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayer'", AliyunVodPlayerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CompetitionWorksDetailActivity target = this.target;
    // Clearing the target first makes unbind work only once: any later call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null, so the activity no longer holds these views after
    // unbind.
    target.mHomeBannerViewPager = null;
    target.mHomeBannerLayout = null;
    target.mHomeBannerPointLayout = null;
    target.mWorkTitle = null;
    target.mTagContainer = null;
    target.mMemberContainer = null;
    target.mMemberLayout = null;
    target.mTeacherContainer = null;
    target.mDetailText = null;
    target.mGroupTitle = null;
    target.mScoreText = null;
    target.mScoreTip = null;
    target.mPraiseView = null;
    target.memberIntroduceLayout = null;
    target.mPlayer = null;
  }
}
