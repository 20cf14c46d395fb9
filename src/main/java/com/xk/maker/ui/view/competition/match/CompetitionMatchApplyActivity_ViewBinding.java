/*
 * Binds the views of a CompetitionMatchApplyActivity to its annotated fields and clears them
 * again. The constructor looks up eleven required ids under a source root and stores each one in
 * the matching field. No click listeners are attached here, since the activity sets its own in
 * bindViews. unbind nulls every field and may be called once.
 */
package com.xk.maker.ui.view.competition.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xk.maker.R;

public class CompetitionMatchApplyActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind and is checked to reject a second call.
     */
    private CompetitionMatchApplyActivity target;

    @UiThread
    public CompetitionMatchApplyActivity_ViewBinding(CompetitionMatchApplyActivity target) {
        // Searches the whole window from its decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompetitionMatchApplyActivity_ViewBinding(CompetitionMatchApplyActivity target, View source) {
        this.target = target;

        // Throws if an id is missing or the view has the wrong type; the quoted text names the
        // field in that error.
        target.mMatchPerson = Utils.findRequiredViewAsType(source,
                R.id.et_match_person, "field 'mMatchPerson'", TextView.class);
        target.mMatchPlace = Utils.findRequiredViewAsType(source,
                R.id.et_match_place, "field 'mMatchPlace'", TextView.class);
        target.mMatchSchool = Utils.findRequiredViewAsType(source,
                R.id.et_match_school, "field 'mMatchSchool'", TextView.class);
        target.mMatchGroup = Utils.findRequiredViewAsType(source,
                R.id.et_match_group, "field 'mMatchGroup'", TextView.class);
        target.mChooseMatchProject = Utils.findRequiredViewAsType(source,
                R.id.tv_choose_match_project, "field 'mChooseMatchProject'", TextView.class);
        target.mSubmitBtn = Utils.findRequiredViewAsType(source,
                R.id.btn_submit, "field 'mSubmitBtn'", TextView.class);
        target.mDesc = Utils.findRequiredViewAsType(source,
                R.id.et_works_desc, "field 'mDesc'", EditText.class);
        target.checkSelf = Utils.findRequiredViewAsType(source,
                R.id.cb_radio_self, "field 'checkSelf'", CheckBox.class);
        target.checkSelfText = Utils.findRequiredViewAsType(source,
                R.id.tv_radio_self, "field 'checkSelfText'", TextView.class);
        target.checkTeam = Utils.findRequiredViewAsType(source,
                R.id.cb_radio_team, "field 'checkTeam'", CheckBox.class);
        target.checkTeamText = Utils.findRequiredViewAsType(source,
                R.id.tv_radio_team, "field 'checkTeamText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompetitionMatchApplyActivity target = this.target;
        // A second call fails here instead of silently repeating.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields drops the activity's references to the views once binding ends.
        target.mMatchPerson = null;
        target.mMatchPlace = null;
        target.mMatchSchool = null;
        target.mMatchGroup = null;
        target.mChooseMatchProject = null;
        target.mSubmitBtn = null;
        target.mDesc = null;
        target.checkSelf = null;
        target.checkSelfText = null;
        target.checkTeam = null;
        target.checkTeamText = null;
    }
}
