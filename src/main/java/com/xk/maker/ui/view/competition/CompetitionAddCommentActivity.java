/*
 * Lets a user write a comment on a match, or a reply to an existing comment, and posts it through
 * MakerDataSourceImpl. The two startActivity overloads put MATCH_ID and PARENT_ID in the intent.
 * getParams_2 reads them back during bindViews and picks the toolbar title and button label; an
 * empty parent id means a new top-level comment. A text watcher caps the input and updates the
 * counter, and a successful post returns result code 200 to the caller and closes the screen.
 */
package com.xk.maker.ui.view.competition;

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

/**
 * 功能：发表，回复评论
 */

public class CompetitionAddCommentActivity extends AbstractActivity {

    private static final String TAG = "CourseAddDiscussActivity";

    @BindView(R.id.et_content)
    EditText mContentEditView;

    @BindView(R.id.btn_submit)
    TextView mSubmitBtn;

    /**
     * Upper bound on characters kept in the input; the counter text hardcodes the same 100.
     */
    private static final int MAX_NUM = 100;
    
    /**
     * 比赛id
     */
    private String mMatchId;

    /**
     * 1级讨论 id
     */
    private String mParentId;

    @BindView(R.id.et_discussion_content)
    TextView leftNum;

    /**
     * start Activity
     *
     * @param context
     * @param matchId
     */
    public static void startActivity(AbstractActivity context, String matchId) {
        // A blank match id starts nothing. PARENT_ID is set to empty so that getParams_2 treats
        // the screen as a new comment, and request code 200 lets the caller match the result.
        if (!TextUtils.isEmpty(matchId)) {
            Intent intent = new Intent(context, CompetitionAddCommentActivity.class);
            intent.putExtra("MATCH_ID", matchId);
            intent.putExtra("PARENT_ID", "");
            context.startActivityForResult(intent, 200);
        }
    }


    /**
     * start Activity
     *
     * @param context
     * @param matchId
     * @param parentId
     */
    public static void startActivity(AbstractActivity context, String matchId, String parentId) {
        // Both ids must be non-empty or nothing starts, so a reply always carries a parent id.
        if (!TextUtils.isEmpty(matchId) && !TextUtils.isEmpty(parentId)) {
            Intent intent = new Intent(context, CompetitionAddCommentActivity.class);
            intent.putExtra("MATCH_ID", matchId);
            intent.putExtra("PARENT_ID", parentId);
            context.startActivityForResult(intent, 200);
        }
    }

    @Override
    public int setContentView() {
        return R.layout.activity_competition_add_comment_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind because it writes to mSubmitBtn.
        getParams_2();

        mSubmitBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
                submitContent();
            }
        });

        mContentEditView.addTextChangedListener(new TextWatcher() {             //EditText监听器

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("afterTextChanged", s.toString());
                // Example: pasting 120 characters removes positions 100 to 119. The delete changes
                // the Editable, so the watcher runs again, finds 100 characters and only updates
                // the counter to 100/100.
                if (s.length() > MAX_NUM) {
                    s.delete(MAX_NUM, s.length());
                }
                leftNum.setText(String.format("%d/100", s.length()));
            }

        });
    }

    private void submitContent() {
        // The content is trimmed, so input made only of whitespace counts as empty and is rejected
        // with a toast; no request is sent.
        String content = mContentEditView.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, "请输入内容");
        } else {
            MakerDataSourceImpl dataSource = new MakerDataSourceImpl(this);
            dataSource.addCompetitionComment(mMatchId, content, mParentId, new TypeToken<ActionInfo>() {
            }, new NetCallBackListener<ActionInfo>() {
                @Override
                public void onSuccess(int code, ActionInfo result) {
                    // The transport has succeeded at this point, and the body's own code decides
                    // the outcome. Any other code is shown with its message, and the screen stays
                    // open.
                    if (result.getCode() == 200) {
                        ToastUtils.show(CompetitionAddCommentActivity.this, TextUtils.isEmpty(mParentId) ? "评论成功" : "回复成功");
                        Intent intent = new Intent();
                        // Result code 200 and tab type 4 go back to the activity that started this
                        // one with request code 200.
                        intent.putExtra("RESULT_TAB_TYPE", 4);
                        setResult(200, intent);
                        finish();
                    } else {
                        ToastUtils.show(CompetitionAddCommentActivity.this, (TextUtils.isEmpty(mParentId) ? "评论失败 " : "回复失败 ") + result.getCode() + result.getMsg());
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    // Transport failures are logged and shown; the screen stays open with the
                    // text kept.
                    LogUtils.e("CourseStartDiscussion", errCode + msg);
                    ToastUtils.show(CompetitionAddCommentActivity.this, (TextUtils.isEmpty(mParentId) ? "评论失败 " : "回复失败 ") + errCode + msg);
                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    public void getParams_2() {

        // A missing PARENT_ID extra reads as null, which TextUtils.isEmpty treats like empty, so
        // the screen then acts as a new comment.
        mMatchId = getIntent().getStringExtra("MATCH_ID");
        mParentId = getIntent().getStringExtra("PARENT_ID");

        //一级讨论 非回复

        if (TextUtils.isEmpty(mParentId)) {
            initToolBar("发表评论");
            mSubmitBtn.setText("发表");
        } else {
            initToolBar("回复");
            mSubmitBtn.setText("回复");

        }


    }
}
