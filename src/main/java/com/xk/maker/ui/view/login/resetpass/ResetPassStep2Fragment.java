/*
 * Second reset step: reads a phone number or email and a verification code. The send label also
 * acts as state: a request goes out only while it shows the idle text. An address containing "@"
 * is checked as an email and anything else as a mobile number. A reply with body code 200 starts a
 * 60-second countdown that rewrites the label until it returns to the idle text. The next button
 * checks that both fields are non-empty and passes them to the host. The countdown is cancelled in
 * onDestroyView so it stops writing to a view that is being torn down.
 */
package com.xk.maker.ui.view.login.resetpass;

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
import com.xk.maker.model.bean.login.ClassInfo;
import com.xk.maker.model.bean.login.SchoolInfo;
import com.xk.maker.ui.view.login.register.RegisterActivity;
import com.xk.maker.utils.StringUtils;

public class ResetPassStep2Fragment extends AbstractFragment  implements IFragmentNotify {
    public static final String TAG = ResetPassStep2Fragment.class.getSimpleName();

    @BindView(R.id.et_register_phone)
    EditText mRegisterPhone;

    @BindView(R.id.btn_next)
    TextView mNextBtn;

    @BindView(R.id.tv_send_msg)
    TextView mSendMsgBtn;

    @BindView(R.id.et_verify_code)
    EditText mVerifyCodeEdit;

    private String mUserName, mSchoolId, mClassId;
    private RegisterActivity mRegisterActivity;
    private SchoolInfo mSchoolInfo;
    private ClassInfo mClassInfo;
    private MakerDataSourceImpl makerDataSource;
    private CountDownTimer mCountDownTimer;

    public static ResetPassStep2Fragment newInstance() {
        return new ResetPassStep2Fragment();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_reset_pass2_layout;
    }

    @Override
    protected void bindViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        makerDataSource = new MakerDataSourceImpl(mContext);
        mSendMsgBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
                // Sending works only while the label shows the idle text. During the countdown the
                // label shows the remaining seconds, so taps do nothing.
                if ("获取验证码".equals(mSendMsgBtn.getText().toString().trim())) {
                    String verifyAddress = mRegisterPhone.getText().toString().trim();
                    if (verifyAddress.contains("@"))
                        sendEmailVerifyCode(verifyAddress);
                    else
                        sendPhoneVerifyCode(verifyAddress);
                }
            }
        });
        mNextBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
                onfinish();
            }
        });
    }

    private void sendPhoneVerifyCode(String verifyAddress) {
        // Both paths show the same toast for a bad format, and no request is sent.
        if (!StringUtils.isMobileNO(verifyAddress)) {
            ToastUtils.show(mContext, "请输入正确的手机号码/邮箱");
        } else {
            // The dialog shown here is dismissed in both callbacks, so it closes on every reply.
            showProcessDialog();
            makerDataSource.sendMsgCode(verifyAddress, new TypeToken<ActionInfo>(){}, new NetCallBackListener<ActionInfo>() {
                @Override
                public void onSuccess(int code, ActionInfo result) {
                    dismissProcessDialog();
                    // Only body code 200 starts the countdown. Any other code shows the code and
                    // message and leaves the label idle, so the user can retry.
                    if (result.getCode() == 200) {
                        ToastUtils.show(mContext, "发送成功");
                        onSendBtnTick();
                    } else {
                        ToastUtils.show(mContext, "发送失败，请稍后重试 " + result.getCode() + result.getMsg());
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    dismissProcessDialog();
                    ToastUtils.show(mContext, "发送失败，请稍后重试 " + msg);
                }
            });
        }
    }

    private void sendEmailVerifyCode(String verifyAddress) {
        // This follows the same steps as the phone path, with email validation and the email
        // request in their place.
        if (!StringUtils.checkEmail(verifyAddress)) {
            ToastUtils.show(mContext, "请输入正确的手机号码/邮箱");
        } else {
            showProcessDialog();
            makerDataSource.sendEmailCode(verifyAddress, new TypeToken<ActionInfo>(){}, new NetCallBackListener<ActionInfo>() {
                @Override
                public void onSuccess(int code, ActionInfo result) {
                    dismissProcessDialog();
                    if (result.getCode() == 200) {
                        ToastUtils.show(mContext, "发送成功");
                        onSendBtnTick();
                    } else {
                        ToastUtils.show(mContext, "发送失败，请稍后重试 " + result.getCode() + result.getMsg());
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    dismissProcessDialog();
                    ToastUtils.show(mContext, "发送失败，请稍后重试 " + msg);
                }
            });
        }
    }

    private void onSendBtnTick() {
        // The label leaves the idle text at once, before the first tick, which blocks a second
        // send straight away.
        mSendMsgBtn.setText("60秒后重新获取");
        // The countdown lasts 60000 ms and ticks every 1000 ms. Integer division drops the
        // fraction, so 45,300 ms left shows as 45.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSendMsgBtn.setText(millisUntilFinished/1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                // Putting the idle text back allows sending again through the label check.
                mSendMsgBtn.setText("获取验证码");
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Only emptiness is checked here; the address format is checked only when a code is sent.
     */
    private void onfinish() {
        String mPhoneOrEmail = mRegisterPhone.getText().toString().trim();
        String mVerifyCode = mVerifyCodeEdit.getText().toString().trim();

        if (TextUtils.isEmpty(mPhoneOrEmail)) {
            ToastUtils.show(mContext, "请输入您的手机号或者邮箱");
        } else if (TextUtils.isEmpty(mVerifyCode)) {
            ToastUtils.show(mContext, "请输入您收到的验证码");
        } else {
            mRegisterActivity.onStep4Finished(mPhoneOrEmail, mVerifyCode);
        }
    }

    @Override
    protected void initData() {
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
    public void onDestroyView() {
        // The timer is cancelled before the view goes away, and the field is nulled so a later
        // view does not see the old timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops the fragment from holding the activity after it detaches.
        mRegisterActivity = null;
    }
}
