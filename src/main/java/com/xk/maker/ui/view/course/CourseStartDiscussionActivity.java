/*
 * Lets the user write a titled discussion post for a course, send it to the server and return to
 * the caller with a result. startActivity puts the course id, discussion type and parent id into
 * the Intent and starts the screen for a result. bindViews reads those values back through
 * getParams_2, binds the views, and wires up the submit button and two watchers that cap text
 * length. submitContent checks the trimmed fields and calls addDiscuss. When the server's code is
 * 200 it sets a result and finishes; otherwise the form stays open and a toast shows the failure.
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

public class CourseStartDiscussionActivity extends AbstractActivity {

    @BindView(R.id.et_discussion_title)
    EditText mDiscussionTitle;
    @BindView(R.id.et_discussion_content)
    EditText mDiscussionContent;
    @BindView(R.id.btn_submit)
    TextView mSubmitBtn;
    @BindView(R.id.tv_title_num)
    TextView mTitleNum;
    @BindView(R.id.tv_content_num)
    TextView mContentNum;

    /**
     * Caps enforced by the watchers below; each counter reads current/cap, e.g. 12/50 for the
     * title.
     */
    private static final int MAX_TITLE = 50;
    private static final int MAX_NUM = 100;

    private String mCourseId;

    private String mDiscussType, mPid;

    /**
     * Nothing opens when courseId is null or empty. 0x0C8 is the request code here and also the
     * result code passed to setResult on success.
     */
    public static void startActivity(AbstractActivity context, String courseId, String discussType, String pId) {
        if (!TextUtils.isEmpty(courseId)) {
            Intent intent = new Intent(context, CourseStartDiscussionActivity.class);
            intent.putExtra("courseId", courseId);
            intent.putExtra("DISCUSS_TYPE", discussType);
            intent.putExtra("PID", pId);
            context.startActivityForResult(intent, 0x0C8);
        }
    }

    @Override
    public int setContentView() {
        return R.layout.activity_start_discussion_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        // Reads the three Intent extras into fields that submitContent later sends to addDiscuss.
        getParams_2();
        ButterKnife.bind(this);
        initToolBar("发起讨论");
        mSubmitBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
                submitContent();
            }
        });

        mDiscussionTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("afterTextChanged", s.toString());
                // Deleting from the Editable inside afterTextChanged fires this watcher again. On
                // that second pass the length equals the cap, so it only refreshes the counter.
                // Example: pasting 60 characters leaves 50 and shows 50/50.
                if (s.length() > MAX_TITLE) {
                    s.delete(MAX_TITLE, s.length());
                }
                mTitleNum.setText(String.format("%d/%d", s.length(), MAX_TITLE));
            }
        });

        mDiscussionContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("afterTextChanged", s.toString());
                if (s.length() > MAX_NUM) {
                    s.delete(MAX_NUM, s.length());
                }
                mContentNum.setText(String.format("%d/%d", s.length(), MAX_NUM));
            }
        });

    }

    private void submitContent() {
        // Both fields are trimmed, so text made only of spaces counts as empty, although the
        // counters included those spaces.
        String discussionTitle = mDiscussionTitle.getText().toString().trim();
        String discussionContent = mDiscussionContent.getText().toString().trim();
        if (TextUtils.isEmpty(discussionTitle)) {
            ToastUtils.show(this, "请输入标题");
        } else if (TextUtils.isEmpty(discussionContent)) {
            ToastUtils.show(this, "请输入内容");
        } else {
            MakerDataSourceImpl makerDataSource = new MakerDataSourceImpl(this);
            makerDataSource.addDiscuss(mCourseId, mDiscussType, discussionTitle, discussionContent, mPid, new TypeToken<ActionInfo>() {
            }, new NetCallBackListener<ActionInfo>() {
                @Override
                public void onSuccess(int code, ActionInfo actionInfo) {
                    // onSuccess only means a response arrived; whether the add worked is judged by
                    // the code inside ActionInfo, and any other code keeps the form open.
                    if (actionInfo.getCode() == 200) {
                        ToastUtils.show(CourseStartDiscussionActivity.this, "添加成功");
                        Intent intent = new Intent();
                        // The caller receives RESULT_TAB_TYPE 4 with result code 0x0C8; the notes
                        // screen returns 5 under the same key.
                        intent.putExtra("RESULT_TAB_TYPE", 4);
                        setResult(0x0C8, intent);
                        finish();
                    } else {
                        ToastUtils.show(CourseStartDiscussionActivity.this, "添加失败 " + actionInfo.getCode() + actionInfo.getMsg());
                    }
                }

                @Override
                public void onFailure(int code, String errMsg) {
                    // A transport failure is logged and shown, and the form keeps its text.
                    LogUtils.e("CourseStartDiscussion", code + errMsg);
                    ToastUtils.show(CourseStartDiscussionActivity.this, "添加失败 " + code + errMsg);
                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    public void getParams_2() {
        mCourseId = getIntent().getStringExtra("courseId");
        mDiscussType = getIntent().getStringExtra("DISCUSS_TYPE");
        // A type of "0" is sent as "1"; any other value is sent as given.
        if (mDiscussType.equals("0")) {
            mDiscussType = "1";
        }
        mPid = getIntent().getStringExtra("PID");
    }
}
