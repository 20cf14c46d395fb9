/*
 * Lets the user write a new comment on a work or a reply to a comment, and posts it. The caller
 * passes the work id, the id of the comment being answered and a parent id in the intent, and
 * bindViews reads them. An empty parent id switches the screen to new-comment mode, with the
 * parent id sent as "-1". Text is capped at 100 characters with a live count. The submit button
 * posts the trimmed text through MakerDataSourceImpl, and a reply code of 200 sets result 200 and
 * closes the screen.
 */
package com.xk.maker.ui.view.work;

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

public class WorkAddCommentActivity extends AbstractActivity {

    private static final String TAG = WorkAddCommentActivity.class.getSimpleName();
    @BindView(R.id.et_content)
    EditText mContentEditView;
    @BindView(R.id.et_discussion_content)
    TextView leftNum;
    @BindView(R.id.btn_submit)
    TextView mSubmitBtn;

    private String mWorkId;
    private String mPid;
    private String mReplyCommentId;

    /**
     * Nothing is started when the work id is null or empty. The screen is opened for a result with
     * request code 200, so a result comes back to the calling activity.
     */
    public static void startActivity(AbstractActivity context, String id, String replyCommentId, String pid) {
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(context, WorkAddCommentActivity.class);
            intent.putExtra("WORK_ID", id);
            intent.putExtra("REPLY_COMMENT_ID", replyCommentId);
            intent.putExtra("PID", pid);
            context.startActivityForResult(intent, 200);
        }

    }

    @Override
    public int setContentView() {
        return R.layout.activity_course_add_discuss_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        // Binding must come first, because getParams_2 sets the submit button's text and that
        // field is still null before this call.
        ButterKnife.bind(this);

        getParams_2();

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
                // Input beyond 100 characters is cut, so pasting 130 characters keeps the first
                // 100. The delete fires this watcher again, and that call finds 100 characters,
                // deletes nothing and sets the count to "100/100".
                if (s.length() > 100) {
                    s.delete(100, s.length());
                }
                leftNum.setText(String.format("%d/100", s.length()));
            }
        });

        mSubmitBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
                submitContent();
            }
        });
    }

    private void submitContent() {
        // The text is trimmed first, so text made only of spaces counts as empty and nothing is
        // sent.
        String content = mContentEditView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(WorkAddCommentActivity.this, "请输入内容");
            return;
        }

        MakerDataSourceImpl dataSource = new MakerDataSourceImpl(this);
        dataSource.addWorksComment(mWorkId, mPid, content, "1", mReplyCommentId, new TypeToken<ActionInfo>() {
        }, new NetCallBackListener<ActionInfo>() {

            @Override
            public void onSuccess(int code, ActionInfo info) {

                // The request can reach onSuccess while the code inside the reply reports failure.
                // Only 200 counts as posted; any other code and its message are shown, and the
                // screen stays open.
                if (info.getCode() == 200) {
                    ToastUtils.show(WorkAddCommentActivity.this, "评论成功");

                    Intent intent = new Intent();
                    setResult(200, intent);
                    finish();
                } else {
                    ToastUtils.show(WorkAddCommentActivity.this, "评论失败 " + info.getCode() + info.getMsg());
                }

            }

            @Override
            public void onFailure(int errCode, String msg) {
                // A network failure is logged and shown, and the screen stays open with the
                // typed text kept.
                LogUtils.e("CourseStartDiscussion", "" + errCode + msg);
                ToastUtils.show(WorkAddCommentActivity.this, "评论失败 " + errCode + msg);
            }
        });

    }

    @Override
    protected void initData() {
    }

    public void getParams_2() {
        mWorkId = getIntent().getStringExtra("WORK_ID");
        mReplyCommentId = getIntent().getStringExtra("REPLY_COMMENT_ID");
        mPid = getIntent().getStringExtra("PID");
        // An empty or missing parent id means a new top-level comment and is sent as "-1". Any
        // other value means a reply, and the title and button text change to match.
        if (TextUtils.isEmpty(mPid)) {
            mPid = "-1";
            initToolBar("发表评论");
            mSubmitBtn.setText("发表");
        } else {
            initToolBar("回复");
            mSubmitBtn.setText("回复");
        }
    }
}
