/*
 * Binds twelve view fields of AddWorksActivity by resource id and clears them again. The
 * constructor looks up each id under a source view and assigns the typed view straight into the
 * activity's fields. unbind nulls those same fields and drops this object's reference to the
 * activity. The quoted field names are used only in error messages.
 */
package com.xk.maker.ui.view.me.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;

public class AddWorksActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value means the bindings have been cleared.
   */
  private AddWorksActivity target;

  @UiThread
  public AddWorksActivity_ViewBinding(AddWorksActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWorksActivity_ViewBinding(AddWorksActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and names the
    // field in the message. A layout that drops one of these ids therefore fails at bind time.
    target.mContentEditView = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContentEditView'", EditText.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", TextView.class);
    target.mHorizonPicturelListView = Utils.findRequiredViewAsType(source, R.id.ll_picture_container, "field 'mHorizonPicturelListView'", LinearLayout.class);
    target.getmHorizonVideolListView = Utils.findRequiredViewAsType(source, R.id.ll_video_container, "field 'getmHorizonVideolListView'", LinearLayout.class);
    target.mChooseImgBtn = Utils.findRequiredViewAsType(source, R.id.ll_choose_image, "field 'mChooseImgBtn'", LinearLayout.class);
    target.mChooseVideoBtn = Utils.findRequiredViewAsType(source, R.id.ll_choose_video, "field 'mChooseVideoBtn'", LinearLayout.class);
    target.mChooseVideo = Utils.findRequiredViewAsType(source, R.id.iv_choose_video, "field 'mChooseVideo'", ImageView.class);
    target.mUploadVideoProcressView = Utils.findRequiredViewAsType(source, R.id.tv_video_upload_procress, "field 'mUploadVideoProcressView'", TextView.class);
    target.mChooseTypeBtn = Utils.findRequiredViewAsType(source, R.id.tv_choose_work_type, "field 'mChooseTypeBtn'", TextView.class);
    target.mChooseTechnologyBtn = Utils.findRequiredViewAsType(source, R.id.tv_choose_technology, "field 'mChooseTechnologyBtn'", TextView.class);
    target.mWorkIntroduceEdit = Utils.findRequiredViewAsType(source, R.id.et_work_introduce, "field 'mWorkIntroduceEdit'", EditText.class);
    target.llTechnologyContainer = Utils.findRequiredViewAsType(source, R.id.ll_technology_container, "field 'llTechnologyContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWorksActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same twelve fields assigned in the constructor; a field added there must also
    // be cleared here.
    target.mContentEditView = null;
    target.mSubmitBtn = null;
    target.mHorizonPicturelListView = null;
    target.getmHorizonVideolListView = null;
    target.mChooseImgBtn = null;
    target.mChooseVideoBtn = null;
    target.mChooseVideo = null;
    target.mUploadVideoProcressView = null;
    target.mChooseTypeBtn = null;
    target.mChooseTechnologyBtn = null;
    target.mWorkIntroduceEdit = null;
    target.llTechnologyContainer = null;
  }
}
