/*
 * Hosts the main screen, where a HomeTab bar switches between fragments. A tab selection goes from
 * the HomeTab listener to changeFragment. That method updates the title bar and status bar for the
 * tab, takes a lazily created, cached fragment from getFragment and passes it to showFragment.
 * Back must be pressed twice within 2 seconds to exit. A successful result for request code 100
 * forwards the first picked media's local path as an event.
 */
package com.xk.maker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.jaeger.library.StatusBarUtil;
import com.lanmerio.base.event.EventManager;
import com.lanmerio.base.utils.ToastUtils;
import com.xk.maker.base.AbstractMvpActivity;
import com.xk.maker.base.BasePresenter;
import com.xk.maker.event.AppEvent;
import com.xk.maker.ui.view.competition.CompetitionFragment;
import com.xk.maker.ui.view.course.CourseFragment;
import com.xk.maker.ui.view.me.MeFragment;
import com.xk.maker.ui.view.work.WorksFragment;
import com.xk.maker.ui.widget.HomeTab;

import java.util.List;

public class HomeActivity extends AbstractMvpActivity {

    @BindView(R.id.ll_home_title_layout)
    RelativeLayout mSearchLayout;

    @BindView(R.id.iv_title)
    ImageView mTitleImage;

    @BindView(R.id.tv_title)
    TextView mTitleText;

    private SparseArray<Fragment> mFragments;

    private HomeTab mTab;

    /**
     * Time of the last back press in milliseconds; starting at 0 makes the first press always show
     * the toast.
     */
    private long firstTime = 0;

    @Override
    public int setContentView() {
        return R.layout.activity_home_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        // Starts with the theme color, which matches tab 0, the tab checked at startup.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_theam));
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected BasePresenter newPresenter() {
        return null;
    }


    private void initView() {
        mTab = (HomeTab) findViewById(R.id.tab);
        mTab.setOnTabChangedListener(onTabChangedListener);
        // The listener is registered before tab 0 is checked, because changeFragment is only ever
        // invoked from that listener.
        checkTab(0);
    }

    public void checkTab(int tabType) {
        // -1 means no tab to select and is ignored.
        if (tabType != -1) {
            mTab.checkTab(tabType);
        }
    }

    private HomeTab.OnTabChangedListener onTabChangedListener = new HomeTab.OnTabChangedListener() {
        @Override
        public void onChange(int tabType) {
            changeFragment(tabType);
        }
    };

    /**
     * The cache is created on first use. Tab types 0, 1, 2 and 4 map to fragments; 3 or any other
     * value matches no case, so null is cached and returned for it.
     */
    public Fragment getFragment(int tabType) {
        if (mFragments == null) {
            mFragments = new SparseArray<Fragment>();
        }
        Fragment fragment = mFragments.get(tabType);
        if (fragment == null) {
            switch (tabType) {
                case 0:
                    fragment = new WorksFragment();
                    break;
                case 1:
                    fragment = new CourseFragment();
                    break;
                case 2:
                    fragment = new CompetitionFragment();
                    break;
                case 4:
                    fragment = new MeFragment();
                    break;
            }
            // Caching means selecting a tab again reuses the same fragment instance instead of
            // creating a new one.
            mFragments.put(tabType, fragment);
        }
        return fragment;
    }


    /**
     * Starting at -1 lets the first call run for any tab, including 0.
     */
    private int mCurrentFragmentIndex = -1;
    private void changeFragment(int tabType) {
        // Selecting the tab that is already shown does nothing.
        if (mCurrentFragmentIndex != tabType) {

            // Tab 4 hides the title bar and uses a black status bar. Tabs 1 and 2 show a white bar
            // with a text title and pass true to setStatusBarColor2. Tab 0 shows the title image
            // on the theme color. Tabs 0 and 4 pass false.
            if (tabType == 4) {
                mSearchLayout.setVisibility(View.GONE);
                StatusBarUtil.setColor(this, getResources().getColor(R.color.black), 0);
                setStatusBarColor2(false);
            } else if (tabType == 2) {
                mSearchLayout.setVisibility(View.VISIBLE);
                mSearchLayout.setBackgroundColor(getResources().getColor(R.color.white));
                mTitleImage.setVisibility(View.GONE);
                mTitleText.setVisibility(View.VISIBLE);
                mTitleText.setText("竞赛");
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                setStatusBarColor2(true);
            } else if (tabType == 1) {
                mSearchLayout.setVisibility(View.VISIBLE);
                mSearchLayout.setBackgroundColor(getResources().getColor(R.color.white));
                mTitleImage.setVisibility(View.GONE);
                mTitleText.setVisibility(View.VISIBLE);
                mTitleText.setText("课程");
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                setStatusBarColor2(true);
            } else if (tabType == 0) {
                mSearchLayout.setVisibility(View.VISIBLE);
                mSearchLayout.setBackgroundColor(getResources().getColor(R.color.color_theam));
                mTitleImage.setVisibility(View.VISIBLE);
                mTitleText.setVisibility(View.GONE);
                StatusBarUtil.setColor(this, getResources().getColor(R.color.color_theam), 0);
                setStatusBarColor2(false);
            }

            // The index is updated only after the fragment is shown, so the guard above compares
            // against the tab now on screen.
            showFragment(getFragment(tabType));
            mCurrentFragmentIndex = tabType;
        }
    }


    @Override
    protected boolean setSwipeBack() {
        return false;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Worked case: a first press at time t shows the toast and stores t. A second press at
            // t+1500 exits. One at t+2500 instead shows the toast again and stores the new time.
            if (System.currentTimeMillis() - firstTime > 2000) {
                ToastUtils.show(HomeActivity.this, "再按一次退出程序");
                firstTime = System.currentTimeMillis();
            } else {
                finish();
                // After finishing, System.exit also ends the whole process.
                System.exit(0);
            }
            // Both branches consume the key, so the default back handling never runs for a back
            // key-down.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Phoenix.result reads the list of picked media out of the result Intent.
            List<MediaEntity> entities = Phoenix.result(data);

            // Only the first entity's local path is sent, wrapped with code 200, under the
            // picture-URL event type, and only when the list is not empty.
            if (entities.size() > 0) {
                EventManager.defaultAgent().distribute("com.xk.maker.event.TYPE_ON_GET_PICTURE_URL",
                        new AppEvent.EventParam(200, entities.get(0).getLocalPath()));
            }

        }
    }
}
