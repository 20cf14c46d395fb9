/*
 * Hosts three pages of works in a ViewPager, one MyWorksFragment per audit status, with three text
 * tabs and a sliding underline. Tab clicks switch pages without animation. Any page change, from a
 * click or a swipe, recolours the tabs, slides the underline and tells the selected fragment
 * through IFragmentNotify to reload. The "添加" toolbar button opens AddWorksActivity. A result with
 * code 200 makes the page that matches the returned tab type reload.
 */
package com.xk.maker.ui.view.me.works;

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
import com.lanmerio.base.listener.NoDoubleClickListener;
import com.lanmerio.base.utils.PermissionsHelper;
import com.xk.maker.R;
import com.xk.maker.base.AbstractActivity;
import com.xk.maker.base.AbstractMvpActivity;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.presenter.me.MyWorksContract;
import com.xk.maker.presenter.me.MyWorksPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyWorksActivity extends AbstractMvpActivity<MyWorksContract.Presenter> implements MyWorksContract.View {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_verified)
    TextView mVerifiedView;
    @BindView(R.id.tv_to_audit)
    TextView mTOAuditView;
    @BindView(R.id.tv_audit_failure)
    TextView mAuditFailureView;

    private MyViewPagerFragmentAdapter mViewPagerAdapter;
    /**
     * The page count, set by refreshTabList; it is zero until then.
     */
    private int TABLE_COUNT = 0;

    private View tabLineView;
    private int winWidth;
    /**
     * The page index the underline currently sits under; refreshTableUi animates from this value.
     */
    private int currFragmentIndex = 0;
    private PermissionsHelper mPermissionsHelper;

    public static void startActivity(AbstractActivity context) {
        Intent intent = new Intent(context, MyWorksActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_my_works_layout;
    }

    @Override
    protected MyWorksContract.Presenter newPresenter() {
        return new MyWorksPresenter(this, new MakerDataSourceImpl(getActivityContext()));
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        ButterKnife.bind(this);
        initToolBar("我的作品");
        setRightButtonClickListener("添加", new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
                postDelay();
            }
        });
        mViewPagerAdapter = new MyViewPagerFragmentAdapter(getSupportFragmentManager());
        mViewPager.addOnPageChangeListener(listener);
        // refreshTabList must run before initNavigation, which divides the screen width by
        // TABLE_COUNT.
        refreshTabList();
        initNavigation();
    }


    @Override
    protected void initData() {

    }

    private void postDelay() {
        AddWorksActivity.startActivity(this);
    }

    @OnClick({R.id.tv_verified, R.id.tv_to_audit, R.id.tv_audit_failure})
    public void onViewClick(View v) {
        if (v.getId() == R.id.tv_verified) {
            // These indices follow the order of refreshTabList: verified 0, to audit 1, failure 2.
            // Passing false jumps without the scroll animation, and onPageSelected still fires
            // when the page changes.
            mViewPager.setCurrentItem(0, false);
        } else if (v.getId() == R.id.tv_to_audit) {
            mViewPager.setCurrentItem(1, false);
        } else if (v.getId() == R.id.tv_audit_failure) {
            mViewPager.setCurrentItem(2, false);
        }
    }

    @Override
    public void refreshTabList() {
        List<String> mTitles = new ArrayList<>();
        mViewPagerAdapter.restartData();
        mTitles.add("TAB_VEIRFIED");
        // The order added here sets the indices used by onViewClick, refreshTableUi and
        // onActivityResult. The int passed to newInstance is the audit status, not the index, so
        // index 0 shows status 1 and index 1 shows status 0.
        mViewPagerAdapter.addFragment("TAB_VEIRFIED", MyWorksFragment.newInstance(1));
        mTitles.add("TAB_TO_AUDIT");
        mViewPagerAdapter.addFragment("TAB_TO_AUDIT", MyWorksFragment.newInstance(0));
        mTitles.add("TAB_AUDIT_FAILURE");
        mViewPagerAdapter.addFragment("TAB_AUDIT_FAILURE", MyWorksFragment.newInstance(2));
        mViewPager.setAdapter(mViewPagerAdapter);
        // A limit equal to the page count keeps all three fragments alive, so switching pages does
        // not rebuild them.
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
        // Example: on a 1080 px wide screen with 3 pages, the underline is 360 px, one tab wide.
        params.width = winWidth / TABLE_COUNT;
        tabLineView.setLayoutParams(params);
    }

    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            refreshTableUi(position);
            // The selected page's fragment reloads its list whenever it becomes current.
            if (mViewPagerAdapter.getItem(position) instanceof IFragmentNotify) {
                ((IFragmentNotify) mViewPagerAdapter.getItem(position)).onItemSelect(position);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void refreshTableUi(int position) {
        // RELATIVE_TO_SELF values are multiples of the underline's own width, which is one tab
        // wide. Moving from index 0 to 2 slides the line from x = 0 to x = 2 × 360 = 720 px on a
        // 1080 px screen.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, currFragmentIndex,
                Animation.RELATIVE_TO_SELF, position, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        ta.setDuration(200);
        // fillAfter keeps the line drawn at the end position, because its layout position stays at
        // the first tab. The next animation therefore has to start from currFragmentIndex.
        ta.setFillAfter(true);
        tabLineView.startAnimation(ta);
        // The switch below is 1-based; a position outside 0 to 2 leaves all three tabs grey.
        position += 1;
        mVerifiedView.setTextColor(getResources().getColor(R.color.color_333333));
        mTOAuditView.setTextColor(getResources().getColor(R.color.color_333333));
        mAuditFailureView.setTextColor(getResources().getColor(R.color.color_333333));
        switch (position) {
            case 1:
                mVerifiedView.setTextColor(getResources().getColor(R.color.color_theam));
                break;
            case 2:
                mTOAuditView.setTextColor(getResources().getColor(R.color.color_theam));
                break;
            case 3:
                mAuditFailureView.setTextColor(getResources().getColor(R.color.color_theam));
                break;
            default:
                break;
        }
        // Stores the 0-based index, which the next animation starts from.
        currFragmentIndex = position - 1;
    }

    @Override
    protected void onDestroy() {
        mViewPager.removeOnPageChangeListener(listener);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200 && null != data) {
            int tabType = data.getIntExtra("RESULT_TAB_TYPE", 0);
            // The returned tab type is treated as 1-based, so tab type 2 reloads page index 1. An
            // index past the last page returns early.
            int currIndex = tabType - 1;
            if (null == mViewPagerAdapter || mViewPagerAdapter.getCount() <= currIndex) {
                return;
            }
            IFragmentNotify fragmentNotify = ((IFragmentNotify) mViewPagerAdapter.getItem(currIndex));
            fragmentNotify.onItemSelect(currIndex);
        }
    }
}
