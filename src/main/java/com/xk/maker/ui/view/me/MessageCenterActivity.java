/*
 * Lists the user's messages with pull-to-refresh and paging. init wraps a MessageListAdapter in a
 * LoadMoreWrapper, whose load state this activity sets, and hooks a refresh listener and an
 * endless-scroll listener to the presenter. The presenter answers through onRefreshResult, which
 * fills the list or shows the empty view, and onLoadMoreResult, which appends a page. Both
 * listeners check presenter.isRequest first, so a new request never starts while one is in flight.
 */
package com.xk.maker.ui.view.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.xk.maker.R;
import com.xk.maker.adapter.me.MessageListAdapter;
import com.xk.maker.base.AbstractActivity;
import com.xk.maker.base.AbstractMvpActivity;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.me.MessageInfo;
import com.xk.maker.presenter.me.MessageCenterContract;
import com.xk.maker.presenter.me.MessageCenterPresenter;
import com.xk.maker.ui.widget.pullToRefresh.listener.EndlessRecyclerOnScrollListener;
import com.xk.maker.ui.widget.pullToRefresh.wrapper.LoadMoreWrapper;

import java.util.List;

public class MessageCenterActivity extends AbstractMvpActivity<MessageCenterContract.Presenter> implements MessageCenterContract.View {


    private SwipeRefreshLayout swipeRefreshLayout;

    private RecyclerView recyclerView;
    /**
     * Holds the items, but the RecyclerView's adapter is loadMoreWrapper, so change notifications
     * go through the wrapper.
     */
    private MessageListAdapter loadMoreWrapperAdapter;
    private LoadMoreWrapper loadMoreWrapper;


    public static void startActivity(AbstractActivity context) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected MessageCenterContract.Presenter newPresenter() {
        return new MessageCenterPresenter(this, new MakerDataSourceImpl(getActivityContext()));
    }

    @Override
    public int setContentView() {
        return R.layout.activity_message_center_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        ButterKnife.bind(this);
        initToolBar("消息中心");

        // init must run after the content view is set, because it looks up the views by id.
        init();
    }



    @Override
    public void onLoadMoreResult(List<MessageInfo.EntityBean.ResultDataBean> data) {
        if (loadMoreWrapper != null) {
            // An empty page sets state 3, the same state onLoadMore sets once every item is held.
            if(data==null||data.size()==0) {
                dismissEmptyView();
                loadMoreWrapper.setLoadState(3);
            } else {
                loadMoreWrapper.setLoadState(2);
                // The count is the size of the received page, which addData appends. For
                // example, 10 items arriving with 10 held gives 10, inserted starting at
                // getItemCount() - 10.
                int loadItemCount = data.size();
                loadMoreWrapperAdapter.addData(data);
                int startItem = loadMoreWrapper.getItemCount() - loadItemCount;
                loadMoreWrapper.notifyItemRangeInserted(startItem, loadItemCount);
            }
        }
    }

    @Override
    public void onRefreshResult(List<MessageInfo.EntityBean.ResultDataBean> data) {
        // The spinner is stopped first, so it ends whether or not data came back.
        swipeRefreshLayout.setRefreshing(false);
        if (data != null&&data.size()>0) {
            dismissEmptyView();
            loadMoreWrapperAdapter.setData(data);
            // The wrapper is the RecyclerView's adapter, so notifying it is what redraws the list.
            loadMoreWrapper.notifyDataSetChanged();
        }  else {
            showEmptyView();
            showToastMessage("暂无数据");
        }
    }

    private void init(){
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theam));
        loadMoreWrapperAdapter = new MessageListAdapter(mContext, onItemClickListener);

        loadMoreWrapper = new LoadMoreWrapper(loadMoreWrapperAdapter);

        // A grid with a single span lays out as a one-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(loadMoreWrapper);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While a request is running, the pull is cancelled by stopping the spinner
                // instead of starting a second request.
                if(!presenter.isRequest()) {
                    presenter.onRefreshDataList();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Paging stops when the server total is non-zero and equals the held count; for
                // example, a total of 25 with 25 held sets state 3 and sends no request. A total
                // of 0 skips this check and falls through to a request.
                if (presenter.getMessageInfo()!=null&&presenter.getMessageInfo().getEntity().getTotalNum()!=0&&presenter.getMessageInfo().getEntity().getTotalNum() == loadMoreWrapperAdapter.getData().size()) {
                    loadMoreWrapper.setLoadState(3);
                } else if (!presenter.isRequest()) {
                    // State 1 is set just before the presenter is asked for the next page.
                    loadMoreWrapper.setLoadState(1);
                    presenter.onLoadMoreDataList();
                }
            }
        });
    }

    private MessageListAdapter.OnPrivilegeItemClickListener onItemClickListener = new MessageListAdapter.OnPrivilegeItemClickListener() {
        @Override
        public void onItemClick(MessageInfo.EntityBean.ResultDataBean item) {
        }
    };


}
