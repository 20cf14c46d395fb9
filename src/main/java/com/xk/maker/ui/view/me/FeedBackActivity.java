/*
 * Collects a feedback text of at most 100 characters and sends it to the server. A text watcher
 * caps the input and keeps a counter view in step with its length. The submit button trims the
 * text, rejects empty input and posts it through the data source while a progress dialog is shown.
 * On a 200 reply the activity hands a result to its caller and closes; otherwise it stays open.
 */
package com.xk.maker.ui.view.me;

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

public class FeedBackActivity extends AbstractActivity {
    @BindView(R.id.et_content)
    EditText mContentEditView;
    @BindView(R.id.btn_submit)
    TextView mSubmitBtn;
    /**
     * Despite its id, this view only displays the character counter that the text watcher writes.
     */
    @BindView(R.id.et_discussion_content)
    TextView leftNum;

    private static final String TAG="FeedBackActivity";
    /**
     * Upper bound on the feedback length, applied in afterTextChanged; the counter format
     * hardcodes the same 100.
     */
    private static final int MAX_NUM=100;

    public static void startActivity(AbstractActivity context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_feed_back_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        initToolBar("反馈建议");
        ButterKnife.bind(this);
        mSubmitBtn.setOnClickListener(new NoDoubleClickListener(){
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
                int length=s.length();
                // Deleting from the Editable inside afterTextChanged makes Android call this
                // watcher again, and that second pass sees exactly 100 characters and stops. For
                // example, pasting 130 characters drops the last 30 and shows 100/100.
                if(s.length()>MAX_NUM){
                    s.delete(MAX_NUM,length);
                }
                leftNum.setText(String.format("%d/100",s.length()));
            }
        });
    }

    private void submitContent(){
        // Because of the trim, input made only of spaces counts as empty and is rejected before
        // any request is made.
        String content=mContentEditView.getText().toString().trim();
        if(TextUtils.isEmpty(content)){
            ToastUtils.show(this,"请输入内容");
            return;
        }
        showProcessDialog();
        MakerDataSourceImpl dataSource = new MakerDataSourceImpl(this);
        dataSource.onFeedBack(content,new TypeToken<ActionInfo>() {
                },
                new NetCallBackListener<ActionInfo>() {
                    @Override
                    public void onSuccess(int tag, ActionInfo baseBean) {
                        // The dialog is closed before the reply code is checked, so it goes away
                        // on both branches.
                        dismissProcessDialog();
                        if (baseBean.getCode()==200){
                            ToastUtils.show(FeedBackActivity.this, "提交成功，感谢您的宝贵意见，我们将尽快采纳!");
                            Intent intent = new Intent();
                            // The caller gets result code 200 with RESULT_TAB_TYPE set to 5. Any
                            // other reply code keeps the screen open and puts the server code and
                            // message in the toast.
                            intent.putExtra("RESULT_TAB_TYPE", 5);
                            setResult(200, intent);
                            finish();
                        }else{
                            ToastUtils.show(FeedBackActivity.this, "提交成功 "+baseBean.getCode()+baseBean.getMsg());
                        }
                    }
                    @Override
                    public void onFailure(int errCode, String msg) {
                        // A failure is logged and shown to the user. The screen stays open with the
                        // text intact, so the user can submit again.
                        dismissProcessDialog();
                        LogUtils.e(TAG,errCode+msg);
                        ToastUtils.show(FeedBackActivity.this, "提交失败，请稍后重试");
                    }
                });
    }

    @Override
    protected void initData() {

    }
}
