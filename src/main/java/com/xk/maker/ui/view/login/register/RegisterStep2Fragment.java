/*
 * Second registration step: it collects a user name, a school picked from a filtered popup list
 * and, when the host's register type is "2", a class picked from a dialog, then passes them to
 * RegisterActivity.onStep2Finished. The full school list is fetched in initData and cached in
 * mSchoolInfo. Each edit of the school field clears mSchoolId and filters that cache by substring
 * into a PopupWindow under the field. Picking a school sets mSchoolId and, for type "2", loads
 * that school's classes into mClassInfo, which onChooseClass turns into dialog entries.
 * mRegisterActivity is set on attach and cleared on detach.
 */
package com.xk.maker.ui.view.login.register;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lanmerio.base.listener.IFragmentNotify;
import com.lanmerio.base.listener.NoDoubleClickListener;
import com.lanmerio.base.listview.BaseListAdapter;
import com.lanmerio.base.listview.BaseListHolder;
import com.lanmerio.base.net.NetCallBackListener;
import com.lanmerio.base.utils.ScreenUtils;
import com.lanmerio.base.utils.ToastUtils;
import com.xk.maker.R;
import com.xk.maker.adapter.MySchoolListAdapter;
import com.xk.maker.base.AbstractFragment;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.login.ClassInfo;
import com.xk.maker.model.bean.login.SchoolInfo;
import com.xk.maker.ui.view.dialog.ItemListSelectorDialog;

import java.util.ArrayList;
import java.util.List;

public class RegisterStep2Fragment extends AbstractFragment implements IFragmentNotify {

    public static final String TAG = RegisterStep2Fragment.class.getSimpleName();

    @BindView(R.id.et_register_user_name)
    EditText mUserNameEdit;
    @BindView(R.id.tv_register_school)
    EditText mRegisterSchool;
    @BindView(R.id.tv_register_class)
    TextView mRegisterClass;
    @BindView(R.id.tv_register_class_tip)
    TextView mRegisterClassTip;
    @BindView(R.id.btn_next)
    TextView mNextBtn;

    // 学校列表
    private MySchoolListAdapter mListAdapter;

    /**
     * An empty mSchoolId means no school is chosen: every typed edit clears it, and only a popup
     * pick sets it. mClassId is reset to "" each time a class list is requested.
     */
    private String mUserName;
    private String mClassId;
    private String mSchoolId;

    /**
     * Holds only a response whose code was 200; it stays null until the first successful fetch,
     * and a search while it is null triggers a refetch instead.
     */
    private SchoolInfo mSchoolInfo;
    /**
     * Null while a class request is pending, after it failed, or before any school was picked.
     */
    private ClassInfo mClassInfo;

    private RegisterActivity mRegisterActivity;
    private PopupWindow window;

    private MakerDataSourceImpl dataSource;

    public static RegisterStep2Fragment newInstance() {
        return new RegisterStep2Fragment();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_register2_layout;
    }

    @Override
    protected void initData() {
        getSchoolList();
    }

    @Override
    protected void bindViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // getSchoolList uses dataSource, so it must exist before initData starts the first fetch.
        dataSource = new MakerDataSourceImpl(mContext);

