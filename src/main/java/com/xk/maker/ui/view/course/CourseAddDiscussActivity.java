/*
 * Lets the user write a reply of up to 100 characters for a course discussion and posts it through
 * MakerDataSourceImpl.addDiscuss. A caller opens it with startActivity, which puts the course id,
 * discussion type and parent id into the intent. bindViews reads them back through getParams_2
 * before binding views, so submitContent always sends those three values. A text watcher cuts
 * input past 100 characters and refreshes a counter. On response code 200 the activity returns
 * result code 200 with RESULT_TAB_TYPE 4 and finishes; any other code or a network failure shows a
 * toast and keeps the screen open.
 */
package com.xk.maker.ui.view.course;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.lanmerio.base.listener.NoDoubleClickListener;
import com.lanmerio.base.net.NetCallBackListener;
import com.lanmerio.base.utils.ToastUtils;
import com.xk.maker.R;
import com.xk.maker.base.AbstractActivity;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.ActionInfo;

public class CourseAddDiscussActivity extends AbstractActivity {
    @BindView(R.id.et_content)
    EditText mContentEditView;
    @BindView(R.id.btn_submit)
    TextView mSubmitBtn;
    @BindView(R.id.et_discussion_content)
    TextView  leftNum;
    private static final int MAX_NUM = 100;
    private String mCourseId;
    private String mDiscussType;
    private  String mPid;
    /**
     * Nothing starts when courseId is null or empty, so the caller then gets no result. The caller
     * must match request code 200 in onActivityResult. disType and pid may be null and are passed
     * on unchanged.
     */
    public static void startActivity(AbstractActivity context, String courseId,String disType,String pid) {
        if (!TextUtils.isEmpty(courseId)) {
            Intent intent = new Intent(context, CourseAddDiscussActivity.class);
            intent.putExtra("courseId", courseId);
            intent.putExtra("DISCUSS_TYPE", disType);
            intent.putExtra("PID", pid);
            context.startActivityForResult(intent, 200);
        }
    }

    @Override
    public int setContentView() {
        return R.layout.activity_course_add_discuss_layout;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // Reading the extras first fills the fields before any click can reach submitContent.
        getParams_2();
        initToolBar("回复");
        // The listeners below can only be attached after this call, because mSubmitBtn and
        // mContentEditView stay null until the binding fills them.
        ButterKnife.bind(this);
        mSubmitBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
                submitContent();
            }
        });
        mContentEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("afterTextChanged",s.toString());
                // Deleting inside afterTextChanged fires the watcher again. The second pass sees
                // length 100, skips the delete and only updates the counter. For example, pasting
                // 120 characters removes characters 100 to 119 and leaves "100/100".
                if(s.length() >100){
                    s.delete(100, s.length());

                }
                leftNum.setText(String.format("%d/100", s.length()));
            }
        });
    }

    private void submitContent() {
        // Because of the trim, input made only of spaces counts as empty and shows the prompt
        // toast instead of sending a request.
        String content = mContentEditView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, "请输入内容");
        } else {
            MakerDataSourceImpl dataSource = new MakerDataSourceImpl(this);
            // The TypeToken tells the data source to parse the response body as ActionInfo before
            // handing it to onSuccess.
            dataSource.addDiscuss(mCourseId,mDiscussType,"", content,mPid,
                    new TypeToken<ActionInfo>() {
                    },
                    new NetCallBackListener<ActionInfo>() {
                        @Override
                        public void onSuccess(int tag, ActionInfo result) {
                            // A delivered response can still be a rejection. Only code 200 counts
                            // as success; otherwise the code and message are appended to the
                            // failure toast.
                            if(result.getCode()== 200){
                                ToastUtils.show(CourseAddDiscussActivity.this, "回复成功");
                                Intent intent = new Intent();
                                // The caller receives result code 200 and the extra
                                // RESULT_TAB_TYPE with the value 4.
                                intent.putExtra("RESULT_TAB_TYPE",4);
                                setResult(200, intent);
                                finish();
                            }else{
                                ToastUtils.show(CourseAddDiscussActivity.this, "回复失败 "+result.getCode()+result.getMsg());

                            }
                        }

                        @Override
                        public void onFailure(int errCode, String msg) {
                            LogUtils.e("CourseStartDiscussion",errCode+msg);
                            ToastUtils.show(CourseAddDiscussActivity.this, "回复失败 "+errCode+msg);
                        }
                    });
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Any extra missing from the intent leaves its field null, and that null is then sent as is by
     * submitContent.
     */
    public void getParams_2() {
        mCourseId = getIntent().getStringExtra("courseId");
        mDiscussType = getIntent().getStringExtra("DISCUSS_TYPE");
        mPid = getIntent().getStringExtra("PID");
    }
}
