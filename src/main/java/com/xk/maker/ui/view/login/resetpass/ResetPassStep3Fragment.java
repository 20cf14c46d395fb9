/*
 * Third reset step: reads a password and its repeat, and passes the password to the host only when
 * both are non-empty after trimming and match exactly. Each failed check shows one toast and
 * stops. bindViews connects the submit button and then calls showUI. The host reference comes from
 * onAttach and is cleared in onDetach.
 */
package com.xk.maker.ui.view.login.resetpass;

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
import com.xk.maker.ui.view.login.register.RegisterActivity;

public class ResetPassStep3Fragment extends AbstractFragment  implements IFragmentNotify {
    public static final String TAG = ResetPassStep3Fragment.class.getSimpleName();

    @BindView(R.id.et_login_pass)
    EditText mLoginPassEdit;

    @BindView(R.id.et_login_pass_repeat)
    EditText mLoginPassRepeatEdit;

    @BindView(R.id.btn_next)
    TextView mSubmitBtn;

    private RegisterActivity mRegisterActivity;

    public static ResetPassStep3Fragment newInstance() {
        return new ResetPassStep3Fragment();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_register5_layout;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void bindViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        mSubmitBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
                onFinish();
            }
        });
        showUI();
    }

    private void onFinish() {
        // Trimming removes leading and trailing spaces, so " abc " and "abc" count as the same
        // password.
        String loginPass = mLoginPassEdit.getText().toString().trim();
        String loginPassRepeat = mLoginPassRepeatEdit.getText().toString().trim();

        if (TextUtils.isEmpty(loginPass)) {
            ToastUtils.show(mContext, "请输入登录密码");
        } else if (TextUtils.isEmpty(loginPassRepeat)) {
            ToastUtils.show(mContext, "请再次输入登录密码");
        } else if (!loginPass.equals(loginPassRepeat)) {
            ToastUtils.show(mContext, "两次输入的密码不一致，请重新输入");
        } else {
            mRegisterActivity.onStep5Finished(loginPass);
        }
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
        mRegisterActivity = (RegisterActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops the fragment from holding the activity after it detaches.
        mRegisterActivity = null;
    }
}
