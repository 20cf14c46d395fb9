/*
 * Login screen that checks the account and password fields, then passes them to the presenter
 * together with the caller's FROM_TYPE tag. The static starters set that tag in the Intent,
 * bindViews reads it back into startFrom, and the presenter receives it with every login attempt.
 * After the presenter's work, one of two view callbacks runs: jumpToHomeActvity opens
 * HomeActivity, or setActivityResultAndFinish returns to the screen that asked for a result. The
 * eye control toggles the password field between hidden and visible text.
 */
package com.xk.maker.ui.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.base.listener.NoDoubleClickListener;
import com.lanmerio.base.utils.PermissionsHelper;
import com.lanmerio.base.utils.PermissionsUtils;
import com.xk.maker.HomeActivity;
import com.xk.maker.R;
import com.xk.maker.base.AbstractActivity;
import com.xk.maker.base.AbstractMvpActivity;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.presenter.LoginContract;
import com.xk.maker.presenter.LoginPresenter;
import com.xk.maker.ui.view.login.register.RegisterActivity;

public class LoginActivity extends AbstractMvpActivity<LoginContract.Presenter>  implements LoginContract.View
{

    private PermissionsUtils mPermissionsUtils;

    @BindView(R.id.btn_login)
    TextView login;
    @BindView(R.id.et_login_account)
    EditText mLoginAccount;
    @BindView(R.id.et_login_pass)
    EditText mLoginPass;
    @BindView(R.id.iv_eye)
    ImageView mEyeView;
    @BindView(R.id.tv_miss_pass)
    TextView mMissPass;
    @BindView(R.id.iv_wechat_login)
    ImageView mWechatLogin;
    @BindView(R.id.tv_register)
    TextView mRegisterBtn;
    @BindView(R.id.ll_eye_layout)
    LinearLayout mEyeLayout;

    /**
     * Starts as false, so the first tap on the eye control reveals the password.
     */
    private boolean isShowPass;
    private PermissionsHelper mPermissionsHelper;
    /**
     * Defaults to FROM_DEFAULT whenever the Intent lacks the extra or carries an empty value.
     */
    private String startFrom = "FROM_DEFAULT";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("FROM_TYPE", "FROM_DEFAULT");
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start this screen.
     */
    public static void startActivity(Context context, String type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("FROM_TYPE", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivityForResult(AbstractActivity context, String type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("FROM_TYPE", type);
        // Request code 100 identifies this login in the caller's onActivityResult.
        context.startActivityForResult(intent, 100);
    }


    @Override
    protected LoginContract.Presenter newPresenter() {
        return new LoginPresenter(this, new MakerDataSourceImpl(this));
    }

    @Override
    public int setContentView() {
        return R.layout.activity_login_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState)
    {
        if (getIntent() != null)
        {
            // A missing extra makes getStringExtra return null, which TextUtils.isEmpty treats as
            // empty.
            startFrom = getIntent().getStringExtra("FROM_TYPE");
            if (TextUtils.isEmpty(startFrom))
            {
                startFrom = "FROM_DEFAULT";
            }
        }
        ButterKnife.bind(this);
        mPermissionsHelper = PermissionsHelper.getInstance();
        mPermissionsUtils = new PermissionsUtils();
        login.setOnClickListener(listener);
        mMissPass.setOnClickListener(listener);
        mWechatLogin.setOnClickListener(listener);
        mRegisterBtn.setOnClickListener(listener);
        mEyeLayout.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            public void noDoubleClick(View view)
            {
                if (isShowPass)
                {
                    isShowPass = false;
                    mEyeView.setBackground(getResources().getDrawable(R.mipmap.login_ico_eye_1));
                    mLoginPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else
                {
                    isShowPass = true;
                    mEyeView.setBackground(getResources().getDrawable(R.mipmap.login_ico_eye_0));
                    mLoginPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Changing the input type moves the cursor, so it is put back at the end. For
                // "abc" the cursor lands after c. An empty field is skipped.
                if (mLoginPass.getText().toString().trim().length() > 0)
                {
                    mLoginPass.setSelection(mLoginPass.getText().toString().trim().length());
                }
            }
        });
    }

    /**
     * One shared listener sends each view's click to its handler by view id. The wechat handler
     * does nothing, and ids with no case are ignored.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void noDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.btn_login:
                    onLoginClick();
                    break;
                case R.id.tv_miss_pass:
                    onMissPassClick();
                    break;
                case R.id.iv_wechat_login:
                    onWechatLoginClick();
                    break;
                case R.id.tv_register:
                    onRegisterClick();
                    break;
                default:
                    break;
            }
        }
    };

    private void onRegisterClick() {
        RegisterActivity.startActivity(this);
    }

    private void onLoginClick() {
        // The login is sent only when both fields hold text after trimming, and the trimmed values
        // are what the presenter receives.
        if (checkInput()) {
            String account = mLoginAccount.getText().toString().trim();
            String pass = mLoginPass.getText().toString().trim();
            startLogin(account, pass);
        }
    }

    private void startLogin(String account, String pass) {
        presenter.startLogin(account,pass,startFrom);
    }

    private void onMissPassClick()
    {
        showToastMessage("敬请期待");
    }

    private void onWechatLoginClick() {

    }

    private boolean checkInput()
    {
        boolean result = false;
        String account = mLoginAccount.getText().toString().trim();
        String pass = mLoginPass.getText().toString().trim();
        // The account is checked first, so when both fields are blank only the account message is
        // shown and focus goes to that field.
        if (TextUtils.isEmpty(account)) {
            showToastMessage("请输入账号/手机号/邮箱");
            mLoginAccount.requestFocus();
        } else if (TextUtils.isEmpty(pass)) {
            showToastMessage("请输入密码");
            mLoginPass.requestFocus();
        } else {
            result = true;
        }
        return result;
    }



    @Override
    protected boolean setSwipeBack() {
        return false;
    }

    @Override
    public void jumpToHomeActvity()
    {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void setActivityResultAndFinish()
    {

        // Result code 100 and the "new" extra are what the activity started through
        // startActivityForResult receives.
        Intent intent = new Intent();
        intent.putExtra("new", "newActivity回传回来的数据");
        //数据是使用Intent返回
        setResult(100, intent);
        //关闭Activity
        finish();
    }
}
