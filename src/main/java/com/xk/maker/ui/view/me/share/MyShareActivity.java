/*
 * Hosts two swipeable list pages under two text tabs and a sliding underline: a works list at page
 * 0 and a course list at page 1. bindViews fills the pager first and then sizes the underline to
 * the screen width divided by the page count, so the count must be known before initNavigation
 * runs. Tab taps and swipes both end in the page listener, which moves the underline, recolours
 * the tab texts and tells the selected fragment to refresh. A result with code 200 refreshes the
 * page named by its tab extra.
 */
package com.xk.maker.ui.view.me.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmerio.base.MyViewPagerFragmentAdapter;
import com.lanmerio.base.listener.IFragmentNotify;
import com.xk.maker.R;
import com.xk.maker.base.AbstractActivity;
import com.xk.maker.base.AbstractMvpActivity;
import com.xk.maker.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明： 我的分享
 */

public class MyShareActivity extends AbstractMvpActivity {

    @BindView(R.id.tv_to_audit)
    TextView mTOAuditView;
    @BindView(R.id.tv_verified)
    TextView mVerifiedView;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Number of pages in the adapter, 2 once refreshTabList has run.
     */
    private int TABLE_COUNT = 0;
    /**
     * Page the underline currently sits on; refreshTableUi animates from here and then overwrites
     * it.
     */
    private int currFragmentIndex = 0;
    private MyViewPagerFragmentAdapter mViewPagerAdapter;
    private View tabLineView;
    private int winWidth;

    /**
     * Plain launch with no extras; the activity builds its own pages.
     */
    public static void startActivity(AbstractActivity context) {
        Intent intent = new Intent(context, MyShareActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_my_share_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        ButterKnife.bind(this);
        initToolBar("我的分享");
        mViewPagerAdapter = new MyViewPagerFragmentAdapter(getSupportFragmentManager());
        mViewPager.addOnPageChangeListener(listener);
        // Must run before initNavigation, which divides the screen width by TABLE_COUNT and would
        // divide by zero while it is still 0.
        refreshTabList();
        initNavigation();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected BasePresenter newPresenter() {
        // No presenter here; each page fragment creates its own.
        return null;
    }

    @OnClick({R.id.tv_verified, R.id.tv_to_audit})
    public void onViewClick(View v) {
        // Taps switch pages without a scroll animation; the page change still reaches the
        // listener, which moves the underline and recolours the tabs.
        if (v.getId() == R.id.tv_verified) {
            mViewPager.setCurrentItem(0, false);
        } else if (v.getId() == R.id.tv_to_audit) {
            mViewPager.setCurrentItem(1, false);
        }
    }

    /**
     * mViewPager添加Fragment
     */
    public void refreshTabList() {
        List<String> mTitles = new ArrayList<>();
        mViewPagerAdapter.restartData();
        mTitles.add("TAB_VEIRFIED");
        // Index 0 gets the works fragment with type 1 and index 1 the course fragment with type 0;
        // these indices match the tab clicks and the cases in refreshTableUi.
        mViewPagerAdapter.addFragment(mTitles.get(0), MyShareWorksFragment.newInstance(1));
        mTitles.add("TAB_TO_AUDIT");
        mViewPagerAdapter.addFragment(mTitles.get(1), MyShareCourseFragment.newInstance(0));
        mViewPager.setAdapter(mViewPagerAdapter);
        // The limit equals the page count, so both pages stay alive while the other is shown.
        mViewPager.setOffscreenPageLimit(mViewPagerAdapter.getCount());

        TABLE_COUNT = mViewPagerAdapter.getCount();
    }

    private void initNavigation() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        winWidth = outMetrics.widthPixels;
        tabLineView = findViewById(R.id.tab_course_detail);
        tabLineView.setBackgroundColor(getResources().getColor(R.color.color_theam));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabLineView.getLayoutParams();
        // With two pages on a 1080-pixel-wide screen the underline is 540 pixels wide, one tab's
        // width.
        params.width = winWidth / TABLE_COUNT;
        tabLineView.setLayoutParams(params);
    }
    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            refreshTableUi(position);
            // Only pages implementing IFragmentNotify are told; both shown fragments do, and each
            // reloads its list.
            if (mViewPagerAdapter.getItem(position) instanceof IFragmentNotify) {

                ((IFragmentNotify) mViewPagerAdapter.getItem(position)).onItemSelect(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private void refreshTableUi(int position) {
        // Offsets are multiples of the underline's own width, which equals one tab, so moving from
        // page 0 to page 1 slides it from 0 to one full tab width.
        TranslateAnimation ta = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, currFragmentIndex,
                Animation.RELATIVE_TO_SELF, position,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        ta.setDuration(200);
        // Keeps the line at its end offset; without it the line would jump back after the 200 ms
        // run.
        ta.setFillAfter(true);
        tabLineView.startAnimation(ta);

        // Tab number is 1-based: page 0 highlights the verified tab and page 1 the to-audit tab;
        // both are first reset to color_333333 so only one stays in the theme colour.
        int tabNum = position + 1;
        mVerifiedView.setTextColor(getResources().getColor(R.color.color_333333));
        mTOAuditView.setTextColor(getResources().getColor(R.color.color_333333));

        switch (tabNum) {
            case 1:
                mVerifiedView.setTextColor(getResources().getColor(R.color.color_theam));
                break;
            case 2:
                mTOAuditView.setTextColor(getResources().getColor(R.color.color_theam));
                break;
            default:
                break;
        }
        // Updated last so the next animation starts where this one ended.
        currFragmentIndex = position;
    }

    @Override
    protected void onDestroy() {
        // Detaches the anonymous listener, which holds a reference to this activity, from the
        // pager.
        mViewPager.removeOnPageChangeListener(listener);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tab extra is 1-based, so 2 means index 1, the course page; a missing extra gives 0,
        // index -1, which the range check skips.
        if (resultCode == 200 && data != null) {
            int tabType = data.getIntExtra("RESULT_TAB_TYPE", 0);

            int currIndex = tabType - 1;
            // The cast relies on the page implementing IFragmentNotify, as both shown fragments
            // do.
            if (mViewPagerAdapter != null && currIndex >= 0 && mViewPagerAdapter.getCount() > currIndex) {
                ((IFragmentNotify) mViewPagerAdapter.getItem(currIndex)).onItemSelect(currIndex);
            }
        }
    }
}
