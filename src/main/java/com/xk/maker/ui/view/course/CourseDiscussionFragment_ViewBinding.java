/*
 * Finds the discussion ListView in the given view and stores it on the fragment. Unbind nulls it
 * and throws if the binding was already cleared.
 */
package com.xk.maker.ui.view.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;

public class CourseDiscussionFragment_ViewBinding implements Unbinder {
    private CourseDiscussionFragment target;

    @UiThread
    public CourseDiscussionFragment_ViewBinding(CourseDiscussionFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view there is not a ListView.
        target.mDiscussionList = Utils.findRequiredViewAsType(source, R.id.lv_course_discussion_list, "field 'mDiscussionList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseDiscussionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDiscussionList = null;
    }
}
