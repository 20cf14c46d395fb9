/*
 * An abstract dialog fragment that wraps a subclass layout in a shared frame with a title, a close
 * button and a bottom confirm/cancel bar. onCreate sets the dialog theme. onCreateView inflates
 * the frame, adds the subclass layout from setContentView() into its content area, and binds the
 * annotated fields. onViewCreated looks up the title views and then calls bindViews, and onStart
 * sizes the window. Clicks on the bar buttons go through onItemClick to whichever listener is set,
 * and dismissal falls back to the dialog itself.
 */
package com.xk.maker.ui.widget.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.xk.maker.R;

public abstract class BaseDialogFragment extends SuperDialogFragment {

    /**
     * Set in onCreateView and released in onDestroyView; the fields it bound are nulled after
     * that.
     */
    private Unbinder unbinder;
    public final String TAG = BaseDialogFragment.class.getSimpleName();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme changes here.
        setStyle(0, R.style.DialogFullStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_dialog, container, false);
        ViewGroup contantLayout = (ViewGroup) view.findViewById(R.id.base_dialog_content);
        // The subclass content is added before binding, so the bind pass covers the frame and the
        // content together.
        View childView = setContentView(inflater);
        if (childView != null) {
            contantLayout.addView(childView);
        }
        // Every @BindView id below must exist in this tree; a missing one throws here.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private View setContentView(LayoutInflater inflater) {
        // Inflated with a null parent, so the layout_ attributes on the subclass layout's root are
        // dropped; the content area's default params apply when it is added.
        return inflater.inflate(setContentView(), null);
    }

    /**
     * Returns the layout resource id of the dialog body.
     */
    public abstract int setContentView();

    /**
     * Runs after the title views are looked up, so subclasses can call setTitle, setTitleGravity
     * and the other title setters from here.
     */
    public abstract void bindViews(View view, Bundle savedInstanceState);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These two views are looked up rather than bound, so they are null until this point.
        // setTitleGravity and setTitlePadding require this to have run.
        mTitle = (TextView) findViewById(R.id.base_dialog_title);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        bindViews(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            int windowWidth = getWindowWidth();
            // The default sizes are MATCH_PARENT (-1), which fails the > 0 test. The window then
            // keeps its theme size unless a subclass returns a positive pixel value.
            if (windowWidth > 0) {
                params.width = windowWidth;
                window.setAttributes(params);
            }
            int windowHeight = getWindowHeight();
            if (windowHeight > 0) {
                params.height = getWindowHeight();
                window.setAttributes(params);
            }
            // Runs last, so a subclass can override any window attribute set above.
            onConfigWindow(window);
        }
    }


    public void showKeyBoard(View view) {
        if (view != null && getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        } else {
            Log.e(TAG, "check view is null , or getContext is null ?");
        }
    }

    protected void onConfigWindow(Window window) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound fields are null. Setters without a null check, such as
        // showConfirmOrCancelBtn, must not be called.
        unbinder.unbind();
    }

    protected int getWindowWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    protected int getWindowHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void dismiss() {
        // A fragment that is not attached to a manager is not dismissed at all. Otherwise the
        // keyboard is hidden through view_root's window token before the dialog goes away.
        if (getFragmentManager() != null) {
            hideInputSoft(getActivity(), view_root);
            super.dismiss();
        }
    }

    /**
     * The left button is bound to tv_confirm and the right button to tv_cancel.
     */
    @BindView(R.id.tv_confirm)
    TextView mLeftBtn;
    @BindView(R.id.tv_cancel)
    TextView mRightBtn;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;
    @BindView(R.id.view_root)
    View view_root;
    @BindView(R.id.rl_cancel_btn)
    RelativeLayout rl_cancel_btn;
    /**
     * At most one handler runs per button click: the combined listener first, then the
     * single-button one, and dismissal only if neither is set.
     */
    private onConfirmClickListener mOnConfirmClickListener;
    private onCancelClickListener mOnCancelClickListener;
    private onBtnClickListener mOnBtnClickListener;
    private TextView mTitle;
    private RelativeLayout rl_title;

    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getDialog().getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getDialog().getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    //隐藏键盘
    protected void hideInputSoft(Context context, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
            }
        }
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel, R.id.rl_cancel_btn})
    public void onItemClick(View view) {
        switch (view.getId()) {
            // Setting any listener replaces the automatic dismiss, so that listener must dismiss
            // the dialog itself if needed.
            case R.id.tv_confirm:
                if (mOnBtnClickListener != null) {
                    mOnBtnClickListener.onLeftBtnClick();
                } else if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.onConfirmClick();
                } else {
                    if (getFragmentManager() != null) {
                        dismiss();
                    }
                }
                break;
            case R.id.tv_cancel:
                if (mOnBtnClickListener != null) {
                    mOnBtnClickListener.onRightBtnClick();
                } else if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onCancelClick();
                } else {
                    if (getFragmentManager() != null) {
                        dismiss();
                    }
                }
                break;
            // The title close button always dismisses and ignores all listeners.
            case R.id.rl_cancel_btn:
                dismiss();
                break;
        }
    }

    public void showConfirmOrCancelBtn() {
        ll_bottom_layout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏"取消"和"确定"按钮
     */
    public void disConfirmOrCancelBtn() {
        ll_bottom_layout.setVisibility(View.GONE);
    }

    public void setOnConfirmBtnClickListener(onConfirmClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
    }

    public void setOnCancelBtnClickListener(onCancelClickListener onCancelClickListener) {
        mOnCancelClickListener = onCancelClickListener;
    }

    public void setLeftAndRightBtnClickListener(onBtnClickListener listener) {
        mOnBtnClickListener = listener;
    }

    /**
     * 设置左边按钮的文字
     */
    public void setLeftBtnText(String s) {
        if (mLeftBtn != null) {
            mLeftBtn.setText(s);
        }
    }

    /**
     * The view is looked up on each call; a null Boolean throws on unboxing.
     */
    public void setTitleLineVisible(Boolean visible) {
        if (visible) {
            findViewById(R.id.title_line).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.title_line).setVisibility(View.GONE);
        }
    }

    /**
     * 设置右边按钮的文字
     */
    public void setRightBtnText(String s) {
        if (mRightBtn != null) {
            mRightBtn.setText(s);
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    /**
     * The size is in dp, for example 18 gives 18dp regardless of screen density.
     */
    public void setTitleTextSize(int sizeDP) {
        if (mTitle != null) {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDP);
        }
    }

    /**
     * Takes a color resource id, not a packed ARGB value.
     */
    public void setTitleTextColor(int colorId) {
        if (mTitle != null) {
            mTitle.setTextColor(getResources().getColor(colorId));
        }
    }

    /**
     * Expects a View visibility constant such as View.GONE.
     */
    public void setTitleVisible(int visible) {
        if (rl_title != null) {
            rl_title.setVisibility(visible);
        }
    }

    public void setTitleGravity(int gravity) {
        mTitle.setGravity(gravity);
    }


    public void setTitlePadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        mTitle.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public void showTitleCancleBtn() {
        rl_cancel_btn.setVisibility(View.VISIBLE);
    }

    public interface onConfirmClickListener {
        void onConfirmClick();
    }

    public interface onCancelClickListener {
        void onCancelClick();
    }

    /**
     * Takes priority over both single-button listeners for the bottom bar.
     */
    public interface onBtnClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();
    }

}
