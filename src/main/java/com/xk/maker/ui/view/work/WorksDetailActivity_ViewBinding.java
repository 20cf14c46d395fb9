/*
 * Connects WorksDetailActivity to its layout. The constructor finds seven views in the given view,
 * by default the window's decor view: the praise, collect and share counts, the bottom bar and its
 * button, and the list with its container. It stores them in the activity's fields. unbind clears
 * those fields and the stored activity, so calling it twice throws IllegalStateException.
 */
package com.xk.maker.ui.view.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;

public class WorksDetailActivity_ViewBinding implements Unbinder {
  private WorksDetailActivity target;

  @UiThread
  public WorksDetailActivity_ViewBinding(WorksDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorksDetailActivity_ViewBinding(WorksDetailActivity target, View source) {
    this.target = target;

    target.mPariseView = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'mPariseView'", TextView.class);
    target.mCollectView = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'mCollectView'", TextView.class);
    // The share count is bound as a CheckBox, unlike the praise and collect counts, so the field
    // in WorksDetailActivity must have that type.
    target.mShareView = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'mShareView'", CheckBox.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_course_bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
    target.mBottomButton = Utils.findRequiredViewAsType(source, R.id.tv_course_submit_btn, "field 'mBottomButton'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mListContainer = Utils.findRequiredViewAsType(source, R.id.ll_list_container, "field 'mListContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPariseView = null;
    target.mCollectView = null;
    target.mShareView = null;
    target.mBottomLayout = null;
    target.mBottomButton = null;
    target.mListView = null;
    target.mListContainer = null;
  }
}
