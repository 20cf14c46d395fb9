/*
 * Runs a five-page registration wizard inside a ViewPager, one fragment per step. Each step
 * fragment calls a public onStep method here, which stores that step's inputs in this activity's
 * fields and moves the pager one page forward. Back presses move one page back, or close the
 * activity from the first page. The last step sends the collected fields to MakerDataSourceImpl as
 * a teacher or student registration, chosen by the type picked in step 1, and finishes the
 * activity when the server answers with code 200.
 */
package com.xk.maker.ui.view.login.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lanmerio.base.listener.IFragmentNotify;
import com.lanmerio.base.net.NetCallBackListener;
import com.lanmerio.base.utils.ToastUtils;
import com.xk.maker.R;
import com.xk.maker.base.AbstractActivity;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.ActionInfo;
import com.xk.maker.ui.widget.CustomViewPager;

/**
 * RegisterStep1Fragment casts its host to this class in onAttach, so that fragment can live only
 * inside this activity.
 */
public class RegisterActivity extends AbstractActivity {
    public static final String TAG = RegisterActivity.class.getSimpleName();
    public static final int PASSWD_NUM = 6;

    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;
    private RegisterStep1Fragment mRegisterStep1Fragment;
    private RegisterStep2Fragment mRegisterStep2Fragment;
    private RegisterStep3Fragment mRegisterStep3Fragment;
    private RegisterStep4Fragment mRegisterStep4Fragment;
    private RegisterStep5Fragment mRegisterStep5Fragment;

    /**
     * Wizard state is filled one step at a time and each field stays null until its step calls in;
     * step 5 reads the fields its request needs, so the pages must be passed in order.
     */
    private String mRegisterType;
    private String mUserName;
    private String mSchoolId;
    private String mClassId;
    private String mRealName;
    private String mIDCardNum;
    private String mPhoneOrEmail;
    private String mVerifyCode;
    private String mPassword;

    /**
     * Built at field initialisation with this activity as its argument; it sends the registration
     * requests in onStep5Finished.
     */
    private MakerDataSourceImpl makerDataSource = new MakerDataSourceImpl(this);

