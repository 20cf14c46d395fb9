/*
 * Shows works in a two-column grid under a header that holds a banner carousel, four category
 * buttons and an empty-state view, with pull-to-refresh and paging on scroll. bindViews builds the
 * header, wraps the works adapter in a LoadMoreWrapper and attaches scroll and refresh listeners
 * that call the presenter. The presenter answers through the view callbacks: setBannerData fills
 * the carousel, refreshTabUI colours the buttons, onRefreshResult replaces the list and
 * onLoadMoreResult appends to it. The header fields are assigned only in initHeadView during
 * bindViews, so these callbacks rely on bindViews having run first.
 */
package com.xk.maker.ui.view.work;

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
import com.xk.maker.adapter.works.WorksHomeAdapter;
import com.xk.maker.base.AbstractMvpFragment;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.BannerInfo;
import com.xk.maker.model.bean.works.WorksInfo;
import com.xk.maker.presenter.work.WorkHomeContract;
import com.xk.maker.presenter.work.WorkHomePresenter;
import com.xk.maker.ui.widget.CycleViewPager;
import com.xk.maker.ui.widget.pullToRefresh.listener.EndlessRecyclerOnScrollListener;
import com.xk.maker.ui.widget.pullToRefresh.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public class WorksFragment extends AbstractMvpFragment<WorkHomeContract.Presenter> implements WorkHomeContract.View {

    /**
     * Ratio of banner height to screen width, applied in initHeadView.
     */
    public static final float SCALE_HOME_BANNER = 0.37f;
    /*************************************** VIEW ****************************************************/
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /*************************************** TOP BANNER VIEW *******************************************/

    private FrameLayout mHomeBannerLayout;
    private CycleViewPager mHomeBannerViewPager;
    private LinearLayout mHomeBannerPointLayout;
    private HomeTopBannerAdapter mHomeTopBannerAdapter;

    private TextView mComputerDesignBtn;//计算机辅助设计
    private TextView mAIBtn;//AI
    private TextView mCreaterBtn;//创客
    private TextView mMovieBtn;//影视化

    private RelativeLayout mEmptyView;


    /*************************************** DATA ****************************************************/
    private LoadMoreWrapper loadMoreWrapper;

    private WorksHomeAdapter loadMoreWrapperAdapter;

    /**
     * Each category button sends its own tag id to the presenter; refreshTabUI highlights a button
     * for the same ids, 115 to 118. Clicks on any other view fall through the switch and do
     * nothing.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void noDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tv_computer_design:
                    presenter.onTagSwitch(115);
                    break;
                case R.id.tv_AI:
                    presenter.onTagSwitch(116);
                    break;
                case R.id.tv_creater:
                    presenter.onTagSwitch(117);
                    break;
                case R.id.tv_move:
                    presenter.onTagSwitch(118);
                    break;
            }
        }
    };

    /**
     * Opens the detail screen for the tapped work, passing only its id.
     */
    private WorksHomeAdapter.OnPrivilegeItemClickListener onItemClickListener = new WorksHomeAdapter.OnPrivilegeItemClickListener() {

        @Override
        public void onItemClick(WorksInfo.EntityBean.ResultDataBean item) {
            WorksDetailActivity.startActivity(getActivityContext(), item.getId());
        }
    };


    @Override
    public int setContentView() {
        return  R.layout.fragment_works_layout;
    }

    @Override
    protected WorkHomeContract.Presenter newPresenter() {
        // The presenter gets this fragment as its view and a data source built from the activity
        // context.
        return new WorkHomePresenter(this , new MakerDataSourceImpl(getActivityContext()));
    }

    @Override
    protected void bindViews(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);

        // Two columns, so works are laid out in pairs below the header.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        loadMoreWrapperAdapter = new WorksHomeAdapter(getActivityContext(), onItemClickListener);

        // The wrapper, not the works adapter, is what the RecyclerView sees. It adds the header
        // and the load state on top of the adapter's items.
        loadMoreWrapper = new LoadMoreWrapper(loadMoreWrapperAdapter);
        // initHeadView also assigns every header field used by the view callbacks, so it has to
        // run here before any presenter result arrives.
        loadMoreWrapper.setHeadView(initHeadView());
        recyclerView.setAdapter(loadMoreWrapper);

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Skips the request when the total reported by the last response is non-zero and
                // already equals the number of works held. For example, a total of 40 with 40 held
                // sets state 3, while 20 held asks for the next page.
                if (presenter.getWorksInfo() != null
                                && presenter.getWorksInfo().getEntity().getTotalNum() != 0
                                && presenter.getWorksInfo().getEntity().getTotalNum() == loadMoreWrapperAdapter.getData().size() ) {
                    loadMoreWrapper.setLoadState(3);
                } else {
                    // Pages are requested only while the presenter has no request in flight, so
                    // scrolling again during a load does not start a second one.
                    if(!presenter.isRequest()) {
                        loadMoreWrapper.setLoadState(1);
                        presenter.onLoadMoreCoureDataList();
                    }
                }
            }
        });

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theam));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the banner and switches to tag 0. That is not above 0, so
                // refreshTabUI leaves all four buttons grey.
                presenter.getBannerData();
                presenter.onTagSwitch(0);
            }
        });

    }

    /****
     * 初始化头部view
     */
    private View initHeadView() {

        // Inflated without a parent; the wrapper places this view as its header.
        View mHeadView = LayoutInflater.from(mContext).inflate(R.layout.layout_works_home_head_view, null);



        mEmptyView = mHeadView.findViewById(R.id.view_empty);


        mHomeBannerLayout = mHeadView.findViewById(R.id.fl_home_banner_layout);
        mHomeBannerViewPager = mHeadView.findViewById(R.id.vp_home_banner);
        mHomeBannerPointLayout = mHeadView.findViewById(R.id.layout_home_banner_point);
        LinearLayout.LayoutParams topBannerLayoutParams = (LinearLayout.LayoutParams) mHomeBannerLayout.getLayoutParams();
        // Sets the banner height from the screen width. For example, a 1080-pixel-wide screen
        // gives 1080 × 0.37 = 399.6, which rounds to 400 pixels. The cast requires the banner's
        // parent in the layout to be a LinearLayout.
        topBannerLayoutParams.height = Math.round(ScreenUtils.getScreenWidth() * SCALE_HOME_BANNER);
        mHomeBannerLayout.setLayoutParams(topBannerLayoutParams);
        // 监听ViewPager滑动，调整点的位置
        mHomeBannerViewPager.addOnPageChangeListener(new HomeOnPageChangeListener(mHomeBannerPointLayout));

        mComputerDesignBtn = mHeadView.findViewById(R.id.tv_computer_design);
        mAIBtn = mHeadView.findViewById(R.id.tv_AI);
        mCreaterBtn = mHeadView.findViewById(R.id.tv_creater);
        mMovieBtn = mHeadView.findViewById(R.id.tv_move);
        mComputerDesignBtn.setOnClickListener(listener);
        mAIBtn.setOnClickListener(listener);
        mCreaterBtn.setOnClickListener(listener);
        mMovieBtn.setOnClickListener(listener);

        return mHeadView;
    }

    @Override
    public void refreshTabUI(int tabType) {
        // All four buttons are reset to grey first, so at most one button keeps the theme colour
        // afterwards.
        mComputerDesignBtn.setTextColor(getResources().getColor(R.color.color_666666));
        mAIBtn.setTextColor(getResources().getColor(R.color.color_666666));
        mCreaterBtn.setTextColor(getResources().getColor(R.color.color_666666));
        mMovieBtn.setTextColor(getResources().getColor(R.color.color_666666));

        // Any tag other than 115 to 118, including 0, leaves every button grey.
        if (tabType > 0) {
            switch (tabType) {
                case 115:
                    mComputerDesignBtn.setTextColor(getResources().getColor(R.color.color_theam));
                    break;

                case 116:
                    mAIBtn.setTextColor(getResources().getColor(R.color.color_theam));
                    break;

                case 117:
                    mCreaterBtn.setTextColor(getResources().getColor(R.color.color_theam));
                    break;

                case 118:
                    mMovieBtn.setTextColor(getResources().getColor(R.color.color_theam));
                    break;
            }
        }
    }

    @Override
    public void onLoadMoreResult(List<WorksInfo.EntityBean.ResultDataBean> moreWorks) {

        // Results that arrive before bindViews has created the wrapper are dropped.
        if (loadMoreWrapper != null) {

            //初始化 已加载完毕
            if (moreWorks == null || moreWorks.size() == 0) {
                loadMoreWrapper.setLoadState(3);
            } else {
                //恢复没有加载更多的状态
                loadMoreWrapper.setLoadState(2);

                // itemSize is the number of works in the page, all of which addData appends.
                int itemSize = moreWorks.size();
                loadMoreWrapperAdapter.addData(moreWorks);
                // Positions are counted on the wrapper after addData, so the notified range ends
                // at the wrapper's last item. For example, with 20 held and 10 received, itemSize
                // is 10 and the range starts 10 before the wrapper's item count.
                int changePosition = loadMoreWrapper.getItemCount() - itemSize;
                loadMoreWrapper.notifyItemRangeInserted(changePosition, itemSize);
            }

        }

    }

    @Override
    public void onRefreshResult(List<WorksInfo.EntityBean.ResultDataBean> moreWorks) {

        swipeRefreshLayout.setRefreshing(false);

        if (moreWorks != null) {

            // A null list leaves the current works and the empty-view state as they were. Only the
            // spinner is stopped, because that happens before the null check.
            loadMoreWrapperAdapter.setData(moreWorks);
            loadMoreWrapper.notifyDataSetChanged();

            // An empty list still replaces the data, so the grid is cleared, and the header's
            // empty view and a toast are shown instead.
            if (moreWorks.size() > 0) {

                dismissEmptyView();
            } else {
                showEmptyView();
                showToastMessage("暂无数据");
            }
        }
    }

    @Override
    public void dismissEmptyView() {

        // The empty view lives in the header, so hiding it keeps the banner and buttons on screen.
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {

        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setBannerData(List<BannerInfo.AppendInfoBean.ListBean> homeBannerList) {
        // 设置banner
        if (homeBannerList == null || homeBannerList.size() <= 0) {
            // A missing or empty list becomes five blank entries, so the carousel still shows five
            // pages and five dots.
            homeBannerList = new ArrayList<>();
            homeBannerList.add(new BannerInfo.AppendInfoBean.ListBean());
            homeBannerList.add(new BannerInfo.AppendInfoBean.ListBean());
            homeBannerList.add(new BannerInfo.AppendInfoBean.ListBean());
            homeBannerList.add(new BannerInfo.AppendInfoBean.ListBean());
            homeBannerList.add(new BannerInfo.AppendInfoBean.ListBean());

        }

        // The adapter is created once; that first call also turns on cycling and auto-scroll.
        // Later calls only swap the list into the same adapter.
        if (mHomeTopBannerAdapter == null) {
            mHomeTopBannerAdapter = new HomeTopBannerAdapter(getActivity().getApplicationContext(), homeBannerList);
            mHomeBannerViewPager.setAdapter(mHomeTopBannerAdapter);
            mHomeBannerViewPager.setCycle(true);
            mHomeBannerViewPager.setSlideBorderMode(1);
            mHomeBannerViewPager.startAutoScroll();
        } else {
            mHomeTopBannerAdapter.replace(homeBannerList);
        }

        // Keeps every banner page alive off screen, one for each entry.
        mHomeBannerViewPager.setOffscreenPageLimit( homeBannerList.size() );

        // Old dots are cleared on every call, so a refresh never leaves dots from the previous
        // list.
        mHomeBannerPointLayout.removeAllViews();

        // A single banner gets no dots. Otherwise there is one dot per entry, with the dot at the
        // pager's current index shown as selected.
        if( homeBannerList.size() > 1 ) {
            // 添加point
            for (int i = 0; i < homeBannerList.size(); i++) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = getContext().getResources().getDimensionPixelSize(R.dimen.dp2);
                params.setMargins(margin, 0, margin, 0);
                imageView.setLayoutParams(params);
                if (i == mHomeBannerViewPager.getCurrentItem()) {
                    imageView.setImageResource(R.drawable.point_home_banner_selected);
                } else {
                    imageView.setImageResource(R.drawable.point_home_banner_select_not);
                }
                mHomeBannerPointLayout.addView(imageView);
            }
        }


        // The banner item listener is rebuilt on every call, including for the blank placeholder
        // entries.
        mHomeTopBannerAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void noDoubleClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        // Auto-scroll runs only while the fragment is visible and restarts when it is shown again.
        if (hidden) {
            mHomeBannerViewPager.stopAutoScroll();
        } else {
            mHomeBannerViewPager.startAutoScroll();
        }

    }

    /**
     * 顶部banner控件ViewPager监听器,监听滚动到的位置从而改变下面显示点的选中位置
     */
    private class HomeOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * The dot row whose children the listener recolours. setBannerData rebuilds those
         * children, and the listener reads them fresh on each page change.
         */
        LinearLayout mPointLayout;

        HomeOnPageChangeListener(LinearLayout pointLayout) {
            this.mPointLayout = pointLayout;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Marks the dot whose index equals the new page position and resets all the others. A
         * position at or past the number of dots leaves none selected.
         */
        @Override
        public void onPageSelected(int position) {

            // 改变point选中位置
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
