/*
 * Course home screen: a two-column grid of hot courses below a header. The header holds an
 * auto-scrolling banner carousel, its page dots, an empty-state view and a link to the full course
 * list. bindViews builds the header and wraps the course adapter in a LoadMoreWrapper. Pulling to
 * refresh asks the presenter for banner and course data, which come back through setBannerData and
 * setHotCourseListData. The header views are assigned in initHeadView, so every callback that
 * touches them depends on bindViews having run first. setBannerData rebuilds the banner dots, and
 * HomeOnPageChangeListener recolors them as pages change.
 */
package com.xk.maker.ui.view.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.base.listener.NoDoubleClickListener;
import com.lanmerio.base.listener.NoDoubleItemClickListener;
import com.lanmerio.base.utils.ScreenUtils;
import com.xk.maker.R;
import com.xk.maker.adapter.HomeTopBannerAdapter;
import com.xk.maker.adapter.course.CourseHomeAdapter;
import com.xk.maker.base.AbstractMvpFragment;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.BannerInfo;
import com.xk.maker.model.bean.course.CourseInfo;
import com.xk.maker.presenter.course.CourseHomeContract;
import com.xk.maker.presenter.course.CourseHomePresenter;
import com.xk.maker.ui.widget.CycleViewPager;
import com.xk.maker.ui.widget.pullToRefresh.listener.EndlessRecyclerOnScrollListener;
import com.xk.maker.ui.widget.pullToRefresh.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程页面
 */
public class CourseFragment extends AbstractMvpFragment<CourseHomeContract.Presenter> implements CourseHomeContract.View {

    /**
     * Filled by ButterKnife.bind in bindViews and null until then, like recyclerView below.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycle_list)
    RecyclerView recyclerView;
    /**
     * Wraps courseAdapter so the grid can carry the header from initHeadView and take load states
     * through setLoadState.
     */
    private LoadMoreWrapper loadMoreWrapper;
    private CourseHomeAdapter courseAdapter;
    /**
     * These header views are looked up in initHeadView rather than bound by ButterKnife, because
     * they live in the separately inflated header layout.
     */
    private RelativeLayout mEmptyView;
    private FrameLayout mHomeBannerLayout;
    private LinearLayout mHomeBannerPointLayout;
    private CycleViewPager mHomeBannerViewPager;
    private TextView mMoreCourseListTv;
    /**
     * Created on the first setBannerData call and reused afterwards through replace.
     */
    private HomeTopBannerAdapter mHomeTopBannerAdapter;
    /**
     * Banner height as a fraction of screen width; a 1080 px wide screen gives round(1080 × 0.37)
     * = round(399.6) = 400 px.
     */
    public static final float SCALE_HOME_BANNER = 0.37F;

    @Override
    public int setContentView() {
        return R.layout.fragment_course_layout;
    }

    @Override
    protected CourseHomeContract.Presenter newPresenter() {
        // The presenter holds this view and a data source built on the activity context, and its
        // results come back through the View methods below.
        return new CourseHomePresenter(this, new MakerDataSourceImpl(getActivityContext()));
    }

    /**
     * Opens the course detail screen for the tapped course's id.
     */
    private CourseHomeAdapter.OnPrivilegeItemClickListener onItemClickListener = new CourseHomeAdapter.OnPrivilegeItemClickListener() {
        @Override
        public void onItemClick(CourseInfo.EntityBean.ResultDataBean data) {

            CourseDetailActivity.startActivity(getActivityContext(), data.getId());
        }
    };


