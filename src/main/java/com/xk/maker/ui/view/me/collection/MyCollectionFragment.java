/*
 * Shows one kind of collected item, works or courses, chosen by the type passed to newInstance.
 * The list uses pull-to-refresh and endless scrolling. The fragment only starts requests;
 * MyCollectionListPresenter fetches the pages and calls back into onRefreshResult or
 * onLoadMoreResult. MyCollectListAdapter holds the items, and LoadMoreWrapper wraps it and carries
 * the footer load state. Both refresh and load-more check presenter.isRequest() first, so a
 * request in flight is not duplicated. The parent activity reloads the list through onItemSelect.
 */
package com.xk.maker.ui.view.me.collection;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.base.listener.IFragmentNotify;
import com.xk.maker.R;
import com.xk.maker.adapter.me.MyCollectListAdapter;
import com.xk.maker.base.AbstractMvpFragment;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.me.MyCollecInfo;
import com.xk.maker.presenter.me.MyCollectionListContract;
import com.xk.maker.presenter.me.MyCollectionListPresenter;
import com.xk.maker.ui.view.course.CourseDetailActivity;
import com.xk.maker.ui.view.work.WorksDetailActivity;
import com.xk.maker.ui.widget.pullToRefresh.listener.EndlessRecyclerOnScrollListener;
import com.xk.maker.ui.widget.pullToRefresh.wrapper.LoadMoreWrapper;

import java.util.List;

public class MyCollectionFragment extends AbstractMvpFragment<MyCollectionListContract.Presenter> implements MyCollectionListContract.View, IFragmentNotify{


    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    private MyCollectListAdapter loadMoreWrapperAdapter;
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Replaced in bindViews by the argument from newInstance; it decides both the presenter's
     * collect type and the detail screen a click opens.
     */
    private int type = 1;

    public static MyCollectionFragment newInstance(int type) {
        Bundle args = new Bundle();
        MyCollectionFragment fragment = new MyCollectionFragment();
        args.putInt("WORKS_TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MyCollectionListContract.Presenter newPresenter() {
        return new MyCollectionListPresenter(this, new MakerDataSourceImpl(getActivityContext()));
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_my_collection_layout;
    }

    @Override
    protected void bindViews(View view, Bundle savedInstanceState){

        // getInt returns 0 if the argument is absent, which matches neither click branch.
        type = getArguments().getInt("WORKS_TYPE");

        ButterKnife.bind(this, view);

        init();
    }


    @Override
    public void onLoadMoreResult(List<MyCollecInfo.EntityBean.ResultDataBean> data) {
        if (loadMoreWrapper != null){
            // An empty or missing page sets the footer to state 3, the same state onLoadMore sets
            // once the total is reached.
            if (data == null || data.size() == 0){
                dismissEmptyView();
                loadMoreWrapper.setLoadState(3);
            }else {
                loadMoreWrapper.setLoadState(2);
                // The count is the size of the received page, which addData appends, e.g. 10
                // received against 10 held gives 10.
                int loadItemCount = data.size();
                loadMoreWrapperAdapter.addData(data);
                // The insertion start is counted back from the wrapper's total after the append,
                // so only the new rows are announced to the RecyclerView.
                int startItem = loadMoreWrapper.getItemCount() - loadItemCount;
                loadMoreWrapper.notifyItemRangeInserted(startItem, loadItemCount);
            }
        }
    }

    @Override
    public void onRefreshResult(List<MyCollecInfo.EntityBean.ResultDataBean> data) {
        swipeRefreshLayout.setRefreshing(false);

        // A null result leaves the current list as it is; the spinner is stopped above in every
        // case.
        if (data != null){
            loadMoreWrapperAdapter.setData(data);
            loadMoreWrapper.notifyDataSetChanged();
            if (data.size() > 0){
                dismissEmptyView();
            }else {
                showToastMessage("暂无数据");
                showEmptyView();
            }

        }
    }

    private void init() {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theam));
        loadMoreWrapperAdapter = new MyCollectListAdapter(mContext, onItemClickListener);
        loadMoreWrapper = new LoadMoreWrapper(loadMoreWrapperAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivityContext(), 1));
        recyclerView.setAdapter(loadMoreWrapper);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When a request is already running, the pull only cancels the spinner and nothing
                // is re-requested.
                if (!presenter.isRequest()){
                    presenter.onRefreshDataList();
                }else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Paging stops without a request when the held count equals a nonzero server
                // total, e.g. total 25 with 25 held. A total of 0 never counts as reached.
                // Otherwise state 1 is set and the next page is requested, unless a request is
                // already running.
                if (presenter.getDataInfo() != null && presenter.getDataInfo().getEntity().getTotalNum() != 0 && presenter.getDataInfo().getEntity().getTotalNum() == loadMoreWrapperAdapter.getData().size()){
                    loadMoreWrapper.setLoadState(3);
                }else if (!presenter.isRequest()){
                    loadMoreWrapper.setLoadState(1);
                    presenter.onLoadMoreDataList();
                }
            }
        });
    }

    private MyCollectListAdapter.OnPrivilegeItemClickListener onItemClickListener = new MyCollectListAdapter.OnPrivilegeItemClickListener() {
        @Override
        public void onItemClick(MyCollecInfo.EntityBean.ResultDataBean item) {
            // Type 3 opens course details and type 1 opens works details; any other type makes
            // clicks do nothing.
            if (type == 3){
                CourseDetailActivity.startActivity(getActivityContext(), item.getBusId());
            }else if (type == 1){
                WorksDetailActivity.startActivity(getActivityContext(), item.getBusId());
            }
        }
    };

    @Override
    protected void initData() {
        super.initData();
        showProcessDialog();
        // The type must reach the presenter before the first refresh so the request asks for the
        // right collection.
        presenter.setCollectType(type);
        presenter.onRefreshDataList();
    }


    @Override
    public void onItemSelect(int pos) {
        // Called by the parent activity on page selection and on a returned result, so each call
        // reloads the list from its first page.
        presenter.onRefreshDataList();
    }
}
