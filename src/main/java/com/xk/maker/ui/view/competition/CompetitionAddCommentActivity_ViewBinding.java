/*
 * Binds the comment screen's input field, submit button and character counter from the activity's
 * view tree, and sets all three to null on unbind. Utils.findRequiredViewAsType fails with an
 * error naming the field when an id is missing or has another type.
 */
package com.xk.maker.ui.view.competition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;

public class CompetitionAddCommentActivity_ViewBinding implements Unbinder {
    private CompetitionAddCommentActivity target;

    @UiThread
    public CompetitionAddCommentActivity_ViewBinding(CompetitionAddCommentActivity target) {
        // The search starts at the decor view, so the layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompetitionAddCommentActivity_ViewBinding(CompetitionAddCommentActivity target, View source) {
        this.target = target;

        target.mContentEditView = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContentEditView'", EditText.class);
        target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", TextView.class);
        target.leftNum = Utils.findRequiredViewAsType(source, R.id.et_discussion_content, "field 'leftNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompetitionAddCommentActivity target = this.target;
        // Unbinding twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentEditView = null;
        target.mSubmitBtn = null;
        target.leftNum = null;
    }
}
