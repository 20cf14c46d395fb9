/*
 * Binds CourseCatalogueFragment's expandable list field to the view with id elv_catalogue inside
 * the given root view, and clears it on unbind. The lookup fails if that view is absent or is not
 * an AutoAdjustHeightExpendListView.
 */
package com.xk.maker.ui.view.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;
import com.xk.maker.ui.widget.AutoAdjustHeightExpendListView;

public class CourseCatalogueFragment_ViewBinding implements Unbinder {
  private CourseCatalogueFragment target;

  @UiThread
  public CourseCatalogueFragment_ViewBinding(CourseCatalogueFragment target, View source) {
    this.target = target;

    target.mCatalogueExpandList = Utils.findRequiredViewAsType(source, R.id.elv_catalogue, "field 'mCatalogueExpandList'", AutoAdjustHeightExpendListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCatalogueFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCatalogueExpandList = null;
  }
}
