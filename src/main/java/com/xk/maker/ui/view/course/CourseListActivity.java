/*
 * Full course list screen: a two-column grid with pull-to-refresh and endless loading. Pulling
 * calls presenter.onRefreshCourseDataList, whose result arrives in onRefreshResult and replaces
 * the list. Reaching the end calls presenter.onLoadMoreCoureDataList, whose result arrives in
 * onLoadMoreResult and is appended. Both triggers check presenter.isRequest, so only one request
 * runs at a time. Both results go into loadMoreWrapperAdapter, which the LoadMoreWrapper displays.
 * init, called from bindViews, must run before any result callback.
 */
package com.xk.maker.ui.view.course;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.xk.maker.R;
import com.xk.maker.adapter.course.CourseListWrapperAdapter;
import com.xk.maker.base.AbstractMvpActivity;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.course.CourseInfo;
import com.xk.maker.presenter.course.CourseListContract;
import com.xk.maker.presenter.course.CourseListPresenter;
import com.xk.maker.ui.widget.pullToRefresh.listener.EndlessRecyclerOnScrollListener;
import com.xk.maker.ui.widget.pullToRefresh.wrapper.LoadMoreWrapper;

import java.util.List;

/**
 * 二层课程列表展示
 * */
public class CourseListActivity extends AbstractMvpActivity<CourseListContract.Presenter> implements CourseListContract.View {


    /**
     * Holds the course items; the wrapper below only displays them and is the adapter that gets
     * notified.
     */
    private CourseListWrapperAdapter loadMoreWrapperAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LoadMoreWrapper loadMoreWrapper;


    @Override
    protected CourseListContract.Presenter newPresenter() {


        return new CourseListPresenter(this, new MakerDataSourceImpl(this));
    }

    @Override
    public int setContentView() {
        return R.layout.activity_course_list_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {

        ButterKnife.bind(this);
        initToolBar(mContext.getString(R.string.str_course_list));
        init();
    }

    @Override
    public void onLoadMoreResult(List<CourseInfo.EntityBean.ResultDataBean> data) {

        // Guards against a result arriving before init has built the wrapper.
        if (loadMoreWrapper != null) {

            // A null or empty page sets state 3; any courses set state 2 and are appended.
            if (data == null || data.size() == 0) {

                loadMoreWrapper.setLoadState(3);
            } else {

                loadMoreWrapper.setLoadState(2);
                // The number of courses in the page, all of which addData appends.
                int itemSize = data.size();
                loadMoreWrapperAdapter.addData(data);
                // The insert position comes from the wrapper's count after appending. For example,
                // a wrapper count of 21 after adding 10 courses gives position 11, and only those
                // 10 rows are announced.
                int position = loadMoreWrapper.getItemCount() - itemSize;
                loadMoreWrapper.notifyItemRangeInserted(position, itemSize);
            }
        }
    }

    @Override
    public void onRefreshResult(List<CourseInfo.EntityBean.ResultDataBean> data) {

        swipeRefreshLayout.setRefreshing(false);
        // Nonempty data replaces the whole list. Otherwise the previous items stay in the adapter
        // while the empty view and a toast are shown.
        if (data != null && data.size() > 0) {

            dismissEmptyView();
            loadMoreWrapperAdapter.setData(data);
            loadMoreWrapper.notifyDataSetChanged();
        } else {

            showEmptyView();
            showToastMessage("暂无数据");
        }

    }

    private void init() {

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theam));

        loadMoreWrapperAdapter = new CourseListWrapperAdapter(mContext, onCourseItemClickListener);
        loadMoreWrapper = new LoadMoreWrapper(loadMoreWrapperAdapter);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(loadMoreWrapper);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While a request is in flight no refresh is issued, so the indicator is cleared
                // here instead of by onRefreshResult.
                if (!presenter.isRequest()) {

                    presenter.onRefreshCourseDataList();
                } else {

                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });


        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {

                // A nonzero total equal to the loaded count sets state 3 and requests nothing.
                // Otherwise, when no request is running, state 1 is set before the next page is
                // requested.
                if (presenter.getCourseInfo() != null && presenter.getCourseInfo().getEntity().getTotalNum() != 0 && presenter.getCourseInfo().getEntity().getTotalNum() == loadMoreWrapperAdapter.getData().size()) {
                    loadMoreWrapper.setLoadState(3);
                } else if (!presenter.isRequest()) {
                    loadMoreWrapper.setLoadState(1);
                    presenter.onLoadMoreCoureDataList();
                }

            }
        });

    }

    /**
     * Opens the detail screen for the tapped course's id, using this activity as the context.
     */
    private CourseListWrapperAdapter.OnPrivilegeItemClickListener onCourseItemClickListener = new CourseListWrapperAdapter.OnPrivilegeItemClickListener() {
        @Override
        public void onItemClick(CourseInfo.EntityBean.ResultDataBean data) {

            CourseDetailActivity.startActivity(CourseListActivity.this, data.getId());
        }

    };
}
