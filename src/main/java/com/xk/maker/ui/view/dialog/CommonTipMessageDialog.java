/*
 * Shows a title and a message with cancel and confirm buttons, and reports each button to optional
 * callbacks. Both getDefaultAgent overloads fill the private fields directly before the dialog is
 * shown. bindViews then copies the title and text into the views and hooks the base class's button
 * callbacks to this dialog's own listener fields.
 */
package com.xk.maker.ui.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.xk.maker.R;
import com.xk.maker.ui.widget.dialog.BaseDialogFragment;

/**
 * 通用的提示对话框
 */

public class CommonTipMessageDialog extends BaseDialogFragment {

    @BindView(R.id.tv_tip)
    TextView mTipText;

    private String mTitle;
    private String mContent;
    /**
     * Set by both factory overloads; it decides whether a confirm tap does anything.
     */
    private onConfirmClickListener onConfirmListener;
    /**
     * Stays null with the three-argument factory; cancel then just closes the dialog.
     */
    private onCancelClickListener onCancelListener;

    public interface onConfirmClickListener{
        void onConfirm();
    }

    public interface onCancelClickListener{
        void onCancel();
    }

    /**
     * 创建对话框
     * @param showTitle 标题
     * @param showContent 显示内容
     * @param onConfirmListener 获取确定按钮点击事件
     * @return 对话框
     */
    public static CommonTipMessageDialog getDefaultAgent(String showTitle, String showContent, onConfirmClickListener onConfirmListener){
        CommonTipMessageDialog mDialog = new CommonTipMessageDialog();
        mDialog.mTitle = showTitle;
        mDialog.mContent = showContent;
        mDialog.onConfirmListener = onConfirmListener;
        return mDialog;
    }

    /**
     * 创建对话框
     * @param showTitle 标题
     * @param showContent 显示内容
     * @param onCancelClickListener 获取取消按钮点击事件
     * @param onConfirmListener 获取确定按钮点击事件
     * @return 对话框
     */
    public static CommonTipMessageDialog getDefaultAgent(String showTitle, String showContent, onCancelClickListener onCancelClickListener, onConfirmClickListener onConfirmListener){
        CommonTipMessageDialog mDialog = new CommonTipMessageDialog();
        mDialog.mTitle = showTitle;
        mDialog.mContent = showContent;
        mDialog.onConfirmListener = onConfirmListener;
        mDialog.onCancelListener = onCancelClickListener;
        return mDialog;
    }

    @Override
    public int setContentView() {
        return R.layout.dialog_common_tip_layout;
    }

    @Override
    public void bindViews(View view, Bundle saveInstanceState) {
        // An empty or null title leaves whatever title the base dialog already shows.
        if(!TextUtils.isEmpty(mTitle)){
            setTitle(mTitle);
        }
        // An empty or null message leaves the layout's own text in tv_tip.
        if(!TextUtils.isEmpty(mContent)){
            mTipText.setText(mContent);
        }
        setOnCancelBtnClickListener(new BaseDialogFragment.onCancelClickListener() {
            @Override
            public void onCancelClick() {
                // Both branches close the dialog; when a listener is set, it runs before the
                // dismiss.
                if (onCancelListener != null) {
                    onCancelListener.onCancel();
                    dismiss();
                }else{
                    CommonTipMessageDialog.this.dismiss();
                }
            }
        });
        setOnConfirmBtnClickListener(new BaseDialogFragment.onConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // Confirm runs the listener and then closes the dialog; when no listener is set,
                // the tap has no effect here.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                    CommonTipMessageDialog.this.dismiss();
                }
            }
        });
    }
}
