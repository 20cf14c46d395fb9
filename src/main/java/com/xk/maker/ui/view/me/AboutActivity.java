/*
 * Shows the about screen. A static helper launches it, the base class inflates the layout returned
 * by setContentView, and bindViews binds the two clickable views, sets the toolbar title and
 * attaches their click listeners.
 */
package com.xk.maker.ui.view.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.base.listener.NoDoubleClickListener;
import com.xk.maker.R;
import com.xk.maker.base.AbstractActivity;

public class AboutActivity extends AbstractActivity {
    @BindView(R.id.rl_introduce)
    RelativeLayout mIntroduceLayout;
    @BindView(R.id.tv_clause)
    TextView mClauseView;

    /**
     * The caller must be one of the app's base activities, which supplies the context the intent
     * is built and started from.
     */
    public static void startActivity(AbstractActivity context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_about_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        // Binding has to come first, because until it runs both view fields are null and setting
        // their listeners would throw.
        ButterKnife.bind(this);
        initToolBar("关于");
        mIntroduceLayout.setOnClickListener(new NoDoubleClickListener(){
            @Override
            public void noDoubleClick(View v) {

            }
        });
        mClauseView.setOnClickListener(new NoDoubleClickListener(){
            @Override
            public void noDoubleClick(View v) {

            }
        });
    }

    private void submitContent(){

    }

    @Override
    protected void initData() {

    }
}
