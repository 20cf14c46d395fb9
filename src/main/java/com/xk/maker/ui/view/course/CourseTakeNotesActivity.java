/*
 * Lets the user write a note tied to a course, chapter, section and play position, and send it to
 * the server. startActivity puts the four values into the Intent. bindViews reads them back
 * through getParams_2, binds the views, and wires up the submit button and a watcher that caps the
 * note at MAX_NUM characters. submitContent sends the trimmed note through addNotes. When the
 * server's code is 200 it returns RESULT_TAB_TYPE 5 to the caller and finishes.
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

public class CourseTakeNotesActivity extends AbstractActivity {
    private static final String TAG = "CourseTakeNotesActivity";
    @BindView(R.id.et_content)
    EditText mContentEditView;
    @BindView(R.id.btn_submit)
    TextView mSubmitBtn;

    /**
     * Shows the note's current/cap character count.
     */
    @BindView(R.id.et_discussion_content)
    TextView leftNum;

    private static final int MAX_NUM = 100;

    /**
     * Filled from the Intent extras by getParams_2 and passed unchanged to addNotes; mSelectionId
     * holds the sectionId extra.
     */
    private String mCourseId, mChapterId, mSelectionId, mPlayLenght;

    /**
     * Nothing starts when courseId is null or empty; the other three values are passed on without
     * checks. 0x0C8 is the request code here and also the result code set on success.
     */
    public static void startActivity(AbstractActivity context, String courseId, String chapterId, String sectionId, String playLength) {
        if (!TextUtils.isEmpty(courseId)) {
            Intent intent = new Intent(context, CourseTakeNotesActivity.class);
            intent.putExtra("courseId", courseId);
            intent.putExtra("chapterId", chapterId);
            intent.putExtra("sectionId", sectionId);
            intent.putExtra("playLength", playLength);
            context.startActivityForResult(intent, 0x0C8);
        }
    }

    @Override
    public int setContentView() {
        return R.layout.activity_take_notes_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        getParams_2();
        initToolBar("学习笔记");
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
                Log.i("afterTextChanged", s.toString());
                // Trimming inside afterTextChanged re-enters this watcher once with the length at
                // exactly MAX_NUM, so that pass only refreshes the counter; typing a 101st
                // character leaves 100/100.
                if (s.length() > MAX_NUM) {
                    s.delete(MAX_NUM, s.length());
                }
                leftNum.setText(String.format("%d/%d", s.length(), MAX_NUM));
            }
        });
    }

    private void submitContent() {
        // The trimmed text is what gets sent, and input made only of spaces is rejected with a
        // toast.
        String discussionContent = mContentEditView.getText().toString().trim();
        if (TextUtils.isEmpty(discussionContent)) {
            ToastUtils.show(this, "请输入内容");
        } else {
            // A progress toast appears before the request goes out; the result toast comes from
            // one of the callbacks below.
            ToastUtils.show(this, "添加中...");
            MakerDataSourceImpl makerDataSource = new MakerDataSourceImpl(this);
            makerDataSource.addNotes(mCourseId, mChapterId, mSelectionId, mPlayLenght, discussionContent, new TypeToken<ActionInfo>() {
            }, new NetCallBackListener<ActionInfo>() {
                @Override
                public void onSuccess(int code, ActionInfo actionInfo) {
                    // The add counts as done only when ActionInfo carries 200; otherwise the
                    // screen stays open and shows the code and message.
                    if (actionInfo.getCode() == 200) {
                        ToastUtils.show(CourseTakeNotesActivity.this, "添加成功");
                        Intent intent = new Intent();
                        intent.putExtra("RESULT_TAB_TYPE", 5);
                        setResult(0x0C8, intent);
                        finish();
                    } else {
                        ToastUtils.show(CourseTakeNotesActivity.this, "添加失败 " + actionInfo.getCode() + actionInfo.getMsg());
                    }
                }

                @Override
                public void onFailure(int code, String errMsg) {
                    // On a transport failure the error is logged under TAG and shown, and the
                    // typed note is kept.
                    LogUtils.e(TAG, code + errMsg);
                    ToastUtils.show(CourseTakeNotesActivity.this, "添加失败 " + code + errMsg);
                }
            });

        }
    }

    @Override
    protected void initData() {

    }

    public void getParams_2() {
        mCourseId = getIntent().getStringExtra("courseId");
        mChapterId = getIntent().getStringExtra("chapterId");
        mSelectionId = getIntent().getStringExtra("sectionId");
        mPlayLenght = getIntent().getStringExtra("playLength");
    }
}