    /**
     * Order matters: ButterKnife must bind before recyclerView is touched, and the header is set
     * on the wrapper before the wrapper is attached as the adapter.
     */
    @Override
    protected void bindViews(View view, Bundle savedInstanceState) {

        ButterKnife.bind(this, view);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        courseAdapter = new CourseHomeAdapter(getActivityContext(), onItemClickListener);
        loadMoreWrapper = new LoadMoreWrapper(courseAdapter);
        loadMoreWrapper.setHeadView(initHeadView());

        recyclerView.setAdapter(loadMoreWrapper);

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {

                // Once the presenter's total count is nonzero and equals the number of loaded
                // courses, the wrapper gets state 3. For example, totalNum 20 with 20 items loaded
                // matches, while totalNum 0 never matches.
                if (presenter.getCourseInfo() != null && presenter.getCourseInfo().getEntity().getTotalNum() != 0 && presenter.getCourseInfo().getEntity().getTotalNum() == courseAdapter.getData().size()) {
                    loadMoreWrapper.setLoadState(3);
                } else if (!presenter.isRequest()) {
                }
            }
        });

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theam));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both requests go out together; setHotCourseListData turns the refresh indicator
                // off, but setBannerData does not.
                presenter.getBannerData();
                presenter.getCourseData();
            }
        });
    }


    private View initHeadView() {
        // Inflated without a parent; the child views it holds are cached in fields for later
        // callbacks.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_course_home_head_view, null);
        mEmptyView = headView.findViewById(R.id.view_empty);
        mHomeBannerLayout = headView.findViewById(R.id.fl_home_banner_layout);
        mHomeBannerViewPager = headView.findViewById(R.id.vp_home_banner);
        mHomeBannerPointLayout = headView.findViewById(R.id.layout_home_banner_point);
        // The cast holds only while the banner frame sits inside a LinearLayout in the header
        // layout; any other parent throws ClassCastException here.
        LinearLayout.LayoutParams topBannerLayoutParams = (LinearLayout.LayoutParams) mHomeBannerLayout.getLayoutParams();
        // Height follows screen width, so the banner keeps the same proportions on every device.
        topBannerLayoutParams.height = Math.round(ScreenUtils.getScreenWidth() * SCALE_HOME_BANNER);
        mHomeBannerLayout.setLayoutParams(topBannerLayoutParams);
        // The listener gets the dot container so it can recolor the dots that setBannerData adds
        // later.
        mHomeBannerViewPager.addOnPageChangeListener(new HomeOnPageChangeListener(mHomeBannerPointLayout));
        mMoreCourseListTv = headView.findViewById(R.id.tv_more_course);
        mMoreCourseListTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View view) {

                // Opens the full course list screen.
                Intent intent = new Intent(getActivityContext(), CourseListActivity.class);
                startActivity(intent);
            }
        });
        return headView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hide and show changes from fragment transactions pause the carousel's auto scroll while
        // the fragment is not visible and resume it when it returns.
        if (hidden) {
            mHomeBannerViewPager.stopAutoScroll();
        } else {
            mHomeBannerViewPager.startAutoScroll();
        }
    }

    @Override
    public void setHotCourseListData(List<CourseInfo.EntityBean.ResultDataBean> resultDataBeanList) {
        // The indicator is cleared even for a null list; a null list otherwise leaves the grid and
        // the empty view untouched.
        swipeRefreshLayout.setRefreshing(false);
        if (resultDataBeanList != null) {
            courseAdapter.setData(resultDataBeanList);
            courseAdapter.notifyDataSetChanged();
            // An empty list still replaces the adapter data, then the header's empty view is
            // shown.
            if (resultDataBeanList.size() > 0) {
                dismissEmptyView();
            } else {
                showEmptyView();
            }
        }
    }

    @Override
    public void dismissEmptyView() {
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setBannerData(List<BannerInfo.AppendInfoBean.ListBean> bannerDataList) {

        // A null or empty list is replaced by five blank banner entries, so the carousel still has
        // five pages and five dots.
        if (bannerDataList == null || bannerDataList.size() <= 0) {
            bannerDataList = new ArrayList<>();
            bannerDataList.add(new BannerInfo.AppendInfoBean.ListBean());
            bannerDataList.add(new BannerInfo.AppendInfoBean.ListBean());
            bannerDataList.add(new BannerInfo.AppendInfoBean.ListBean());
            bannerDataList.add(new BannerInfo.AppendInfoBean.ListBean());
            bannerDataList.add(new BannerInfo.AppendInfoBean.ListBean());
        }

        // Only the first call creates the adapter, enables cycling and starts auto scroll; later
        // calls just swap the data.
        if (mHomeTopBannerAdapter == null) {
            mHomeTopBannerAdapter = new HomeTopBannerAdapter(getActivity().getApplicationContext(), bannerDataList);
            mHomeBannerViewPager.setAdapter(mHomeTopBannerAdapter);
            mHomeBannerViewPager.setCycle(true);
            mHomeBannerViewPager.setSlideBorderMode(1);
            mHomeBannerViewPager.startAutoScroll();
        } else {
            mHomeTopBannerAdapter.replace(bannerDataList);
        }
        // Every banner page is kept alive offscreen; with the five placeholders the limit is 5.
        mHomeBannerViewPager.setOffscreenPageLimit(bannerDataList.size());
        // Dots are rebuilt from scratch on each call so their count matches the new list; a single
        // banner gets no dots.
        mHomeBannerPointLayout.removeAllViews();
        if (bannerDataList.size() > 1) {
            for (int i = 0; i < bannerDataList.size(); i++) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The same dp2 margin goes on both sides, so neighbouring dots sit 2 × dp2 apart.
                int margin = getContext().getResources().getDimensionPixelSize(R.dimen.dp2);
                params.setMargins(margin, 0, margin, 0);
                imageView.setLayoutParams(params);
                // The dot matching the pager's current item starts selected; later changes go
                // through HomeOnPageChangeListener.
                if (i == mHomeBannerViewPager.getCurrentItem()) {
                    imageView.setImageResource(R.drawable.point_home_banner_selected);
                } else {
                    imageView.setImageResource(R.drawable.point_home_banner_select_not);
                }
                mHomeBannerPointLayout.addView(imageView);
            }
        }

        // A new click listener is set on every call, replacing the previous one.
        mHomeTopBannerAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void noDoubleClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }


    /**
     * Keeps the banner dots in step with the selected page by recoloring each child of the dot
     * container.
     */
    private class HomeOnPageChangeListener implements ViewPager.OnPageChangeListener {

        LinearLayout mPointLayout;

        HomeOnPageChangeListener(LinearLayout layout) {
            mPointLayout = layout;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The dot index is compared directly with the page position; when there are no dots,
            // as with a single banner, the loop does nothing.
            for (int i = 0; i < mPointLayout.getChildCount(); i++) {
                if (i == position) {
                    ((ImageView) mPointLayout.getChildAt(i)).setImageResource(R.drawable.point_home_banner_selected);
                } else {
                    ((ImageView) mPointLayout.getChildAt(i)).setImageResource(R.drawable.point_home_banner_select_not);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


}
