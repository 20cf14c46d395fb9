/*
 * Wires the views of a CompetitionMatchActorActivity to its fields and clicks, and later undoes
 * that wiring. The constructor looks up each required id under a source root and stores the view
 * in the matching activity field. It also attaches debounced click listeners to the teacher-choice
 * and add-teamer views, and both forward to the activity's onViewClick. Those two views are kept
 * here so unbind can detach their listeners, and unbind may run only once.
 */
package com.xk.maker.ui.view.competition.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xk.maker.R;

public class CompetitionMatchActorActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; it is set to null by unbind, which is how a second
     * unbind is detected.
     */
    private CompetitionMatchActorActivity target;

    /**
     * Teacher-choice view, held only so unbind can clear its click listener.
     */
    private View view2131296941;
    /**
     * Add-teamer view, held for the same reason.
     */
    private View view2131296926;

    @UiThread
    public CompetitionMatchActorActivity_ViewBinding(CompetitionMatchActorActivity target) {
        // Searches from the window's decor view, so every id is looked up across the whole
        // activity layout, which must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompetitionMatchActorActivity_ViewBinding(final CompetitionMatchActorActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is not of the given class; the quoted
        // text names the field in that error.
        target.mTeamContainer = Utils.findRequiredViewAsType(source,
                R.id.ll_team_container, "field 'mTeamContainer'", LinearLayout.class);
        target.mChooseImgBtn = Utils.findRequiredViewAsType(source,
                R.id.ll_choose_image, "field 'mChooseImgBtn'", LinearLayout.class);
        target.mHorizonPicturelListView = Utils.findRequiredViewAsType(source,
                R.id.ll_picture_container, "field 'mHorizonPicturelListView'", LinearLayout.class);
        target.mWorksName = Utils.findRequiredViewAsType(source,
                R.id.et_works_name, "field 'mWorksName'", EditText.class);
        target.mChooseFileBtn = Utils.findRequiredViewAsType(source,
                R.id.tv_choose_file, "field 'mChooseFileBtn'", TextView.class);
        target.mSubmitBtn = Utils.findRequiredViewAsType(source,
                R.id.btn_submit, "field 'mSubmitBtn'", TextView.class);
        target.mFileContainer = Utils.findRequiredViewAsType(source,
                R.id.ll_file_container, "field 'mFileContainer'", LinearLayout.class);
        target.checkSelf = Utils.findRequiredViewAsType(source,
                R.id.cb_radio_self, "field 'checkSelf'", CheckBox.class);
        target.checkSelfText = Utils.findRequiredViewAsType(source,
                R.id.tv_radio_self, "field 'checkSelfText'", TextView.class);
        target.checkTeam = Utils.findRequiredViewAsType(source,
                R.id.cb_radio_team, "field 'checkTeam'", CheckBox.class);
        target.checkTeamText = Utils.findRequiredViewAsType(source,
                R.id.tv_radio_team, "field 'checkTeamText'", TextView.class);
        target.mWorksDesc = Utils.findRequiredViewAsType(source,
                R.id.et_works_desc, "field 'mWorksDesc'", EditText.class);
        // Found untyped first because this view is both a field and a click target; castView then
        // checks that it is a TextView.
        view = Utils.findRequiredView(source,
                R.id.tv_choose_teacher, "field 'mTeacherText' and method 'onViewClick'");
        target.mTeacherText = Utils.castView(view,
                R.id.tv_choose_teacher, "field 'mTeacherText'", TextView.class);
        view2131296941 = view;
        // Repeat taps in quick succession reach onViewClick once, and the view is passed on so the
        // activity can tell which control was pressed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        target.mMatchProjectBtn = Utils.findRequiredViewAsType(source,
                R.id.tv_match_project, "field 'mMatchProjectBtn'", TextView.class);

        // This view has no field; only its click is routed, to the same onViewClick as the teacher
        // view.
        view = Utils.findRequiredView(source,
                R.id.tv_add_teamer, "method 'onViewClick'");
        view2131296926 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CompetitionMatchActorActivity target = this.target;
        // A second call fails fast instead of dereferencing the views nulled below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTeamContainer = null;
        target.mChooseImgBtn = null;
        target.mHorizonPicturelListView = null;
        target.mWorksName = null;
        target.mChooseFileBtn = null;
        target.mSubmitBtn = null;
        target.mFileContainer = null;
        target.checkSelf = null;
        target.checkSelfText = null;
        target.checkTeam = null;
        target.checkTeamText = null;
        target.mWorksDesc = null;
        target.mTeacherText = null;
        target.mMatchProjectBtn = null;

        // Removing the listeners stops these views from holding the inner classes, which capture
        // the activity.
        view2131296941.setOnClickListener(null);
        view2131296941 = null;
        view2131296926.setOnClickListener(null);
        view2131296926 = null;
    }
}
