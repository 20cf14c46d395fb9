/*
 * First reset step: reads a user name and checks it together with a school id and, when the host's
 * register type is "2", a class id. When all checks pass, it hands the three values to the host's
 * onStep2Finished, which moves the pager to the next page. initData requests the school list and
 * keeps the reply in mSchoolInfo only when the body code is 200; every failure is only logged. The
 * host reference is set in onAttach and cleared in onDetach, so clicks rely on the fragment being
 * attached.
 */
package com.xk.maker.ui.view.login.resetpass;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.xk.maker.model.bean.login.ClassInfo;
import com.xk.maker.model.bean.login.SchoolInfo;

public class ResetPassStep1Fragment extends AbstractFragment implements IFragmentNotify {

    /**
     * Holds the host cast in onAttach. It is null once the fragment is detached.
     */
    private ResetPassActivity mRegisterActivity;

    public static final String TAG = ResetPassStep1Fragment.class.getSimpleName();
    private MakerDataSourceImpl dataSource;

    @BindView(R.id.btn_next)
    TextView mNextBtn;

    private String mUserName, mSchoolId, mClassId;
    private SchoolInfo mSchoolInfo;
    private ClassInfo mClassInfo;

    @BindView(R.id.et_register_user_name)
    EditText mUserNameEdit;

    public static ResetPassStep1Fragment newInstance() {
        return new ResetPassStep1Fragment();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_reset_pass1_layout;
    }

    @Override
    protected void bindViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        dataSource = new MakerDataSourceImpl(mContext);
        mNextBtn.setOnClickListener(mOnClickListener);
    }

    private void onFinished() {
        // Trimming makes input that is only whitespace count as empty; for example, "  " becomes
        // "".
        mUserName = mUserNameEdit.getText().toString().trim();
        // The checks run in order, and the first one that fails shows its toast and stops, so only
        // one message appears per tap.
        if (TextUtils.isEmpty(mUserName)) {
            ToastUtils.show(mContext, "请输入用户名");
        } else if (TextUtils.isEmpty(mSchoolId)) {
            ToastUtils.show(mContext, "请选择学校");
        } else if ("2".equals(mRegisterActivity.getmRegisterType()) && TextUtils.isEmpty(mClassId)) {
            ToastUtils.show(mContext, "请选择班级");
        } else {
            mRegisterActivity.onStep2Finished(mUserName, mSchoolId, mClassId);
        }
    }

    @Override
    protected void initData() {
        getSchoolList();
    }

    private void getSchoolList() {
        dataSource.getSchoolList("", "", "", "", new TypeToken<SchoolInfo>(){}, new NetCallBackListener<SchoolInfo>() {
            @Override
            public void onSuccess(int code, SchoolInfo result) {
                // The code in the response body decides success, not the code argument passed to
                // onSuccess.
                if (result.getCode() == 200) {
                    mSchoolInfo = result;
                } else {
                    Log.e(TAG, "getSchoolList error" + result.getCode() + result.getMsg());
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                Log.e(TAG, "getSchoolList onFailure" + errCode + msg);
            }
        });
    }

    private NoDoubleClickListener mOnClickListener = new NoDoubleClickListener() {
        @Override
        public void noDoubleClick(View v) {
            // The switch is on the view id, and only the next button is given this listener.
            switch (v.getId()) {
                case R.id.btn_next:
                    onFinished();
                    break;
            }
        }
    };

    @Override
    public void onItemSelect(int pos) {
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host is the password reset screen, which holds this step.
        mRegisterActivity = (ResetPassActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops the fragment from holding the activity after it detaches.
        mRegisterActivity = null;
    }
}
