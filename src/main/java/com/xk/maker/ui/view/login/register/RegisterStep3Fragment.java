/*
 * Third registration step: it reads a real name and an ID card number, checks that both are
 * non-empty, then validates the number with IdCardVerification.IDCardValidate. Valid input goes to
 * RegisterActivity.onStep3Finished. Otherwise the validator's message is shown as a toast. The
 * host activity reference is held only between onAttach and onDetach.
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
import com.xk.maker.utils.IdCardVerification;

import java.text.ParseException;

public class RegisterStep3Fragment extends AbstractFragment implements IFragmentNotify {

    public static final String TAG = RegisterStep3Fragment.class.getSimpleName();

    @BindView(R.id.et_register_name)
    EditText mRealNameEdit;
    @BindView(R.id.et_register_IdCard)
    EditText mIDCardEdit;
    @BindView(R.id.btn_next)
    TextView mNextBtn;

    private RegisterActivity mRegisterActivity;

    public static RegisterStep3Fragment newInstance() {
        return new RegisterStep3Fragment();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_register3_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        mNextBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
                // A ParseException from validation is only printed, so the tap then has no visible
                // effect.
                try {
                    onfinish();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        showUI();
    }

    /**
     * Stops at the first empty field. The number is checked only after both fields are filled.
     */
    private void onfinish() throws ParseException {
        String name = mRealNameEdit.getText().toString().trim();
        String idCard = mIDCardEdit.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(mContext, "请输入您的真实姓名");
        } else if (TextUtils.isEmpty(idCard)) {
            ToastUtils.show(mContext, "请输入您的身份证号码");
        } else {
            String errorTip = IdCardVerification.IDCardValidate(idCard);
            // Success is recognised by an exact match on the validator's message text, so a change
            // to that text in IdCardVerification would make every number be treated as invalid.
            if (!errorTip.equals("该身份证有效！")) {
                ToastUtils.show(mContext, errorTip);
            } else {
                mRegisterActivity.onStep3Finished(name, idCard);
            }
        }
    }

    private void showUI() {
        setAlpha();
    }

    private void setAlpha() {
    }

    /**
     * The pager notification has no effect on this step.
     */
    @Override
    public void onItemSelect(int pos) {
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a RegisterActivity.
        mRegisterActivity = (RegisterActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mRegisterActivity = null;
    }
}
