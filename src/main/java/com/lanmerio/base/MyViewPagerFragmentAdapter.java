package com.lanmerio.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment 适配器: pages are the fragments added with addFragment, in order, each with
 * its title. restartData clears them so the caller can add a new set and set the adapter again.
 */
public class MyViewPagerFragmentAdapter extends FragmentPagerAdapter {

    private final FragmentManager mFragmentManager;
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    /**
     * One id per added fragment, so a rebuilt page list never reuses the tag of a fragment that was
     * added before restartData.
     */
    private final List<Long> mIds = new ArrayList<>();
    private long mNextId = 0;

    public MyViewPagerFragmentAdapter(FragmentManager fm) {
        super(fm);
        mFragmentManager = fm;
    }

    public void addFragment(String title, Fragment fragment) {
        mTitles.add(title);
        mFragments.add(fragment);
        mIds.add(mNextId++);
    }

    /**
     * 清空所有页面
     */
    public void restartData() {
        mTitles.clear();
        mFragments.clear();
        mIds.clear();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public long getItemId(int position) {
        return mIds.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // A fragment the FragmentManager restored is shown instead of the one in the list, so the
        // list is pointed at it and getItem returns the page actually on screen.
        if (item instanceof Fragment && position < mFragments.size()) {
            mFragments.set(position, (Fragment) item);
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mFragments.contains(object)) {
            super.destroyItem(container, position, object);
        } else {
            // Dropped by restartData: remove it instead of keeping it detached.
            mFragmentManager.beginTransaction().remove((Fragment) object).commitAllowingStateLoss();
        }
    }
}
