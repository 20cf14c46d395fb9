/*
 * Shows the user's shared courses in a two-column grid with pull-to-refresh and load-on-scroll. A
 * presenter built on a MakerDataSourceImpl does the fetching, and its results come back through
 * onRefreshResult, which replaces the list, and onLoadMoreResult, which appends to it. The item
 * adapter is wrapped in a LoadMoreWrapper that the RecyclerView shows, so change notifications and
 * the footer state go through the wrapper. The swipe and scroll triggers start no request while
 * presenter.isRequest reports one in flight, whereas onItemSelect, called by the host activity,
 * always asks for a refresh.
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
import com.xk.maker.adapter.me.MyCourseAdapter;
import com.xk.maker.base.AbstractActivity;
import com.xk.maker.base.AbstractMvpFragment;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.course.CourseInfo;
import com.xk.maker.presenter.me.MyShareCourseContract;
import com.xk.maker.presenter.me.MyShareCoursePresenter;
import com.xk.maker.ui.view.course.CourseDetailActivity;
import com.xk.maker.ui.view.me.study.MyStudyActivity;
import com.xk.maker.ui.widget.pullToRefresh.listener.EndlessRecyclerOnScrollListener;
import com.xk.maker.ui.widget.pullToRefresh.wrapper.LoadMoreWrapper;

import java.util.List;

/**
 * 我分享的课程列表
 */
public class MyShareCourseFragment extends AbstractMvpFragment<MyShareCourseContract.Presenter> implements MyShareCourseContract.View, IFragmentNotify {


    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LoadMoreWrapper loadMoreWrapper;

    private String type = "";
    private MyCourseAdapter loadMoreWrapperAdapter;

    /**
     * The type goes into the arguments as a string under WORKS_TYPE, so 0 is stored as "0".
     */
    public static MyShareCourseFragment newInstance(int type) {
        Bundle args = new Bundle();
        MyShareCourseFragment fragment = new MyShareCourseFragment();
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
    protected MyShareCourseContract.Presenter newPresenter() {
        // The presenter gets this fragment as its view for the result callbacks and a data source
        // bound to the host activity.
        return new MyShareCoursePresenter(this, new MakerDataSourceImpl(getActivityContext()));
    }

    @Override
    protected void bindViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        init(view);
    }

    @Override
    public void onLoadMoreResult(List<CourseInfo.EntityBean.ResultDataBean> data) {
        // Results are dropped until init has built the wrapper.
        if (loadMoreWrapper != null) {
            // An empty list marks the end: the footer becomes LOADING_END and nothing is appended;
            // a null list only resets the footer to LOADING_COMPLETE.
            if (data != null && data.size() == 0) {
                dismissEmptyView();
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
            } else {
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                if (data == null) {
                    return;
                }
                // Every received item is appended after the items already held.
                int loadItemCount = data.size();
                // start is the number of items held before adding.
                int start = loadMoreWrapperAdapter.getData().size();
                // With 10 courses held and 6 received, start is 10 and rows 10 to 15 are reported
                // inserted; reading start after addData would give 16 and point past the new rows.
                loadMoreWrapperAdapter.addData(data);
                loadMoreWrapper.notifyItemRangeInserted(start, loadItemCount);
            }
        }
    }

    @Override
    public void onRefreshResult(List<CourseInfo.EntityBean.ResultDataBean> data) {
        // The spinner stops in every case, including an empty result.
        swipeRefreshLayout.setRefreshing(false);
        if (data != null && data.size() > 0) {
            dismissEmptyView();
            loadMoreWrapperAdapter.setData(data);
            loadMoreWrapper.notifyDataSetChanged();
        } else {
            // On an empty or null result the adapter keeps its previous items while the empty view
            // is shown.
            showEmptyView();
            showToastMessage("暂无数据");
        }
    }

    private void init(View view) {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theam));
        loadMoreWrapperAdapter = new MyCourseAdapter(mContext, onCourseItemClickListener);
        // The RecyclerView gets the wrapper, not the item adapter, so the notify calls in the
        // callbacks go through the wrapper.
        loadMoreWrapper = new LoadMoreWrapper(loadMoreWrapperAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivityContext(), 2));
        recyclerView.setAdapter(loadMoreWrapper);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while a request runs only cancels the spinner instead of starting a
                // second request.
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
     * A tapped course opens CourseDetailActivity with that course's id.
     */
    private MyCourseAdapter.OnPrivilegeItemClickListener onCourseItemClickListener = new MyCourseAdapter.OnPrivilegeItemClickListener() {
        @Override
        public void onItemClick(CourseInfo.EntityBean.ResultDataBean item) {
            //跳往课程详情
            CourseDetailActivity.startActivity(getActivityContext(), item.getId());
        }
    };

    @Override
    public void onItemSelect(int pos) {
        // pos is ignored, and isRequest is not checked, so each selection of this tab or matching
        // activity result asks the presenter for a refresh.
        presenter.onRefreshDataList();
    }
}
