/*
 * Shows every comment of one match in a paged, pull-to-refresh list driven by a presenter.
 * bindViews reads MATCH_ID and builds the views. initData then hands the id to the presenter and
 * asks for the first page, which lands in onRefreshResult; scrolling to the end asks for more
 * pages, which land in onLoadMoreResult. LoadMoreWrapper wraps the row adapter with a load state,
 * so item notifications go to the wrapper. Reply taps open CompetitionAddCommentActivity for the
 * tapped comment.
 */
package com.xk.maker.ui.view.competition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.xk.maker.R;
import com.xk.maker.adapter.competition.CompetitionCommentListWrapperAdapter;
import com.xk.maker.base.AbstractMvpActivity;
import com.xk.maker.manager.CommonManager;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.competition.CompetitionCommentInfo;
import com.xk.maker.presenter.competition.CompetitionCommentListContract;
import com.xk.maker.presenter.competition.CompetitionCommentListPresenter;
import com.xk.maker.ui.widget.pullToRefresh.listener.EndlessRecyclerOnScrollListener;
import com.xk.maker.ui.widget.pullToRefresh.wrapper.LoadMoreWrapper;

import java.util.List;

public class CompetitionCommentListActivity extends AbstractMvpActivity<CompetitionCommentListContract.Presenter> implements CompetitionCommentListContract.View {

    private LoadMoreWrapper loadMoreWrapper;
    private CompetitionCommentListWrapperAdapter loadMoreWrapperAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private String mMatchId;
    /**
     * Row taps are accepted but do nothing.
     */
    private CompetitionCommentListWrapperAdapter.OnPrivilegeItemClickListener onItemClickListener = new CompetitionCommentListWrapperAdapter.OnPrivilegeItemClickListener() {
        @Override
        public void onItemClick(CompetitionCommentInfo.EntityBean.ResultDataBean item) {
        }
    };

    /**
     * 启动CompetitionCommentListActivity
     *
     * @param context
     * @param id      比赛id
     */
    public static void startActivity(Context context, String id) {
        // A blank id starts nothing, and no result is requested from this screen.
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(context, CompetitionCommentListActivity.class);
            intent.putExtra("MATCH_ID", id);
            context.startActivity(intent);
        }
    }

    @Override
    protected CompetitionCommentListContract.Presenter newPresenter() {
        return new CompetitionCommentListPresenter(this, new MakerDataSourceImpl(this));
    }

    @Override
    public int setContentView() {
        return R.layout.activity_work_comment_list_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        ButterKnife.bind(this);
        initToolBar(mContext.getString(R.string.str_work_comment_list));
        // mMatchId stays null when there is no intent; initView does not read it, but the reply
        // listener and initData do.
        if (getIntent() != null) {
            mMatchId = getIntent().getStringExtra("MATCH_ID");
        }
        initView();
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.setMatchId(mMatchId);
        presenter.onRefreshDataList();
    }

    @Override
    public void onLoadMoreResult(List<CompetitionCommentInfo.EntityBean.ResultDataBean> data) {
        // Results that arrive before initView has built the wrapper are dropped.
        if (loadMoreWrapper != null) {
            // An empty or missing page switches the footer to its no-more-data state and adds
            // nothing.
            if (data == null || data.size() == 0) {
                // 没有更多数据
                loadMoreWrapper.setLoadState(3);
            } else {
                // 加载完成
                loadMoreWrapper.setLoadState(2);
                // count is the number of items received in this page, all of which are appended.
                int count = data.size();
                loadMoreWrapperAdapter.addData(data);
                // Example: if the wrapper reports 21 items after a page of 10 is appended, the
                // inserted range covers positions 11 to 20, so only the new rows are bound.
                int firstPosition = loadMoreWrapper.getItemCount() - count;
                loadMoreWrapper.notifyItemRangeInserted(firstPosition, count);
            }
        }
    }

    @Override
    public void onRefreshResult(List<CompetitionCommentInfo.EntityBean.ResultDataBean> data) {
        // The spinner stops on every refresh result, even an empty one.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // A non-empty page replaces the adapter's data and redraws the whole wrapper; an empty one
        // only shows a toast and leaves the old rows in place.
        if (data != null && data.size() > 0) {
            loadMoreWrapperAdapter.setData(data);
            loadMoreWrapper.notifyDataSetChanged();
        } else {
            showToastMessage("暂无数据");
        }
    }

    private void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theam));
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theam));
        loadMoreWrapperAdapter = new CompetitionCommentListWrapperAdapter(mContext, onItemClickListener);

        loadMoreWrapperAdapter.setOnReplyListener(new CompetitionCommentListWrapperAdapter.OnReplyListener() {
            @Override
            public void onReply(CompetitionCommentInfo.EntityBean.ResultDataBean info) {
                // Only a logged-in user reaches the reply editor, with the tapped comment's id as
                // the parent.
                if (CommonManager.getInstance().checkLoginAndJump()) {
                    CompetitionAddCommentActivity.startActivity(CompetitionCommentListActivity.this, mMatchId, info.getId());
                }
            }
        });
        loadMoreWrapperAdapter.setOnPraiseListener(new CompetitionCommentListWrapperAdapter.OnPraiseListener() {
            @Override
            public void onPraise(CompetitionCommentInfo.EntityBean.ResultDataBean info) {
                // Passes the row's id and current praise flag; unlike the preview fragment, no
                // login check runs first.
                presenter.onCommentPraiseClick(info.getId(), info.isPraise());
            }
        });
        loadMoreWrapper = new LoadMoreWrapper(loadMoreWrapperAdapter);
        // A one-column grid lays the rows out as a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(loadMoreWrapper);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull made while a request is in flight stops the spinner at once, so this
                // listener never starts a second request alongside a running one.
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
                // The end is reached when totalNum is non-zero and equals the rows held. Example:
                // totalNum 25 with 25 rows shows no more data; with 20 rows and no request
                // running, it shows loading and asks for the next page. A totalNum of 0 never
                // counts as the end.
                if (presenter.getCommentInfo() != null && presenter.getCommentInfo().getEntity().getTotalNum() != 0 && presenter.getCommentInfo().getEntity().getTotalNum() == loadMoreWrapperAdapter.getData().size()) {
                    // 没有更多数据
                    loadMoreWrapper.setLoadState(3);
                } else {
                    if (!presenter.isRequest()) {
                        // 正在加载
                        loadMoreWrapper.setLoadState(1);
                        presenter.onLoadMoreCoureDataList();
                    }
                }
            }
        });
    }
}
