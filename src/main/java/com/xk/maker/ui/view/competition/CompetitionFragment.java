/*
 * Shows a competition list under a header that holds a looping banner with page dots and an
 * empty-state view, with pull-to-refresh and load-more paging. The fragment builds the views and
 * passes refresh and load-more gestures to the presenter. The presenter reports back through
 * setBannerData, onRefreshResult and onLoadMoreResult. The list adapter sits inside a
 * LoadMoreWrapper that also carries the header, so list changes are notified on the wrapper.
 * Banner auto-scroll starts when the banner adapter is first created, and stops or restarts as the
 * fragment is hidden or shown.
 */
package com.xk.maker.ui.view.competition;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.base.listener.NoDoubleItemClickListener;
import com.lanmerio.base.utils.ScreenUtils;
import com.xk.maker.R;
import com.xk.maker.adapter.HomeTopBannerAdapter;
import com.xk.maker.adapter.competition.CompetitionListWrapperAdapter;
import com.xk.maker.base.AbstractMvpFragment;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.BannerInfo;
import com.xk.maker.model.bean.competition.CompetitionInfo;
import com.xk.maker.presenter.competition.CompetitionHomeContract;
import com.xk.maker.presenter.competition.CompetitionHomePresenter;
import com.xk.maker.ui.widget.CycleViewPager;
import com.xk.maker.ui.widget.pullToRefresh.listener.EndlessRecyclerOnScrollListener;
import com.xk.maker.ui.widget.pullToRefresh.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public class CompetitionFragment extends AbstractMvpFragment<CompetitionHomeContract.Presenter> implements CompetitionHomeContract.View{

    /**
     * Banner height as a share of screen width: a 1080-pixel-wide screen gives round(1080 × 0.37)
     * = 400 pixels.
     */
    public static final float SCALE_HOME_BANNER = 0.37F;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Holds the competition rows; the size of its getData is compared with the server's total to
     * decide when paging ends.
     */
    private CompetitionListWrapperAdapter loadMoreWrapperAdapter;
    /**
     * Lives inside the header view, so it scrolls with the list and is only set once initHeadView
     * has run.
     */
    private RelativeLayout mEmptyView;

    private FrameLayout mHomeBannerLayout;
    private CycleViewPager mHomeBannerViewPager;
    private LinearLayout mHomeBannerPointLayout;

    private HomeTopBannerAdapter mHomeTopBannerAdapter;


    @Override
    public int setContentView() {
        return R.layout.fragment_competition_layout;
    }

    @Override
    protected CompetitionHomeContract.Presenter newPresenter() {
        // The presenter gets this fragment as its view and a data source built on the activity
        // context, and is reached later through the presenter field.
        return new CompetitionHomePresenter(this, new MakerDataSourceImpl(getActivityContext()));
    }

    @Override
    protected void bindViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this,view);
        //设置刷新条的颜色
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theam));
        //创建adapter
        loadMoreWrapperAdapter = new CompetitionListWrapperAdapter(mContext,onItemClickListener);
        // The inner adapter only holds rows; the wrapper adds the header and takes the load states
        // set in the scroll listener and in onLoadMoreResult.
        loadMoreWrapper = new LoadMoreWrapper(loadMoreWrapperAdapter);
        //设置头部
        loadMoreWrapper.setHeadView(initHeadView());
        // A GridLayoutManager with one span lays the rows out as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivityContext(), 1));
        recyclerView.setAdapter(loadMoreWrapper);
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads both the banner and the first page of the list; the spinner is
                // stopped in onRefreshResult.
                presenter.getBannerData();
                presenter.onRefreshDataList();
            }
        });
        //上拉加载更多
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {

                // Paging ends once the rows held equal the server's non-zero total. For example, a
                // total of 20 with 20 rows loaded sets state 3 and sends no request, while a zero
                // total or no response yet falls through to a new request.
                if(presenter.getCompetitionInfo()!=null&&presenter.getCompetitionInfo().getEntity().getTotalNum()!=0&& presenter.getCompetitionInfo().getEntity().getTotalNum() == loadMoreWrapperAdapter.getData().size()) {
                    loadMoreWrapper.setLoadState(3);
                        return;
                    }
                // A load starts only when the presenter reports no request in progress; state 1 is
                // set before the request, and onLoadMoreResult later sets 2 or 3.
                if(!presenter.isRequest()) {
                    loadMoreWrapper.setLoadState(1);
                    presenter.onLoadMoreDataList();
                }
            }
        });
    }

    /**
     * Inflates the list header and keeps references to its banner frame, pager, dot row and empty
     * view so later callbacks can update them.
     */
    private View initHeadView() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_competition_head,null);
        mEmptyView = (RelativeLayout) headView.findViewById(R.id.view_empty);
        mHomeBannerLayout = (FrameLayout) headView.findViewById(R.id.fl_home_banner_layout);
        mHomeBannerViewPager = (CycleViewPager) headView.findViewById(R.id.vp_home_banner);
        mHomeBannerPointLayout = (LinearLayout) headView.findViewById(R.id.layout_home_banner_point);

        //广告图banner 高度
        LinearLayout.LayoutParams topBannerLayoutParams = (LinearLayout.LayoutParams) mHomeBannerLayout.getLayoutParams();
        // The banner frame's height follows the screen width, so the banner keeps the same
        // proportions on every screen.
        topBannerLayoutParams.height = Math.round(ScreenUtils.getScreenWidth() * SCALE_HOME_BANNER);
        mHomeBannerLayout.setLayoutParams(topBannerLayoutParams);

        //广告图banner 页码所在view的监听
        mHomeBannerViewPager.addOnPageChangeListener(new HomeOnPageChangeListener(mHomeBannerPointLayout));

        return headView;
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
    public void setHotCourseListData(List<CompetitionInfo.EntityBean.ResultDataBean> data) {

    }

    @Override
    public void setBannerData(List<BannerInfo.AppendInfoBean.ListBean> data) {
        // A null or empty list is replaced by five blank entries, so the banner and its five dots
        // still show when the server sends nothing.
        if(data==null||data.size()<=0){
            data = new ArrayList<>();
            data.add(new BannerInfo.AppendInfoBean.ListBean());
            data.add(new BannerInfo.AppendInfoBean.ListBean());
            data.add(new BannerInfo.AppendInfoBean.ListBean());
            data.add(new BannerInfo.AppendInfoBean.ListBean());
            data.add(new BannerInfo.AppendInfoBean.ListBean());
        }
        // The adapter, cycling, border mode and auto-scroll are set up only on the first call;
        // later calls just swap the data in.
        if(mHomeTopBannerAdapter==null){
            mHomeTopBannerAdapter = new HomeTopBannerAdapter(getActivity().getApplicationContext(), data);

            mHomeBannerViewPager.setAdapter(mHomeTopBannerAdapter);
            mHomeBannerViewPager.setCycle(true);
            mHomeBannerViewPager.setSlideBorderMode(1);
            mHomeBannerViewPager.startAutoScroll();
        }else{
            mHomeTopBannerAdapter.replace(data);
        }

        //点
        mHomeBannerViewPager.setOffscreenPageLimit(data.size());
        // Dots are rebuilt on each call so their count matches the new data, and an offscreen
        // limit equal to the entry count keeps every page alive.
        mHomeBannerPointLayout.removeAllViews();
        //如果只有一条数据 不显示点
        if(data.size()>1) {
            // One dot per entry, with the dot at the pager's current item drawn as selected; a
            // single entry gets no dots at all.
            for (int i = 0; i < data.size(); i++) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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
        /*广告图绑定响应事件*/
        mHomeTopBannerAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void noDoubleClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Auto-scroll follows visibility: hiding the fragment stops it and showing it starts it
        // again.
        if(hidden){
            mHomeBannerViewPager.stopAutoScroll();
        }else {
            mHomeBannerViewPager.startAutoScroll();
        }
    }

    @Override
    public void onLoadMoreResult(List<CompetitionInfo.EntityBean.ResultDataBean> arrayList) {
        // Nothing happens until bindViews has created the wrapper.
        if(loadMoreWrapper!=null) {
            // A null or empty page means there are no more rows: state 3 is set and nothing is
            // added.
            if(arrayList==null||arrayList.size()==0) {
                loadMoreWrapper.setLoadState(3);
                return;
            }
            loadMoreWrapper.setLoadState(2);
            // 添加完数据后，需要注意与之关联的Wrapper需要刷新数据
            // i is the number of rows in the page just returned.
            int i=arrayList.size();
            loadMoreWrapperAdapter.addData(arrayList);
            // The new rows sit at the end of the wrapper's count, so the range starts that many
            // items back. For example, with 31 items after adding a page of 10, positions 21 to 30
            // are announced.
            int index = loadMoreWrapper.getItemCount()-i;
            loadMoreWrapper.notifyItemRangeInserted(
                    index,i
            );
        }
    }

    @Override
    public void onRefreshResult(List<CompetitionInfo.EntityBean.ResultDataBean> data) {
        // The spinner is stopped first, whatever the result.
        swipeRefreshLayout.setRefreshing(false);
        if(data!=null&&data.size()>0){
            dismissEmptyView();
            // The new rows go to the inner adapter, and the whole wrapper is redrawn because the
            // header shares its positions.
            loadMoreWrapperAdapter.setData(data);
            loadMoreWrapper.notifyDataSetChanged();
        }else {
            // An empty result shows the empty view inside the header plus a toast, and leaves the
            // rows already shown in place.
            showEmptyView();
            showToastMessage("暂无数据");
        }
    }

    /**
     * 列表项的点击事件，跳转到比赛详情
     */
    private CompetitionListWrapperAdapter.OnPrivilegeItemClickListener onItemClickListener  = new CompetitionListWrapperAdapter.OnPrivilegeItemClickListener() {
        @Override
        public void onItemClick(CompetitionInfo.EntityBean.ResultDataBean item) {
            // Opens the detail screen with the row's id and its match type turned into a string.
            CompetitionDetailActivity.startActivity(getActivityContext(),item.getId(),item.getMatchType()+"");
        }
    };

    /**
     * Keeps the banner dots in step with the pager: only the dot whose index equals the selected
     * position is drawn as selected.
     */
    private class HomeOnPageChangeListener implements ViewPager.OnPageChangeListener {

        LinearLayout mPointLayout;

        HomeOnPageChangeListener(LinearLayout pointLayout) {
            mPointLayout = pointLayout;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Dots are matched by their order in the layout, which is the order setBannerData
            // added them.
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
