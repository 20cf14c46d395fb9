/*
 * Collects a phone number or email address and a verification code for one step of registration.
 * The send button picks the email or the phone request by whether the input contains "@",
 * validates it, calls MakerDataSourceImpl behind a progress dialog, and on a server code of 200
 * starts a 60-second countdown shown on the button's own label. The next button checks that both
 * fields are filled and hands the trimmed values to the host RegisterActivity through
 * onStep4Finished. The host reference lives from onAttach to onDetach, and the countdown is
 * cancelled in onDestroyView.
 */
package com.xk.maker.ui.view.login.register;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lanmerio.base.listener.IFragmentNotify;
import com.lanmerio.base.listener.NoDoubleClickListener;
import com.lanmerio.base.net.NetCallBackListener;
import com.lanmerio.base.utils.ToastUtils;
import com.xk.maker.R;
import com.xk.maker.base.AbstractFragment;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.ActionInfo;
import com.xk.maker.utils.StringUtils;

/**
 * 注册
 */
public class RegisterStep4Fragment extends AbstractFragment implements IFragmentNotify {
    public static final String TAG = RegisterStep4Fragment.class.getSimpleName();

    @BindView(R.id.et_register_phone)
    EditText mRegisterPhone;
    @BindView(R.id.btn_next)
    TextView mNextBtn;
    @BindView(R.id.tv_send_msg)
    TextView mSendMsgBtn;
    @BindView(R.id.et_verify_code)
    EditText mVerifyCodeEdit;

    /**
     * Host activity that receives the step result; it is set in onAttach and null once the
     * fragment is detached.
     */
    private RegisterActivity mRegisterActivity;
    private MakerDataSourceImpl makerDataSource;
    /**
     * Countdown started only after a successful send; it is null before the first success and
     * again after onDestroyView.
     */
    private CountDownTimer timer;


    public static RegisterStep4Fragment newInstance() {
        return new RegisterStep4Fragment();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_register4_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindViews(View rootView, Bundle savedInstanceState) {
        // Binding must come first, because the listeners below dereference the bound view fields.
        ButterKnife.bind(this, rootView);
        makerDataSource = new MakerDataSourceImpl(mContext);
        mSendMsgBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
                // The button label doubles as the send state: only the idle label allows a
                // request, so taps during a countdown do nothing.
                if ("获取验证码".equals(mSendMsgBtn.getText().toString().trim())) {
                    String verifyAddress = mRegisterPhone.getText().toString().trim();
                    if (verifyAddress.contains("@")) {
                        sendEmailVerifyCode(verifyAddress);
                    } else {
                        sendPhoneVerifyCode(verifyAddress);
                    }
                }
            }
        });

        mNextBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
                onfinish();
            }
        });

        showUI();
    }

    // 发送验证码
    private void sendPhoneVerifyCode(String verifyAddress) {
        // An invalid number shows the shared phone/email prompt and returns before any dialog or
        // request.
        if (!StringUtils.isMobileNO(verifyAddress)) {
            ToastUtils.show(mContext, "请输入正确的手机号码/邮箱");
            return;
        }
        showProcessDialog();
        makerDataSource.sendMsgCode(verifyAddress, new TypeToken<ActionInfo>() {
        }, new NetCallBackListener<ActionInfo>() {
            @Override
            public void onSuccess(int reqType, ActionInfo result) {
                dismissProcessDialog();
                // Only code 200 counts as sent; any other code is appended to the failure text
                // together with the server message, e.g. code 500 with msg "x" gives "...重试 500x".
                if (result.getCode() == 200) {
                    ToastUtils.show(mContext, "发送成功");
                    // The countdown starts only after a confirmed send, so a failed send leaves
                    // the button idle for an immediate retry.
                    onSendBtnTick();
                } else {
                    ToastUtils.show(mContext, "发送失败，请稍后重试 " + result.getCode() + result.getMsg());
                }
            }

            // A transport failure closes the dialog and shows the failure message. The button stays idle.
            @Override
            public void onFailure(int reqType, String failureMsg) {
                dismissProcessDialog();
                ToastUtils.show(mContext, "发送失败，请稍后重试 " + failureMsg);
            }
        });
    }

    // 发送邮箱验证码
    private void sendEmailVerifyCode(String verifyAddress) {
        // Email input gets the same guard as the phone path, with the same prompt and no request
        // on failure.
        if (!StringUtils.checkEmail(verifyAddress)) {
            ToastUtils.show(mContext, "请输入正确的手机号码/邮箱");
            return;
        }
        showProcessDialog();
        makerDataSource.sendEmailCode(verifyAddress, new TypeToken<ActionInfo>() {
        }, new NetCallBackListener<ActionInfo>() {
            @Override
            public void onSuccess(int reqType, ActionInfo result) {
                dismissProcessDialog();
                if (result.getCode() == 200) {
                    ToastUtils.show(mContext, "发送成功");
                    onSendBtnTick();
                } else {
                    ToastUtils.show(mContext, "发送失败，请稍后重试 " + result.getCode() + result.getMsg());
                }
            }

            @Override
            public void onFailure(int reqType, String failureMsg) {
                dismissProcessDialog();
                ToastUtils.show(mContext, "发送失败，请稍后重试 " + failureMsg);
            }
        });
    }

    private void onSendBtnTick() {
        // The label changes at once, so the idle-label check in the click handler blocks resends
        // before the first tick arrives.
        mSendMsgBtn.setText("60秒后重新获取");
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, e.g. 42,900 ms left shows "42秒后重新获取".
                mSendMsgBtn.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                // Restoring the exact idle text is what lets the click handler send again.
                mSendMsgBtn.setText("获取验证码");
            }
        };
        timer.start();
    }


    /**
     * Checks the phone/email field before the code field and shows the prompt for the first empty
     * one; only trimmed, non-empty values reach the host.
     */
    private void onfinish() {
        String mPhoneOrEmail = mRegisterPhone.getText().toString().trim();
        String mVerifyCode = mVerifyCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mPhoneOrEmail)) {
            ToastUtils.show(mContext, "请输入您的手机号或者邮箱");
            return;
        }
        if (TextUtils.isEmpty(mVerifyCode)) {
            ToastUtils.show(mContext, "请输入您收到的验证码");
            return;
        }
        // Needs an attached host; RegisterActivity decides what follows this step.
        mRegisterActivity.onStep4Finished(mPhoneOrEmail, mVerifyCode);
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
    public void onDestroyView() {
        // Cancelling stops ticks from writing to a label whose view is being torn down; clearing
        // the field lets a later view start a fresh timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the detached fragment from holding the activity.
        mRegisterActivity = null;
    }


}
