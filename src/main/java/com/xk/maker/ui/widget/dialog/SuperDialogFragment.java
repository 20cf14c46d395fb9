package com.xk.maker.ui.widget.dialog;

import android.support.v4.app.DialogFragment;
import android.view.View;

/**
 * Root of the app's dialog fragments. Dialogs are shown with show(FragmentManager, tag) and closed
 * with dismiss(); this base adds only a lookup into the fragment's own view.
 */
public abstract class SuperDialogFragment extends DialogFragment {

    /**
     * Finds a view in this fragment's view. Returns null before onCreateView has returned (the
     * view exists from onViewCreated on) and after the view is destroyed, or if the id is absent.
     */
    public View findViewById(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }
}
