/*
 * Shows the comment list of one work, with pull-to-refresh and paging. bindViews reads the work id
 * and parent id from the intent and builds the list. initData hands both ids to the presenter and
 * starts the first refresh, and the presenter answers through onRefreshResult and
 * onLoadMoreResult. The adapter sits inside a LoadMoreWrapper, so the adapter holds the data while
 * change notices go to the wrapper the RecyclerView uses. Replying opens WorkAddCommentActivity,
 * and praise clicks go to the presenter.
 */
package com.xk.maker.ui.view.work;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.xk.maker.R;
import com.xk.maker.adapter.works.WorkCommentListWrapperAdapter;
import com.xk.maker.base.AbstractMvpActivity;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.works.WorkCommentInfo;
import com.xk.maker.presenter.work.WorkCommentListContract;
import com.xk.maker.presenter.work.WorkCommentListPresenter;
import com.xk.maker.ui.widget.pullToRefresh.listener.EndlessRecyclerOnScrollListener;
import com.xk.maker.ui.widget.pullToRefresh.wrapper.LoadMoreWrapper;

import java.util.List;

public class WorkCommentActivity extends AbstractMvpActivity<WorkCommentListContract.Presenter>
        implements WorkCommentListContract.View {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LoadMoreWrapper loadMoreWrapper;
    private WorkCommentListWrapperAdapter loadMoreWrapperAdapter;

    private WorkCommentListWrapperAdapter.OnPrivilegeItemClickListener onItemClickListener = new WorkCommentListWrapperAdapter.OnPrivilegeItemClickListener() {
        @Override
        public void onItemClick(WorkCommentInfo.EntityBean.ResultDataBeanX item) {

        }

    };

    private String mWorkId;
    private String mPid;

    /**
     * Opens the list with an empty parent id. A null or empty work id starts nothing.
     */
    public static void startActivity(Context context, String id) {
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(context, WorkCommentActivity.class);
            intent.putExtra("WORK_ID", id);
            intent.putExtra("PID", "");
            context.startActivity(intent);
        }

    }

    public static void startActivity(Context context, String id, String pid) {
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(context, WorksDetailActivity.class);
            intent.putExtra("WORK_ID", id);
            intent.putExtra("PID", pid);
            context.startActivity(intent);
        }

    }

    @Override
    protected WorkCommentListContract.Presenter newPresenter() {
        return new WorkCommentListPresenter(this, new MakerDataSourceImpl(this));
    }

    @Override
    public int setContentView() {
        return R.layout.activity_work_comment_list_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        ButterKnife.bind(this);
        initToolBar(mContext.getString(R.string.str_work_comment_list));
        if (getIntent() != null) {
            mWorkId = getIntent().getStringExtra("WORK_ID");
            mPid = getIntent().getStringExtra("PID");
        }

        initView();


    }

    @Override
    public void onLoadMoreResult(List<WorkCommentInfo.EntityBean.ResultDataBeanX> data) {
        // Nothing happens if the list has not been built yet.
        if (loadMoreWrapper != null) {
            // An empty or missing page sets state 3, the same state used when every item is
            // already loaded.
            if (data == null || data.size() == 0) {
                loadMoreWrapper.setLoadState(3);
            } else {
                loadMoreWrapper.setLoadState(2);
                // Every item of the loaded page is announced as inserted.
                int changeItemCount = data.size();
                loadMoreWrapperAdapter.addData(data);

                // The wrapper's count after the add, minus the page size, gives where the new rows
                // begin. With 10 new rows and a count of 31, rows 21 to 30 are announced.
                int startItem = loadMoreWrapper.getItemCount() - changeItemCount;
                loadMoreWrapper.notifyItemRangeInserted(startItem, changeItemCount);
            }
        }
    }

    @Override
    public void onRefreshResult(List<WorkCommentInfo.EntityBean.ResultDataBeanX> data) {
        // On a null or empty refresh the old list stays. The spinner is stopped in both cases.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
        if (data != null && data.size() > 0) {
            loadMoreWrapperAdapter.setData(data);
            loadMoreWrapper.notifyDataSetChanged();
        } else {
            showToastMessage("暂无数据");
        }
    }

    private void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theam));

        loadMoreWrapperAdapter = new WorkCommentListWrapperAdapter(mContext, onItemClickListener);
        loadMoreWrapperAdapter.setOnReplyListener(new WorkCommentListWrapperAdapter.OnReplyListener() {
            @Override
            public void onReply(WorkCommentInfo.EntityBean.ResultDataBeanX info) {
                // The comment's id is passed as both the reply id and the parent id, so the add
                // screen opens in reply mode whenever that id is non-empty.
                WorkAddCommentActivity.startActivity(WorkCommentActivity.this, mWorkId, info.getId(), info.getId());
            }


        });
        loadMoreWrapperAdapter.setOnPraiseListener(new WorkCommentListWrapperAdapter.OnPraiseListener() {
            @Override
            public void onPraise(WorkCommentInfo.EntityBean.ResultDataBeanX info) {
                // Passes the comment's current praise state along with its id; the list itself is
                // not changed here.
                presenter.onCommentPraiseClick(info.getId(), info.isPraise());
            }

        });
        loadMoreWrapper = new LoadMoreWrapper(loadMoreWrapperAdapter);


        // A one-column grid lays the comments out as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(loadMoreWrapper);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while a request is running is dropped and its spinner stopped at once, so
                // this path does not start a second request.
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
                // When the total is known, non-zero and equal to the loaded count, the end state
                // is set and no request is made: a total of 25 with 25 loaded stops here. A total
                // of 0 does not count as the end and falls through to a request. A scroll during a
                // running request does nothing.
                if (presenter.getCommentInfo() != null
                        && (presenter.getCommentInfo().getEntity().getTotalNum() != 0)
                        && (presenter.getCommentInfo().getEntity().getTotalNum() == loadMoreWrapperAdapter.getData().size())) {
                    loadMoreWrapper.setLoadState(3);
                } else if (!presenter.isRequest()) {
                    // State 1 is set before the next page is asked for. The reply later sets state
                    // 2 or 3 in onLoadMoreResult.
                    loadMoreWrapper.setLoadState(1);
                    presenter.onLoadMoreCoureDataList(); //加载更多
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter needs both ids before its first request. They were read from the intent in
        // bindViews.
        presenter.setWorkId(mWorkId);
        presenter.setPid(mPid);
        presenter.onRefreshDataList();
    }
}
