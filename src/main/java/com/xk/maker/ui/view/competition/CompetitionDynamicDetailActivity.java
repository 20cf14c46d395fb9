/*
 * Shows one competition news item passed in through the launching Intent: its title, the author
 * with the formatted creation date, and the HTML content.
 */
package com.xk.maker.ui.view.competition;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xk.maker.R;
import com.xk.maker.base.AbstractActivity;
import com.xk.maker.model.bean.competition.CompetitionDynamicInfo;
import com.xk.maker.utils.DateUtils;

public class CompetitionDynamicDetailActivity extends AbstractActivity {

    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.tv_time)
    TextView mTime;

    @BindView(R.id.tv_content)
    TextView mContent;

    private CompetitionDynamicInfo.EntityBean.ResultDataBean bean;

    /**
     * The bean travels as a Serializable extra under "DATA", the key bindViews reads back.
     * Starting for a result with request code 200 lets the caller learn in onActivityResult when
     * this screen closes.
     */
    public static void startActivity(AbstractActivity context, CompetitionDynamicInfo.EntityBean.ResultDataBean data) {
        Intent intent = new Intent(context, CompetitionDynamicDetailActivity.class);
        intent.putExtra("DATA", data);
        context.startActivityForResult(intent, 200);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_competition_dynamic_detail_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        ButterKnife.bind(this);
        initToolBar("动态详情");

        // With no intent or no extra, bean stays null and the views keep their layout defaults.
        if (getIntent() != null) {
            bean = (CompetitionDynamicInfo.EntityBean.ResultDataBean)getIntent().getSerializableExtra("DATA");
        }
        if (bean != null) {
            mTitle.setText(bean.getTitle());
            // Author and date share one TextView, joined by four spaces.
            mTime.setText(bean.getCreateName() + "    " + DateUtils.formatDate2(bean.getCreateDate()));
            mContent.setText(Html.fromHtml(bean.getContent()));
        }
    }

    @Override
    protected void initData() {

    }
}
