/*
 * Collects the login password twice and hands it to the host RegisterActivity through
 * onStep5Finished. The submit button runs the checks in order: first entry non-empty, second entry
 * non-empty, then equality, showing the prompt for the first check that fails. The host reference
 * is set in onAttach and cleared in onDetach.
 */
package com.xk.maker.ui.view.login.register;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.base.listener.IFragmentNotify;
import com.lanmerio.base.listener.NoDoubleClickListener;
import com.lanmerio.base.utils.ToastUtils;
import com.xk.maker.R;
import com.xk.maker.base.AbstractFragment;

/**
 * 设置密码
 */
public class RegisterStep5Fragment extends AbstractFragment implements IFragmentNotify {
    public static final String TAG = RegisterStep5Fragment.class.getSimpleName();

    @BindView(R.id.btn_next)
    TextView mSubmitBtn;
    @BindView(R.id.et_login_pass)
    EditText mLoginPassEdit;
    @BindView(R.id.et_login_pass_repeat)
    EditText mLoginPassRepeatEdit;

    private RegisterActivity mRegisterActivity;


    public static RegisterStep5Fragment newInstance() {
        return new RegisterStep5Fragment();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_register5_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindViews(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        mSubmitBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
                onFinish();
            }
        });

        showUI();
    }

    /**
     * Both entries are trimmed before any check, so " abc" and "abc" count as equal and all-space
     * input counts as empty.
     */
    private void onFinish() {
        String loginPass = mLoginPassEdit.getText().toString().trim();
        String loginPassRepeat = mLoginPassRepeatEdit.getText().toString().trim();
        if (TextUtils.isEmpty(loginPass)) {
            ToastUtils.show(mContext, "请输入登录密码");
            return;
        }
        if (TextUtils.isEmpty(loginPassRepeat)) {
            ToastUtils.show(mContext, "请再次输入登录密码");
            return;
        }
        // The comparison is exact and case-sensitive, e.g. "Abc" and "abc" are rejected.
        if (!loginPass.equals(loginPassRepeat)) {
            ToastUtils.show(mContext, "两次输入的密码不一致，请重新输入");
            return;
        }

        // The trimmed password is passed, not the raw field text; this needs the fragment to be
        // attached.
        mRegisterActivity.onStep5Finished(loginPass);
    }

    private void showUI() {
        setAlpha();
    }

    private void setAlpha() {
    }

    @Override
    public void onItemSelect(int pos) {

    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the hosting context is not a RegisterActivity.
        mRegisterActivity = (RegisterActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment no longer references the activity.
        mRegisterActivity = null;
    }


}
