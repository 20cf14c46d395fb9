/*
 * Binds the note screen's three view fields to layout views by id and nulls them on unbind. Each
 * lookup throws if the id is absent or the view has a different type, so the layout must provide
 * all three.
 */
package com.xk.maker.ui.view.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;

public class CourseTakeNotesActivity_ViewBinding implements Unbinder {
  private CourseTakeNotesActivity target;

  @UiThread
  public CourseTakeNotesActivity_ViewBinding(CourseTakeNotesActivity target) {
    // Searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseTakeNotesActivity_ViewBinding(CourseTakeNotesActivity target, View source) {
    this.target = target;

    target.mContentEditView = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContentEditView'", EditText.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", TextView.class);
    target.leftNum = Utils.findRequiredViewAsType(source, R.id.et_discussion_content, "field 'leftNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTakeNotesActivity target = this.target;
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentEditView = null;
    target.mSubmitBtn = null;
    target.leftNum = null;
  }
}