        mNextBtn.setOnClickListener(mOnClickListener);
        mRegisterClass.setOnClickListener(mOnClickListener);
        mRegisterSchool.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("afterTextChanged",s.toString());
                // setText from a popup pick also lands here, with isUserSelect set; the flag is
                // consumed so the chosen name neither clears mSchoolId nor reopens the popup. Any
                // other edit invalidates the previous choice.
                if(isUserSelect){
                    isUserSelect=false;
                }else {
                    mSchoolId = "";
                    onVagueSearchSchool(s.toString());
                }
            }
        });

        initPopWin();
    }

    private void initPopWin() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_list, null, false);
        ListView mSchoolList = (ListView) contentView.findViewById(R.id.lv_list);

        //选择学校
        mListAdapter = new MySchoolListAdapter(getContext(), R.layout.item_list, new ArrayList<School>());
        mListAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<School>() {
            @Override
            public void onItemClick(BaseListHolder holder, School object, int position) {
                // Picks are ignored until the school cache has loaded.
                if (mSchoolInfo != null) {
                    window.dismiss();
                    mSchoolId = object.getId();
                    String schoolName = object.getSchoolName();
                    if (!TextUtils.isEmpty(schoolName)) {
                        // Set before setText, because setText runs the TextWatcher synchronously
                        // and the flag must already be true when afterTextChanged checks it.
                        isUserSelect=true;
                        mRegisterSchool.setText(schoolName);
                    }

                    // Only register type "2" needs a class, so only then is the class list
                    // fetched.
                    if (mRegisterActivity.getmRegisterType() == "2") {
                        getClassList(mSchoolId);
                    }
                }
            }
        });
        mSchoolList.setAdapter(mListAdapter);

        // Width is the screen width less dpi2Px(33) on each side; if that gives 99 on a 1080
        // screen, width is 1080-198=882. Not focusable, so the school field keeps typing input
        // while the popup shows.
        window = new PopupWindow(contentView, (int) (ScreenUtils.getScreenWidth() - ScreenUtils.dpi2Px(33) * 2), (int) ScreenUtils.dpi2Px(180), false);
        window.setBackgroundDrawable(new ColorDrawable(0));  //点击空白处时，隐藏掉pop窗口
        window.setOutsideTouchable(true);
        window.setTouchable(true);
    }
    /**
     * True only between a popup pick's setText and the afterTextChanged call that it triggers.
     */
    private boolean isUserSelect =false;
    /**
     * Rebuilds School objects from the cached combobox list on every call, keeps those whose name
     * contains searchWord, then shows the popup. The match is a case-sensitive substring test, so
     * an empty word keeps every school.
     */
    private void onVagueSearchSchool(String searchWord) {
        if (mSchoolInfo == null) {
            ToastUtils.show(mContext, "学校数据获取异常，正在重新获取...");
            getSchoolList();
        } else {
            List<SchoolInfo.AppendInfoBean.ComboxListBean> list = mSchoolInfo.getAppendInfo().getComboxList();
            List<School> mSchoolList=new ArrayList<>();
            List<School> mVagueSchoolList=new ArrayList<>();
            for (int i=0;i<list.size();i++){
                School school= new School();
                school.setId(list.get(i).getId());
                school.setSchoolName(list.get(i).getSchoolName());
                mSchoolList.add(school);
            }
            Log.e(TAG,"学校数据列表大小 "+mSchoolList.size());

            for (int i=0;i<mSchoolList.size();i++){
                School school= mSchoolList.get(i);
                if (school.getSchoolName().contains(searchWord)){
                    mVagueSchoolList.add(school);
                }
            }

            // The popup is shown even when nothing matched, with an empty list.
            mListAdapter.replace(mVagueSchoolList);

            int popupWidth = ScreenUtils.getScreenWidth() - (int)ScreenUtils.dpi2Px(33) * 2;
            int[] location = new int[2];
            mRegisterSchool.getLocationOnScreen(location);
            int locationX = location[0];    //相对于屏幕左上角的x坐标值
            int y = location[1];
            // Placed in screen coordinates: x is the same dpi2Px(33) margin used for the width, y
            // is the field's top plus dpi2Px(50), so the list sits below the field.
            window.showAtLocation(mRegisterSchool, Gravity.NO_GRAVITY,(int)ScreenUtils.dpi2Px(33) , (int) (y + ScreenUtils.dpi2Px(50)));
        }
    }

    /**
     * Checks run in order and only the first failure shows a toast. The class check applies only
     * to type "2", so other types submit whatever mClassId holds, possibly "" or null.
     */
    private void onFinished() {
        mUserName = mUserNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mUserName)) {
            ToastUtils.show(mContext, "请输入用户名");
        } else if (TextUtils.isEmpty(mSchoolId)) {
            ToastUtils.show(mContext, "请选择学校");
        } else if (mRegisterActivity.getmRegisterType() == "2"
                && TextUtils.isEmpty(mClassId)) {
            ToastUtils.show(mContext, "请选择班级");
        } else {
            mRegisterActivity.onStep2Finished(mUserName, mSchoolId, mClassId);
        }
    }

    private void onChooseSchool() {
    }

    /**
     * A null mClassInfo, including while a request is still in flight, starts another fetch. A
     * code-200 response with no entries gets its own message. Otherwise the names are listed in
     * entity order, so a dialog position indexes mClassInfo.getEntity() directly.
     */
    private void onChooseClass() {
        if (TextUtils.isEmpty(mSchoolId)) {
            ToastUtils.show(mContext, "请选择学校");
        } else if (mClassInfo == null) {
            ToastUtils.show(mContext, "班级数据获取异常，正在重新获取...");
            getClassList(mSchoolId);
        } else if (mClassInfo != null && mClassInfo.getCode() == 200 && mClassInfo.getEntity().size() == 0) {
            ToastUtils.show(mContext, "暂无班级数据可以提供选择，请联系学校管理员...");
        } else {
            List<ClassInfo.EntityBean> mClassInfoEntity = mClassInfo.getEntity();
            List<String> mClassList = new ArrayList<>();
            for (int i = 0; i < mClassInfoEntity.size(); i++) {
                mClassList.add(mClassInfoEntity.get(i).getClassName());
            }

            ItemListSelectorDialog.defaultAgent("请选择所在班级", mClassList, new ItemListSelectorDialog.onItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // mClassInfo can be reset by a new getClassList between showing the dialog and
                    // the tap.
                    if (mClassInfo != null) {
                        mClassId = mClassInfo.getEntity().get(position).getId();
                        String className = mClassInfo.getEntity().get(position).getClassName();
                        if (!TextUtils.isEmpty(className)) {
                            mRegisterClass.setText(className);
                        }
                    }
                }
            }).show(getFragmentManager(), "ItemListSelectorDialog");
        }
    }

    /**
     * Called with four empty filter arguments. A failure or a non-200 code only logs and leaves
     * mSchoolInfo unchanged, so the next search retries.
     */
    private void getSchoolList() {
        dataSource.getSchoolList("", "", "", "", new TypeToken<SchoolInfo>() {
        }, new NetCallBackListener<SchoolInfo>() {
            @Override
            public void onSuccess(int code, SchoolInfo result) {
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

    /**
     * An empty id does nothing. The previous class choice and label are cleared before the request
     * so a class from another school cannot be submitted. The progress dialog is dismissed in both
     * callbacks.
     */
    private void getClassList(String schoolId) {
        if (!TextUtils.isEmpty(schoolId)) {
            showProcessDialog();
            mClassId = "";
            mClassInfo = null;
            mRegisterClass.setText("请选择所在班级");
            dataSource.getClassList(schoolId, new TypeToken<ClassInfo>() {
            }, new NetCallBackListener<ClassInfo>() {
                @Override
                public void onSuccess(int code, ClassInfo result) {
                    dismissProcessDialog();
                    if (result.getCode() == 200) {
                        mClassInfo = result;
                    } else {
                        Log.e(TAG, "getClassList error" + result.getCode() + result.getMsg());
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    dismissProcessDialog();
                    Log.e(TAG, "getClassList onFailure" + errCode + msg);
                }
            });
        }
    }

    /**
     * Dispatches by view id; the school field is not listed because it is driven by the
     * TextWatcher instead.
     */
    private NoDoubleClickListener mOnClickListener = new NoDoubleClickListener() {
        @Override
        public void noDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_next:
                    onFinished();
                    break;
                case R.id.tv_register_class:
                    onChooseClass();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * pos is ignored. Returns early when detached or before views are bound. Type "1" hides the
     * class row and tip, type "2" shows them, and any other value leaves them unchanged.
     */
    @Override
    public void onItemSelect(int pos) {
        if (mRegisterActivity == null || mRegisterClass == null) return;
        if (mRegisterActivity.getmRegisterType() == "1") {
            mRegisterClass.setVisibility(View.GONE);
            mRegisterClassTip.setVisibility(View.GONE);
        } else if (mRegisterActivity.getmRegisterType() == "2") {
            mRegisterClass.setVisibility(View.VISIBLE);
            mRegisterClassTip.setVisibility(View.VISIBLE);
        }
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
    /**
     * Id and name pair shown in the school popup; non-static, so each instance refers to its
     * fragment.
     */
    public class School{
        private String id;
        private String SchoolName;

        public void setId(String id) {
            this.id = id;
        }

        public void setSchoolName(String schoolName) {
            SchoolName = schoolName;
        }

        public String getId() {
            return id;
        }

        public String getSchoolName() {
            return SchoolName;
        }
    }
}
