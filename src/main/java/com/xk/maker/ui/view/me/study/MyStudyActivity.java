/*
 * Shows a single-column, paged list of study items, and tapping an item opens a course detail
 * screen. The presenter sends the first page to onRefreshResult and later pages to
 * onLoadMoreResult. The items live in MyStudyListAdapter, which is wrapped by LoadMoreWrapper; the
 * RecyclerView holds the wrapper, so change notifications go to the wrapper. Pull-to-refresh and
 * scroll-to-end both check presenter.isRequest() first, so a second request is not started while
 * one runs. The total in the presenter's course info decides when paging stops.
 */
package com.xk.maker.ui.view.me.study;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.xk.maker.R;
import com.xk.maker.adapter.me.MyStudyListAdapter;
import com.xk.maker.base.AbstractActivity;
import com.xk.maker.base.AbstractMvpActivity;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.me.MyStudyInfo;
import com.xk.maker.presenter.me.MyStudyListContract;
import com.xk.maker.presenter.me.MyStudyListPresenter;
import com.xk.maker.ui.view.course.CourseDetailActivity;
import com.xk.maker.ui.widget.pullToRefresh.listener.EndlessRecyclerOnScrollListener;
import com.xk.maker.ui.widget.pullToRefresh.wrapper.LoadMoreWrapper;

import java.util.List;

/**
 * ClassName  MyStudyActivity
 * <p>
 * Description
 * 我的学习
 */
public class MyStudyActivity extends AbstractMvpActivity<MyStudyListContract.Presenter> implements MyStudyListContract.View {

    /**
     * Refresh spinner. Stopped in onRefreshResult when a result arrives, or in onRefresh when a
     * request is already running.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private MyStudyListAdapter loadMoreWrapperAdapter;
    private LoadMoreWrapper loadMoreWrapper;

    /**
     * Starts from another AbstractActivity and passes no extras.
     */
    public static void startActivity(AbstractActivity context) {
        Intent intent = new Intent(context, MyStudyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected MyStudyListContract.Presenter newPresenter() {
        // The presenter gets this view for its callbacks and a data source built on the activity
        // context.
        return new MyStudyListPresenter(this, new MakerDataSourceImpl(getActivityContext()));
    }

    @Override
    public int setContentView() {
        return R.layout.activity_my_study_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        ButterKnife.bind(this);
        initToolBar("我的学习");
        // init builds the adapters and listeners that both result callbacks dereference, so it has
        // to run before any result arrives.
        init();
    }

    /**
     * Handles one more page. An empty or missing page sets load state 3, the same state onLoadMore sets once
     * everything is loaded.
     */
    @Override
    public void onLoadMoreResult(List<MyStudyInfo.EntityBean.ResultDataBean> data) {
        if (loadMoreWrapper != null) {
            if (data == null || data.size() == 0) {
                dismissEmptyView();//取消数据为空显示
                loadMoreWrapper.setLoadState(3);
            } else {
                loadMoreWrapper.setLoadState(2);
                // Range reported as inserted: the number of items received in this page.
                int loadItemCount = data.size();
                loadMoreWrapperAdapter.addData(data);
                // Example: the adapter held 10 items and a page of 5 arrives; after addData the
                // size is 15, so startItem is 15 - 5 = 10 and positions 10 to 14 are reported as
                // inserted.
                int startItem = loadMoreWrapperAdapter.getData().size() - loadItemCount;
                loadMoreWrapper.notifyItemRangeInserted(startItem, loadItemCount);
            }
        }
    }

    @Override
    public void onRefreshResult(List<MyStudyInfo.EntityBean.ResultDataBean> data) {
        // A non-empty result replaces the whole list, so pages already loaded by scrolling are
        // dropped. A null or empty result shows the empty view and a toast, and leaves the old
        // items in the adapter. Neither branch changes the load state.
        if (data != null && data.size() > 0) {
            dismissEmptyView();//取消数据为空显示
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            loadMoreWrapperAdapter.setData(data);
            loadMoreWrapper.notifyDataSetChanged();
        } else {
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            showEmptyView();//显示数据为空
            showToastMessage("暂无数据");
        }
    }


    private void init() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theam));
        loadMoreWrapperAdapter = new MyStudyListAdapter(mContext,onCourseItemClickListener);
        loadMoreWrapper = new LoadMoreWrapper(loadMoreWrapperAdapter);
        // A span count of 1 gives a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // The wrapper, not the inner adapter, is attached, so every notify call in this class goes
        // through loadMoreWrapper.
        recyclerView.setAdapter(loadMoreWrapper);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While a request is running, the pull is ignored and the spinner is stopped at
                // once, because no result will come back for this pull.
                if (!presenter.isRequest()) {
                    presenter.onRefreshDataList();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalNum 20 and 20 items loaded, the state becomes 3 and no
                // request is sent. With totalNum 0, or with no course info yet, this check is
                // skipped and the code falls through to a request.
                if (presenter.getCourseInfo() != null
                        && presenter.getCourseInfo().getEntity().getTotalNum() != 0
                        && presenter.getCourseInfo().getEntity().getTotalNum() == loadMoreWrapperAdapter.getData().size()) {
                    //已加载全部
                    loadMoreWrapper.setLoadState(3);
                } else {
                    if (!presenter.isRequest()) {
                        // State 1 is set before the request; onLoadMoreResult later moves it to 2
                        // or 3.
                        loadMoreWrapper.setLoadState(1);
                        presenter.onLoadMoreDataList();
                    }
                }
            }
        });
    }


    private MyStudyListAdapter.OnPrivilegeItemClickListener onCourseItemClickListener = new MyStudyListAdapter.OnPrivilegeItemClickListener() {
        @Override
        public void onItemClick(MyStudyInfo.EntityBean.ResultDataBean item) {
            // Opens course detail with the tapped item's getBusId value.
            CourseDetailActivity.startActivity(MyStudyActivity.this,item.getBusId());
        }
    };

}
