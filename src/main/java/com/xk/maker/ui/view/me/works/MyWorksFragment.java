/*
 * Shows the works of one audit status in a two-column grid. newInstance stores the status in the
 * arguments, bindViews reads it back, and initData passes it to the presenter and requests the
 * list. Pull-to-refresh and onItemSelect repeat the request. Each result replaces the whole list
 * in onRequestDataResult, and tapping a work opens its detail screen.
 */
package com.xk.maker.ui.view.me.works;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.base.listener.IFragmentNotify;
import com.xk.maker.R;
import com.xk.maker.adapter.works.WorksAdapter;
import com.xk.maker.base.AbstractMvpFragment;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.works.WorksInfo;
import com.xk.maker.presenter.me.MyWorksFragmentContract;
import com.xk.maker.presenter.me.MyWorksFragmentPresenter;
import com.xk.maker.ui.view.work.WorksDetailActivity;

import java.util.List;

public class MyWorksFragment extends AbstractMvpFragment<MyWorksFragmentContract.Presenter> implements MyWorksFragmentContract.View, IFragmentNotify {

    @BindView(R.id.recycler_view)
    RecyclerView mWorksListView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private WorksAdapter worksAdapter;
    /**
     * The audit status as a string, read from the arguments in bindViews; until then it is the
     * empty string.
     */
    private String type = "";

    /**
     * @param type 1-已认证通过; 0-待审核; 2-失败
     */
    public static MyWorksFragment newInstance(int type) {
        Bundle args = new Bundle();
        MyWorksFragment fragment = new MyWorksFragment();
        // The status is stored as a string and later passed to the presenter as is, for example 2
        // becomes "2".
        args.putString("WORKS_TYPE", type + "");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_my_works_layout;
    }


    @Override
    protected void initData() {
        super.initData();
        presenter.setAuditStatus(type);
        presenter.getData();
    }

    @Override
    protected MyWorksFragmentContract.Presenter newPresenter() {
        return new MyWorksFragmentPresenter(this, new MakerDataSourceImpl(getActivityContext()));
    }

    @Override
    protected void bindViews(View view, Bundle savedInstanceState) {
        type = getArguments().getString("WORKS_TYPE");
        ButterKnife.bind(this, view);
        // Two columns per row.
        mWorksListView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        worksAdapter = new WorksAdapter(getActivityContext(), onItemClickListener);
        mWorksListView.setAdapter(worksAdapter);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theam));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getData();
            }
        });
    }


    private WorksAdapter.OnPrivilegeItemClickListener onItemClickListener = new WorksAdapter.OnPrivilegeItemClickListener() {
        @Override
        public void onItemClick(WorksInfo.EntityBean.ResultDataBean item) {
            WorksDetailActivity.startActivity(getActivityContext(), item.getId());
        }
    };

    @Override
    public void onRequestDataResult(List<WorksInfo.EntityBean.ResultDataBean> data) {
        // The spinner is stopped for every result, including loads that did not start from a pull.
        swipeRefreshLayout.setRefreshing(false);
        if (data.size() == 0) {
            showEmptyView();
        } else {
            dismissEmptyView();
        }
        // An empty list still replaces the adapter data, so older works are cleared while the
        // empty view shows.
        worksAdapter.setData(data);
        worksAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSelect(int pos) {
        // The null check skips the reload when no presenter exists yet.
        if (null != presenter) {
            presenter.getData();
        }
    }
}
