/*
 * Base fragment that puts the subclass layout into a shared frame that also holds an empty-state
 * view, then runs setup in a fixed order. onAttach stores the host activity, onCreateView builds
 * the frame, onViewCreated calls beforeBindViews, bindViews, initData and addEvent in turn, and
 * onDestroyView calls removeEvent. The dialog and toast calls of BaseView are passed on to the
 * stored activity, and the empty view is shown or hidden in place.
 */
package com.xk.maker.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanmerio.base.utils.ToastUtils;
import com.xk.maker.R;

/**
 * Base of every fragment: inflates setContentView() over a hidden empty view, then runs bindViews
 * and initData. addEvent() runs when the view is made and removeEvent() when it goes.
 */
public abstract class AbstractFragment extends Fragment implements BaseView {

    protected AbstractActivity mContext;

    private View mEmptyView;

    public abstract int setContentView();

    protected abstract void bindViews(View view, Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host activity is not an AbstractActivity, so
        // every host must extend it.
        mContext = (AbstractActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because Fragment adds the returned view to the container itself.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_abstract_layout, container, false);
        View content = inflater.inflate(setContentView(), root, false);
        // Index 0 puts the content first among the frame's children, so the empty view from the
        // frame layout is drawn over it. onViewCreated also relies on finding the content at
        // getChildAt(0).
        root.addView(content, 0);
        // mEmptyView is null until this line runs, so showEmptyView or dismissEmptyView called
        // before onCreateView throws NullPointerException.
        mEmptyView = root.findViewById(R.id.tv_abstract_empty);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        beforeBindViews();
        // bindViews receives the subclass content view rather than the frame. This depends on
        // onCreateView having inserted it at index 0.
        bindViews(((ViewGroup) view).getChildAt(0), savedInstanceState);
        // initData runs after beforeBindViews and bindViews, so an MVP subclass can start its
        // presenter once views are bound.
        initData();
        addEvent();
    }

    @Override
    public void onDestroyView() {
        // removeEvent runs before super.onDestroyView, while the subclass can still reach its
        // views.
        removeEvent();
        super.onDestroyView();
    }

    /**
     * Runs before bindViews; MVP fragments create their presenter here.
     */
    void beforeBindViews() {
    }

    protected void addEvent() {
    }

    protected void removeEvent() {
    }

    public AbstractActivity getActivityContext() {
        return mContext;
    }

    @Override
    public void showProcessDialog() {
        mContext.showProcessDialog();
    }

    @Override
    public void dismissProcessDialog() {
        // Only this forwarder checks for null. showProcessDialog and showToastMessage assume
        // onAttach has already run.
        if (mContext != null) {
            mContext.dismissProcessDialog();
        }
    }

    @Override
    public void showToastMessage(String message) {
        ToastUtils.show(mContext, message);
    }

    @Override
    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    public void dismissEmptyView() {
        mEmptyView.setVisibility(View.GONE);
    }
}
