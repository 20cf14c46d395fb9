/*
 * Hosts a two-page collection screen: a ViewPager holding a works list and a course list, two text
 * tabs, and an underline that slides between them. refreshTabList must fill the adapter before
 * initNavigation, because the underline width is derived from the page count. Selecting a page, by
 * tap or swipe, recolours the tabs, moves the underline and asks that page's fragment to reload. A
 * result carrying a tab number can also trigger that reload.
 */
package com.xk.maker.ui.view.me.collection;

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

public class MyCollectionActivity extends AbstractMvpActivity {

    @BindView(R.id.tv_verified)TextView mVerifiedView;
    @BindView(R.id.tv_to_audit)TextView mTOAuditView;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private MyViewPagerFragmentAdapter mViewPagerAdapter;

    /**
     * Set from the adapter in refreshTabList and zero until then; initNavigation divides by it.
     */
    private int TABLE_COUNT = 0;
    private View tabLineView;

    public static void startActivity(AbstractActivity context){
        Intent intent = new Intent(context, MyCollectionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_my_collect_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        ButterKnife.bind(this);
        initToolBar("我的收藏");

        mViewPagerAdapter = new MyViewPagerFragmentAdapter(getSupportFragmentManager());

        mViewPager.addOnPageChangeListener(listener);

        // Order matters: initNavigation divides the screen width by TABLE_COUNT, which is zero
        // until refreshTabList has run.
        refreshTabList();
        initNavigation();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter newPresenter() {
        return null;
    }


    @OnClick({R.id.tv_verified, R.id.tv_to_audit})
    public void onViewClick(View v) {
        if (v.getId() == R.id.tv_verified) {
            // Jumps without smooth scrolling; onPageSelected still fires and updates the underline
            // and tab colours.
            mViewPager.setCurrentItem(0, false);
        } else if (v.getId() == R.id.tv_to_audit) {
            mViewPager.setCurrentItem(1, false);
        }
    }

    public void refreshTabList() {
        List<String> mTitles = new ArrayList<String>();
        mViewPagerAdapter.restartData();
        mTitles.add("TAB_WORKS");
        // Page 0 gets type 1 and page 1 gets type 3, the two values the fragment maps to works and
        // course details.
        mViewPagerAdapter.addFragment("TAB_WORKS", MyCollectionFragment.newInstance(1));

        mTitles.add("TAB_COURSE");
        mViewPagerAdapter.addFragment("TAB_COURSE", MyCollectionFragment.newInstance(3));

        mViewPager.setAdapter(mViewPagerAdapter);
        // Keeps every page alive offscreen, so switching tabs does not destroy the other list.
        mViewPager.setOffscreenPageLimit(mViewPagerAdapter.getCount());

        TABLE_COUNT = mViewPagerAdapter.getCount();

    }

    private int winWidth;
    private int currFragmentIndex = 0;
    /**
     * 初始化导航栏
     */
    private void initNavigation() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        winWidth = outMetrics.widthPixels;
        tabLineView = findViewById(R.id.tab_course_detail);
        tabLineView.setBackgroundColor(getResources().getColor(R.color.color_theam));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabLineView.getLayoutParams();
        // Each tab gets an equal share of the screen width, e.g. 1080 px wide with 2 tabs gives a
        // 540 px underline.
        params.width = winWidth / TABLE_COUNT;
        tabLineView.setLayoutParams(params);
    }

    /**
     * 导航栏UI刷新
     */
    private void refreshTableUi(int position) {

        // RELATIVE_TO_SELF values are multiples of the underline's own width, so moving from index
        // 0 to 1 shifts it one tab width, e.g. 540 px. setFillAfter keeps it at the end point.
        TranslateAnimation ta = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, currFragmentIndex,
                Animation.RELATIVE_TO_SELF, position, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        ta.setDuration(200);
        ta.setFillAfter(true);
        tabLineView.startAnimation(ta);

        // The page index is zero-based and the switch cases are one-based; both titles are reset
        // first so only the selected one is highlighted.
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
        // Saved as the start point for the next animation.
        currFragmentIndex = position;


    }

    /**
     * ViewPager page change listener
     */
    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            refreshTableUi(position);
            // Selecting a page makes its fragment refresh its list through onItemSelect.
            if (mViewPagerAdapter.getItem(position) instanceof IFragmentNotify){
                ((IFragmentNotify)mViewPagerAdapter.getItem(position)).onItemSelect(position);
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    protected void onDestroy() {
        mViewPager.removeOnPageChangeListener(listener);
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tab number is one-based, so 2 maps to index 1. A missing extra gives 0, hence -1,
        // which the range check rejects along with any index past the page count.
        if (resultCode == 200 && data != null){
            //转换tab从1开始，position从0开始
            int tabType = data.getIntExtra("RESULT_TAB_TYPE", 0);
            int currIndex = tabType - 1;

            if (mViewPagerAdapter != null && currIndex >= 0 && mViewPagerAdapter.getCount() > currIndex){
                ((IFragmentNotify)mViewPagerAdapter.getItem(currIndex)).onItemSelect(currIndex);
            }
        }
    }


}
