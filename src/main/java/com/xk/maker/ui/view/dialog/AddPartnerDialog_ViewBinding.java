/*
 * Connects AddPartnerDialog's name box and list fields to the views in its inflated layout, and
 * clears them again on unbind. The constructor finds each view by id and checks its type. unbind
 * nulls these two fields before the parent binding clears its own. A second unbind throws, because
 * the first one clears the stored target.
 */
package com.xk.maker.ui.view.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.xk.maker.R;
import com.xk.maker.ui.widget.dialog.BaseDialogFragment_ViewBinding;

public class AddPartnerDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
  private AddPartnerDialog target;

  @UiThread
  public AddPartnerDialog_ViewBinding(AddPartnerDialog target, View source) {
    super(target, source);
    this.target = target;

    // The string names the field in the error that ButterKnife raises when the id is missing or
    // the view has another type.
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEditName'", EditText.class);
    target.mSchoolList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mSchoolList'", ListView.class);
  }

  @Override
  public void unbind() {
    AddPartnerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditName = null;
    target.mSchoolList = null;

    super.unbind();
  }
}
