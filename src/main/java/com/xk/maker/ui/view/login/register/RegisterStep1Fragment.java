/*
 * Shows the first wizard page, where two buttons pick teacher or student registration. A click
 * maps the student button to "2" and the teacher button to "1", then hands that code to the host
 * RegisterActivity, which stores it and moves to the next page.
 */
package com.xk.maker.ui.view.login.register;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.base.listener.IFragmentNotify;
import com.lanmerio.base.listener.NoDoubleClickListener;
import com.xk.maker.R;
import com.xk.maker.base.AbstractFragment;

public class RegisterStep1Fragment extends AbstractFragment implements IFragmentNotify {
    public static final String TAG = RegisterStep1Fragment.class.getSimpleName();

    @BindView(R.id.rl_student_register)
    RelativeLayout mStudentReigsterBtn;
    @BindView(R.id.rl_teacher_register)
    RelativeLayout mTeacherRegisterBtn;

    public static RegisterStep1Fragment newInstance() {
        RegisterStep1Fragment fragment = new RegisterStep1Fragment();
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_register1_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        mTeacherRegisterBtn.setOnClickListener(onClickListener);
        mStudentReigsterBtn.setOnClickListener(onClickListener);
    }

    /**
     * Created together with the fragment, so it already exists when bindViews sets it on both
     * buttons; click ids other than those two buttons are ignored.
     */
    private NoDoubleClickListener onClickListener = new NoDoubleClickListener() {
        @Override
        public void noDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.rl_student_register:
                    onSwitchRegisterType("2");
                    break;
                case R.id.rl_teacher_register:
                    onSwitchRegisterType("1");
                    break;
            }
        }
    };

    private void onSwitchRegisterType(String registerType) {
        mRegisterActivity.onSelectRegisterType(registerType);
    }

    /**
     * Host reference, cast in onAttach and cleared in onDetach; the click handler uses it, so it
     * is set only while the fragment is attached.
     */
    private RegisterActivity mRegisterActivity;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        mRegisterActivity = (RegisterActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mRegisterActivity = null;
    }

    /**
     * Nothing on this page needs refreshing when it is shown again.
     */
    @Override
    public void onItemSelect(int pos) {

    }
}
