/*
 * Looks up the activity's list view by id, stores it in the activity's field, and clears that
 * field again on unbind.
 */
package com.xk.maker.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;

public class ChooseFileActivity_ViewBinding implements Unbinder {
    private ChooseFileActivity target;

    @UiThread
    public ChooseFileActivity_ViewBinding(ChooseFileActivity target) {
        // The search starts at the window's decor view, so the layout must already be set or the
        // required-view lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseFileActivity_ViewBinding(ChooseFileActivity target, View source) {
        this.target = target;

        target.mFileListView = Utils.findRequiredViewAsType(source, R.id.lv_file_list, "field 'mFileListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseFileActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFileListView = null;
    }
}
