/*
 * Shows the user's shared works in a two-column grid with pull-to-refresh and load-on-scroll. A
 * MyShareWorksPresenter on a MakerDataSourceImpl fetches the data and answers through
 * onRefreshResult, which replaces the list, and onLoadMoreResult, which appends to it. The
 * RecyclerView shows a LoadMoreWrapper around the item adapter, so notifications and the footer
 * state go through the wrapper. Swipe and scroll triggers start nothing while presenter.isRequest
 * reports a request in flight; onItemSelect, called by the host activity, refreshes without that
 * check.
 */
package com.xk.maker.ui.view.me.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.base.listener.IFragmentNotify;
import com.xk.maker.R;
import com.xk.maker.adapter.me.MyWorksAdapter;
import com.xk.maker.base.AbstractActivity;
import com.xk.maker.base.AbstractMvpFragment;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.works.WorksInfo;
import com.xk.maker.presenter.me.MyShareWorksContract;
import com.xk.maker.presenter.me.MyShareWorksPresenter;
import com.xk.maker.ui.view.me.study.MyStudyActivity;
import com.xk.maker.ui.view.work.WorksDetailActivity;
import com.xk.maker.ui.widget.pullToRefresh.listener.EndlessRecyclerOnScrollListener;
import com.xk.maker.ui.widget.pullToRefresh.wrapper.LoadMoreWrapper;

import java.util.List;

/**
 * 我分享的作品列表
 */
public class MyShareWorksFragment extends AbstractMvpFragment<MyShareWorksContract.Presenter> implements MyShareWorksContract.View, IFragmentNotify {


    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LoadMoreWrapper loadMoreWrapper;

    private String type = "";
    private MyWorksAdapter loadMoreWrapperAdapter;

    /**
     * The type is stored as a string under WORKS_TYPE, so the host's 1 becomes "1".
     */
    public static MyShareWorksFragment newInstance(int type) {
        Bundle args = new Bundle();
        MyShareWorksFragment fragment = new MyShareWorksFragment();
        args.putString("WORKS_TYPE", type + "");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_my_share_layout;
    }

    /**
     * Launches MyStudyActivity with no extras.
     */
    public static void startActivity(AbstractActivity context) {
        Intent intent = new Intent(context, MyStudyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected MyShareWorksContract.Presenter newPresenter() {
        // The presenter receives this fragment as the view that gets its results, plus a data
        // source tied to the host activity.
        return new MyShareWorksPresenter(this, new MakerDataSourceImpl(getActivityContext()));
    }

    @Override
    protected void bindViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        init(view);
    }

    @Override
    public void onLoadMoreResult(List<WorksInfo.EntityBean.ResultDataBean> data) {
        // Nothing happens before init has created the wrapper.
        if (loadMoreWrapper != null) {
            // An empty list ends paging with LOADING_END and adds nothing; null resets the footer
            // to LOADING_COMPLETE and returns.
            if (data != null && data.size() == 0) {
                dismissEmptyView();
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
            } else {
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                if (data == null) {
                    return;
                }
                // Example: 12 works received while 5 are held gives 12, the number of rows appended.
                int loadItemCount = data.size();
                loadMoreWrapperAdapter.addData(data);
                // Computed after addData, so the wrapper's count already includes the new items:
                // if it reports 17 after 12 are added, start is 5 and positions 5 to 16 are
                // notified.
                int start = loadMoreWrapper.getItemCount() - loadItemCount;
                loadMoreWrapper.notifyItemRangeInserted(start, loadItemCount);
            }
        }
    }

    @Override
    public void onRefreshResult(List<WorksInfo.EntityBean.ResultDataBean> data) {
        // The spinner is stopped before the result is checked, so it never stays on.
        swipeRefreshLayout.setRefreshing(false);
        if (data != null && data.size() > 0) {
            dismissEmptyView();
            loadMoreWrapperAdapter.setData(data);
            loadMoreWrapper.notifyDataSetChanged();
        } else {
            // The previous items stay in the adapter while the empty view and toast are shown.
            showEmptyView();
            showToastMessage("暂无数据");
        }
    }

    private void init(View view) {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theam));
        loadMoreWrapperAdapter = new MyWorksAdapter(mContext, onItemClickListener);
        // Notifications must go to this wrapper, since it, not the item adapter, is what the
        // RecyclerView shows.
        loadMoreWrapper = new LoadMoreWrapper(loadMoreWrapperAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivityContext(), 2));
        recyclerView.setAdapter(loadMoreWrapper);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While a request is running, a pull just hides the spinner rather than queueing
                // another refresh.
                if (!presenter.isRequest()) {
                    presenter.onRefreshDataList();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        //recyclerView滑动监听
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                //如果全部显示已到最底下显示
                if (presenter.getCourseInfo() != null && presenter.getCourseInfo().getEntity().getTotalNum() != 0 && presenter.getCourseInfo().getEntity().getTotalNum() == loadMoreWrapperAdapter.getData().size()) {
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
                    //不在请求中时才加载更多
                } else if (!presenter.isRequest()) {
                    //调用指定方法刷新数据
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING);
                    presenter.onLoadMoreDataList();
                }

            }
        });
    }

    /**
     * A tapped work opens WorksDetailActivity with that work's id.
     */
    private MyWorksAdapter.OnPrivilegeItemClickListener onItemClickListener = new MyWorksAdapter.OnPrivilegeItemClickListener() {
        @Override
        public void onItemClick(WorksInfo.EntityBean.ResultDataBean item) {
            //跳往作品详情
            WorksDetailActivity.startActivity(getActivityContext(), item.getId());
        }
    };

    @Override
    public void onItemSelect(int pos) {
        // Always asks the presenter to refresh, whatever pos is and even while a request runs.
        presenter.onRefreshDataList();
    }
}
