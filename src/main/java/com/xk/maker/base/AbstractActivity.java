/*
 * onCreate works in a fixed order: status bar color, base frame layout, lookup of the title bar
 * and empty views, inflation of the subclass layout into the content frame, then beforeBindViews,
 * bindViews and initData. As a result, the subclass views exist when bindViews runs, and a
 * presenter created in beforeBindViews is ready before either bind step. The class also implements
 * BaseView through its dialog, toast and empty view, and switches fragments within the screen.
 */
package com.xk.maker.base;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanmerio.base.listener.NoDoubleClickListener;
import com.lanmerio.base.utils.ToastUtils;
import com.xk.maker.R;

/**
 * Base of every screen: puts the layout of setContentView() under a title bar that stays hidden
 * until initToolBar, then runs bindViews and initData. Also holds the progress dialog, the empty
 * view and the status bar helpers.
 */
public abstract class AbstractActivity extends AppCompatActivity implements BaseView {

    /**
     * Set to this at the start of onCreate, so it is null before onCreate runs.
     */
    protected AbstractActivity mContext;

    private View mToolBar;
    private TextView mToolBarTitle;
    private TextView mRightButton;
    private View mToolBarLine;
    private View mEmptyView;
    /**
     * Created on the first show and then reused, so one dialog serves every load on this screen.
     */
    private ProgressDialog mProcessDialog;

    public interface OnBackClickListener {
        void onClick(View v);
    }

    /**
     * @return the layout of this screen
     */
    public abstract int setContentView();

    protected abstract void bindViews(Bundle saveInstanceState);

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // A subclass can return false to keep the theme's status bar color.
        if (canSetStatusBar()) {
            setStatusBarColor(getResources().getColor(R.color.color_theam));
        }
        // This frame becomes the window content. The screen's own layout is placed inside it
        // further down.
        super.setContentView(R.layout.activity_abstract_layout);
        mToolBar = findViewById(R.id.rl_abstract_tool_bar);
        mToolBarTitle = (TextView) findViewById(R.id.tv_abstract_title);
        mRightButton = (TextView) findViewById(R.id.tv_abstract_right);
        mToolBarLine = findViewById(R.id.v_abstract_tool_bar_line);
        mEmptyView = findViewById(R.id.tv_abstract_empty);
        FrameLayout content = (FrameLayout) findViewById(R.id.fl_abstract_content);
        // attachToRoot true adds the inflated layout into the content FrameLayout. That lets
        // bindViews find the subclass views with findViewById.
        LayoutInflater.from(this).inflate(setContentView(), content, true);
        beforeBindViews();
        bindViews(savedInstanceState);
        initData();
    }

    /**
     * Runs between the layout and bindViews; MVP screens create their presenter here.
     */
    void beforeBindViews() {
    }

    public void initToolBar(String title) {
        // The default back action is onBackPressed.
        initToolBar(title, new OnBackClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void initToolBar(String title, final OnBackClickListener listener) {
        // The title bar is made visible first, since it stays hidden until this call.
        showToolBar();
        mToolBarTitle.setText(title);
        // The back view is looked up on each call, and a newer listener replaces the earlier one.
        findViewById(R.id.tv_abstract_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public void showToolBar() {
        mToolBar.setVisibility(View.VISIBLE);
        mToolBarLine.setVisibility(View.VISIBLE);
    }

    public void dismissToolBar() {
        mToolBar.setVisibility(View.GONE);
        mToolBarLine.setVisibility(View.GONE);
    }

    public void setToolBarLineVisible(boolean visible) {
        mToolBarLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightButtonClickListener(String text, NoDoubleClickListener listener) {
        mRightButton.setText(text);
        mRightButton.setVisibility(View.VISIBLE);
        // The right button stays hidden until this call sets its text and listener.
        mRightButton.setOnClickListener(listener);
    }

    public void setStatusBarColor(int color) {
        // Below Lollipop the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * @param lightBar true for a light status bar with dark icons
     */
    public void setStatusBarColor2(boolean lightBar) {
        // Below API 23 the call does nothing. Only the light status bar bit changes; the other
        // visibility flags read from the decor view are written back unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (lightBar) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    protected boolean canSetStatusBar() {
        return true;
    }

    protected boolean isStrangePhone() {
        return false;
    }

    protected boolean setSwipeBack() {
        return true;
    }

    public AbstractActivity getActivityContext() {
        return this;
    }

    @Override
    public void showProcessDialog() {
        // The default message is 加载中....
        showProcessDialog("加载中...");
    }

    public void showProcessDialog(String message) {
        if (mProcessDialog == null) {
            mProcessDialog = new ProgressDialog(this);
            // Not cancelable, so the back key does not close it; only dismissProcessDialog does.
            mProcessDialog.setCancelable(false);
        }
        // The message is updated on every call, even while the dialog is already showing.
        mProcessDialog.setMessage(message);
        // Skipped while the activity is finishing, so a late call does not show the dialog on a
        // closing window.
        if (!isFinishing()) {
            mProcessDialog.show();
        }
    }

    @Override
    public void dismissProcessDialog() {
        if (mProcessDialog != null && mProcessDialog.isShowing()) {
            mProcessDialog.dismiss();
        }
    }

    @Override
    public void showToastMessage(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void showEmptyView() {
        // Stays visible until dismissEmptyView hides it.
        mEmptyView.setVisibility(View.VISIBLE);
    }

    public void dismissEmptyView() {
        mEmptyView.setVisibility(View.GONE);
    }

    /**
     * Shows the fragment in R.id.fl_fragment_container of this screen's layout, hiding the others.
     */
    public void showFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Every fragment the manager holds, other than the target, is hidden, whatever container
        // it sits in.
        for (Fragment shown : manager.getFragments()) {
            if (shown != fragment) {
                transaction.hide(shown);
            }
        }
        // A fragment that was already added is shown again rather than added a second time.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_fragment_container, fragment);
        }
        // Allows the commit after state has been saved. The change then runs asynchronously and
        // may be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the activity goes away, so it is not left attached to a
        // destroyed window.
        dismissProcessDialog();
        super.onDestroy();
    }
}