    /**
     * Starts the wizard with no extras, since everything it needs is collected on its own pages.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_layout_reigster;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        ButterKnife.bind(this);

        initToolBar("用户注册", new OnBackClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow goes through onBackPressed, so it steps back one page just
                // like the back key.
                RegisterActivity.this.onBackPressed();
            }
        });

        mViewPager.setScrollEnabled(false);
        // With five pages, a limit of 5 keeps every step fragment alive whichever page is shown,
        // so input typed on earlier pages is not lost when moving on.
        mViewPager.setOffscreenPageLimit(5);

        mRegisterStep1Fragment = RegisterStep1Fragment.newInstance();
        mRegisterStep2Fragment = RegisterStep2Fragment.newInstance();
        mRegisterStep3Fragment = RegisterStep3Fragment.newInstance();
        mRegisterStep4Fragment = RegisterStep4Fragment.newInstance();
        mRegisterStep5Fragment = RegisterStep5Fragment.newInstance();

        // getItem hands back the five instances built above for positions 0 to 4;
        // FragmentPagerAdapter calls it only when the FragmentManager holds no fragment for that
        // position yet, and then keeps the result under a tag.
        final FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                switch (position) {
                    case 0:
                        fragment = mRegisterStep1Fragment;
                        break;
                    case 1:
                        fragment = mRegisterStep2Fragment;
                        break;
                    case 2:
                        fragment = mRegisterStep3Fragment;
                        break;
                    case 3:
                        fragment = mRegisterStep4Fragment;
                        break;
                    case 4:
                        fragment = mRegisterStep5Fragment;
                        break;
                    // Not reached while getCount returns 5, because the pager only asks for
                    // positions 0 to 4.
                    default:
                        break;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return 5;
            }
        };


        mViewPager.setAdapter(fragmentPagerAdapter);
        // Tells the newly selected page that it is showing, if its fragment implements
        // IFragmentNotify; the scroll callbacks do nothing.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // instantiateItem returns the fragment the FragmentManager already holds for this
                // position, so the notified fragment is the one already shown, not a fresh one.
                Object item = fragmentPagerAdapter.instantiateItem(mViewPager, position);
                if (item instanceof IFragmentNotify) {
                    ((IFragmentNotify) item).onItemSelect(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 初始化 为 第一页
        if (saveInstanceState == null) {
            // On a restore the pager keeps its saved page, so only a fresh start jumps to page 0,
            // and it does so without animation.
            mViewPager.setCurrentItem(0, false);
        }
    }

    @Override
    protected void initData() {

    }

    // step1
    public void onSelectRegisterType(String registerType) {
        // Called by RegisterStep1Fragment with "1" for a teacher or "2" for a student; the type is
        // stored first because onStep5Finished picks its request from it, then the title is set
        // and the pager moves to page index 1.
        setmRegisterType(registerType);
        if (registerType == "1") {
            setTitle("教师注册");
        } else if (registerType == "2") {
            setTitle("学生注册");
        }
        mViewPager.setCurrentItem(1, true);
    }

    //step2
    public void onStep2Finished(String userName, String schoolNum, String classNum) {
        // Stores the user name, school and class from page 2 and moves to index 2; the class id is
        // sent only in the student request.
        setmUserName(userName);
        setmSchoolId(schoolNum);
        setmClassId(classNum);
        mViewPager.setCurrentItem(2, true);
    }

    // step3
    public void onStep3Finished(String realName, String IDCardNum) {
        // Stores the real name and ID card number, then moves to index 3.
        setmRealName(realName);
        setmIDCardNum(IDCardNum);
        mViewPager.setCurrentItem(3, true);
    }

    // step4
    public void onStep4Finished(String phoneNumber, String verifyCode) {
        // Stores the phone or email and the verify code, then moves to the last page, index 4.
        setmPhoneOrEmail(phoneNumber);
        setmVerifyCode(verifyCode);
        mViewPager.setCurrentItem(4, true);
    }

    // step5
    public void onStep5Finished(String loginPass) {
        // The password is stored before branching, because both requests read mPassword rather
        // than the argument.
        setmPassword(loginPass);

        // Teacher path: it shows the progress dialog, then sends the collected fields, with the
        // two leading empty strings and the constant "1" passed as they stand.
        if (getmRegisterType() == "1") {  // 教师注册
            showProcessDialog();
            makerDataSource.onTeacherRegister(
                    "",
                    "",
                    mUserName,
                    mPassword,
                    mRealName,
                    mIDCardNum,
                    mSchoolId,
                    "1", new TypeToken<ActionInfo>() {
                    },
                    new NetCallBackListener<ActionInfo>() {
                        @Override
                        public void onSuccess(int serType, ActionInfo result) {
                            // The dialog is closed before the result is checked, so it closes on
                            // every answer. Code 200 counts as success and closes the wizard; any
                            // other code keeps the user on page 5 and shows the code and message
                            // joined with no space, e.g. code 400 and message "xx" give
                            // "注册失败，400xx".
                            dismissProcessDialog();
                            if (result.getCode() == 200) {
                                ToastUtils.show(RegisterActivity.this, "注册成功！");
                                onRegisterSuccess();
                            } else { // 注册失败
                                ToastUtils.show(RegisterActivity.this, "注册失败，"
                                        + result.getCode() + result.getMsg());
                            }

                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // A network failure closes the dialog and shows the message.
                            dismissProcessDialog();
                            ToastUtils.show(RegisterActivity.this, "注册失败，" + code + msg);
                        }
                    }
            );

        } else if (getmRegisterType() == "2") {   // 学生注册
            // Student path: it sends the same fields as the teacher path, plus mClassId from page
            // 2 and one more empty string. For any type other than "1" or "2", no request is sent
            // and no dialog is shown.
            showProcessDialog();
            makerDataSource.onStudentRegister(
                    "",
                    "",
                    mUserName,
                    mPassword,
                    mRealName,
                    mIDCardNum,
                    mSchoolId,
                    "1",
                    mClassId,
                    "", new TypeToken<ActionInfo>() {
                    },
                    new NetCallBackListener<ActionInfo>() {
                        @Override
                        public void onSuccess(int serType, ActionInfo result) {
                            // Handled the same way as the teacher answer: code 200 finishes the
                            // activity, and any other code shows the code and message.
                            dismissProcessDialog();
                            if (result.getCode() == 200) {
                                ToastUtils.show(RegisterActivity.this, "注册成功！");
                                onRegisterSuccess();
                            } else { // 注册失败
                                ToastUtils.show(RegisterActivity.this, "注册失败，"
                                        + result.getCode() + result.getMsg());
                            }

                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            dismissProcessDialog();
                            ToastUtils.show(RegisterActivity.this, "注册失败，" + code + msg);
                        }
                    }
            );
        }
    }


    /**
     * Closes the wizard and returns to the screen that started it, with no result set.
     */
    private void onRegisterSuccess() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // On the first page this closes the activity; on any later page it moves back one step
        // with animation, and the entered data stays in the fields and the retained fragments.
        int currentStep = mViewPager.getCurrentItem();
        if (currentStep == 0) {
            finish();
        } else {
            mViewPager.setCurrentItem(currentStep - 1, true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is handled here on key down, with the same one-step-back rule as
        // onBackPressed, and true is returned so the event goes no further; every other key falls
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            int currentStep = mViewPager.getCurrentItem();
            if (currentStep == 0) {
                finish();
            } else {
                mViewPager.setCurrentItem(currentStep - 1, true);
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Plain setters called by the step callbacks above; only the type has a getter, which
     * onStep5Finished reads.
     */
    public void setmRegisterType(String mRegisterType) {
        this.mRegisterType = mRegisterType;
    }

    public String getmRegisterType() {
        return mRegisterType;
    }

    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public void setmSchoolId(String mSchoolId) {
        this.mSchoolId = mSchoolId;
    }

    public void setmClassId(String mClassId) {
        this.mClassId = mClassId;
    }

    public void setmRealName(String mRealName) {
        this.mRealName = mRealName;
    }

    public void setmIDCardNum(String mIDCardNum) {
        this.mIDCardNum = mIDCardNum;
    }

    public void setmPhoneOrEmail(String mPhoneOrEmail) {
        this.mPhoneOrEmail = mPhoneOrEmail;
    }

    public void setmVerifyCode(String mVerifyCode) {
        this.mVerifyCode = mVerifyCode;
    }

    public void setmPassword(String mPassword) {
        this.mPassword = mPassword;
    }
}
