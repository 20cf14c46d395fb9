/*
 * Shows a full-screen, swipeable run of three guide images and then moves the user on to
 * HomeActivity. bindViews sets the fullscreen flag and builds the ViewPager with an anonymous
 * subclass of the nested adapter, which keeps image resource ids in a list and makes one ImageView
 * per page. The user leaves through clickActionBtn, reached either by pressing back or by tapping
 * the last page. It clears the guide flag that LaunchActivity checks, then starts HomeActivity and
 * finishes.
 */
package com.xk.maker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.xk.maker.base.AbstractActivity;
import com.xk.maker.manager.CommonManager;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AbstractActivity {
    public static final String TAG = "GuideActivity";

    private ViewPager mViewPager;

    private AbstractGuideAdapter mGuideAdapter;

    @Override
    public int setContentView() {
        return R.layout.activity_guide;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        // Hides the status bar so each guide image can fill the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initView();
    }

    @Override
    protected void initData() {

    }

    private void initView() {
        mViewPager = (ViewPager)findViewById(R.id.guide_view_pager);
        mGuideAdapter = initPagerAdapter();
        mViewPager.setAdapter(mGuideAdapter);
    }

    // 监听返回件事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not simply close the guide; it is treated like finishing it, and returning
        // true keeps the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clickActionBtn();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void clickActionBtn() {
        // The flag is cleared before leaving, so later launches through LaunchActivity go straight
        // to HomeActivity.
        CommonManager.getInstance().setNeedShowGuid(false);

        startActivity(new Intent(this, HomeActivity.class));

        // Finishing removes the guide from the back stack, so back from HomeActivity does not
        // return here.
        finish();
    }

    private AbstractGuideAdapter initPagerAdapter() {
        AbstractGuideAdapter adapter = new AbstractGuideAdapter(mContext) {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(getItem(position));
                // The ImageView is both added to the container and returned as the page key, which
                // isViewFromObject then matches by identity.
                container.addView(imageView);

                // 为最后一个ImageView添加点击事件
                if (position > 0 && getCount() - 1 == position) {
                    // Only the last page gets the click handler, and only when there is more than
                    // one page (position > 0). With the three images added below, that is position
                    // 2.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickActionBtn();
                        }
                    });
                }

                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The object is the ImageView that instantiateItem returned, so removing it
                // detaches exactly that page.
                View view = (View)object;
                // 销毁布局
                container.removeView(view);
            }
        };

        // 添加数据
        adapter.addData(R.mipmap.guide1);
        // The order of addData calls sets the page order: guide1 is at 0, guide2 at 1 and guide3
        // at 2, which is the clickable last page.
        adapter.addData(R.mipmap.guide2);
        adapter.addData(R.mipmap.guide3);

        return adapter;
    }

    /**
     * Holds the page data and the identity rule; subclasses supply how pages are created and
     * removed.
     */
    private static abstract class AbstractGuideAdapter extends PagerAdapter {
        private final Context mContext;
        private List<Integer> mImageResource;

        public AbstractGuideAdapter(Context context) {
            // Passing null makes the two-argument constructor create the empty list that addData
            // fills.
            this(context, null);
        }

        public AbstractGuideAdapter(Context context, List<Integer> data) {
            mContext = context;
            if (data == null) {
                mImageResource = new ArrayList<>();
            }
        }

        public Context getContext() {
            return mContext;
        }

        public boolean addData(Integer resource) {
            // Null ids are skipped and return false; the same id may be added more than once.
            if (resource != null) {
                return mImageResource.add(resource);
            }
            return false;
        }

        public Integer getItem(int position) {
            // Out-of-range positions return null instead of throwing.
            if (position >= 0 && position < mImageResource.size()) {
                return mImageResource.get(position);
            }
            return null;
        }

        // 获取页卡数
        @Override
        public int getCount() {
            // The page count follows the list size, which is three here.
            return mImageResource.size();
        }

        // 判断视图是否与对象对应
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        // 销毁ViewPager中指定位置的数据
        @Override
        public abstract void destroyItem(ViewGroup container, int position, Object object);

        @Override
        public abstract Object instantiateItem(ViewGroup container, int position);
    }
}
