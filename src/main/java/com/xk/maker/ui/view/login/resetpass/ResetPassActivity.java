/*
 * Runs a three-step password reset in a ViewPager, with the three step fragments created once in
 * bindViews and served by position from a fixed adapter. Steps move forward only when a fragment
 * calls back into this activity: onSelectRegisterType goes to page 1, onStep2Finished goes to page
 * 2, and onStep3Finished only records the password. When a page is selected, the fragment on it is
 * notified if it implements IFragmentNotify. Back, whether from the key event or the system
 * callback, moves one page back and finishes the activity on page 0.
 */
package com.xk.maker.ui.view.login.resetpass;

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

import com.lanmerio.base.listener.IFragmentNotify;
import com.xk.maker.R;
import com.xk.maker.base.AbstractActivity;
import com.xk.maker.base.AbstractFragment;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.ui.widget.CustomViewPager;

public class ResetPassActivity extends AbstractActivity{

    public final static int PASSWD_NUM = 6;

    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;

    ResetPassStep1Fragment mStep1Fragment;
    ResetPassStep2Fragment mStep2Fragment;
    ResetPassStep3Fragment mStep3Fragment;
    public static final String TAG = ResetPassActivity.class.getSimpleName();

    public static void startActivity(Context context) {
        // The intent carries no extras, so every flow field below starts out null.
        Intent intent = new Intent(context, ResetPassActivity.class);
        context.startActivity(intent);
    }

    /**
     * Built when the activity object is constructed, passing the activity itself as the context.
     */
    private MakerDataSourceImpl makerDataSource = new MakerDataSourceImpl(this);

    /**
     * In the shown code these fields are assigned only through the setters below, and
     * onStep3Finished fills mPassword the same way; any that are not set stay null.
     */
    private String mRegisterType, mUserName, mSchoolId, mClassId;
    private String mRealName, mIDCardNum, mPhoneOrEmail, mVerifyCode, mPassword;

    /**
     * The layout has to contain a view with id view_pager, because the binding of mViewPager
     * requires it.
     */
    public int setContentView(){
        return R.layout.activity_layout_reigster;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        ButterKnife.bind(this);
        initToolBar("找回密码", new OnBackClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mViewPager.setScrollEnabled(false);
        // A limit of 3 covers both of the other pages, so all three step fragments stay alive and
        // keep their entered text as the user moves between steps.
        mViewPager.setOffscreenPageLimit(3);
        // getItem hands out these same instances, so each step exists once per activity rather
        // than once per page visit.
        mStep1Fragment = ResetPassStep1Fragment.newInstance();
        mStep2Fragment = ResetPassStep2Fragment.newInstance();
        mStep3Fragment = ResetPassStep3Fragment.newInstance();

        final FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                AbstractFragment fragment = null;
                // Positions 0, 1 and 2 map to steps 1, 2 and 3. Any other position would return
                // null, but getCount caps the positions at 3.
                switch (i) {
                    case 0:
                        fragment = mStep1Fragment;
                        break;
                    case 1:
                        fragment = mStep2Fragment;
                        break;
                    case 2:
                        fragment = mStep3Fragment;
                        break;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                // This count must match the cases in getItem.
                return 3;
            }

        };

        mViewPager.setAdapter(fragmentPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // instantiateItem returns the fragment the FragmentManager already holds for this
                // position, so the notified fragment is the one already shown, not a fresh one.
                Object item = fragmentPagerAdapter.instantiateItem(mViewPager, position);
                // A fragment that does not implement the interface is skipped without a
                // notification.
                if (item instanceof IFragmentNotify) {
                    ((IFragmentNotify) item).onItemSelect(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Only a fresh start jumps to page 0 without animation. On restore, the pager keeps the
        // page it saved.
        if (saveInstanceState == null) {
            mViewPager.setCurrentItem(0, false);
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * The type argument is ignored. This callback only animates to page 1.
     */
    public void onSelectRegisterType(String type) {
        mViewPager.setCurrentItem(1, true);
    }

    /**
     * None of the three arguments is stored. This callback only animates to page 2.
     */
    public void onStep2Finished(String trim, String trim1, String classId) {
        mViewPager.setCurrentItem(2, true);
    }

    /**
     * Stores the password without changing the page or finishing the activity.
     */
    public void onStep3Finished(String loginPass) {
        setmPassword(loginPass);
    }

    /**
     * 注册成功
     */
    private void onRegisterSuccess() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // For example, on page 2 Back animates to page 1, and on page 0 it finishes the activity.
        int currentStep = mViewPager.getCurrentItem();
        if (currentStep == 0) {
            finish();
        } else {
            mViewPager.setCurrentItem(currentStep - 1, true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Back is handled on ACTION_DOWN with the same step-back rule as onBackPressed. Returning
        // true consumes the event, so the default Back handling does not also run. Every other key
        // goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            int currentStep = mViewPager.getCurrentItem();
            if (currentStep == 0) {
                finish();
            } else {
                mViewPager.setCurrentItem(currentStep - 1, true);
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    public void setmRegisterType(String mRegisterType) {
        this.mRegisterType = mRegisterType;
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

    /**
     * Step 1 reads this value to decide whether choosing a class is required.
     */
    public String getmRegisterType() {
        return this.mRegisterType;
    }
}
