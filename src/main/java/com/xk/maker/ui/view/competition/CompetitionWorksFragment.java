/*
 * Shows the works entered in a competition as a two-column grid and reloads them when asked. The
 * match type string picks the path: "1" uses the online award and works-list requests, "2" uses
 * the offline ones, and any other value sends nothing. Both kinds of list response are copied into
 * CompetitionWorksInfo2 rows so one adapter serves either type. Tapping a row opens the work's
 * detail screen with the match type, id and template type. The match id and type travel in the
 * fragment arguments set by newInstance and are read back in bindViews before any request.
 */
package com.xk.maker.ui.view.competition;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lanmerio.base.listener.IFragmentNotify;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.R;
import com.xk.maker.adapter.competition.CompetitionWorksAdapter;
import com.xk.maker.base.AbstractFragment;
import com.xk.maker.model.MakerDataSource;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.competition.CompetitionWorksInfo;
import com.xk.maker.model.bean.competition.CompetitionWorksInfo2;
import com.xk.maker.model.bean.competition.CompetitionWorksOfflineInfo;

import java.util.ArrayList;
import java.util.List;

public class CompetitionWorksFragment extends AbstractFragment implements IFragmentNotify {

    @BindView(R.id.recycler_view)
    RecyclerView mWorksListView;
    private MakerDataSource mDataSource;
    private CompetitionWorksAdapter worksAdapter;
    /**
     * Only "1" and "2" are acted on; the value is also passed to the detail screen when a row is
     * clicked.
     */
    private String matchType;

    public CompetitionWorksFragment(){

    }

    /**
     * getArardList and getData call matchType.equals, so the fragment must be made through
     * newInstance, whose arguments bindViews reads back after a rebuild by the system.
     */
    @SuppressLint("ValidFragment")
    public CompetitionWorksFragment(String matchId,String matchType){
        super();
        // bindViews replaces these values with the ones stored in the arguments.
        mMatchId = matchId;
        this.matchType = matchType;
    }

    private String mMatchId;

    /**
     * Puts both values into the arguments under the keys matchId and matchType, which bindViews
     * reads back.
     */
    public static CompetitionWorksFragment newInstance(String matchId,String matchType){
        CompetitionWorksFragment fragment = new CompetitionWorksFragment(matchId,matchType);
        Bundle args = new Bundle();
        args.putString("matchId", matchId);
        args.putString("matchType", matchType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_competition_works_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindViews(View view, Bundle savedInstanceState) {
        mMatchId = getArguments().getString("matchId");
        matchType = getArguments().getString("matchType");
        ButterKnife.bind(this, view);
        // The data source is built on the fragment's context each time the views are bound, and
        // every request below goes through it.
        mDataSource = new MakerDataSourceImpl(mContext);
        //  recyclerView相关
        mWorksListView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        worksAdapter = new CompetitionWorksAdapter(mContext,onItemClickListener);
        mWorksListView.setAdapter(worksAdapter);
        // The award request and the list request are sent one after the other without waiting;
        // only the list response updates the grid.
        getArardList();
        getData();
    }

    /**
     * 获取获奖的信息
     */
    private void getArardList() {
        // "1" takes the online award request and "2" the offline one, which also passes an empty
        // string; other types send nothing.
        if(matchType.equals("1")) {
            mDataSource.getCompetitionWorksArawd(mMatchId, new TypeToken<Object>() {
            }, new NetCallBackListener<Object>() {
                @Override
                public void onSuccess(int code, Object result) {

                }

                @Override
                public void onFailure(int errCode, String msg) {

                }
            });
        }else if(matchType.equals("2")){
            mDataSource.getCompetitionWorksArawdOffLine(mMatchId, "",new TypeToken<Object>() {
            }, new NetCallBackListener<Object>() {
                @Override
                public void onSuccess(int code, Object result) {

                }

                @Override
                public void onFailure(int errCode, String msg) {

                }
            });
        }
    }

    /**
     *  获取作品列表
     */
    public void getData(){
        // "2" asks for the offline list with fixed extra arguments and "1" for the online list;
        // any other type leaves the grid untouched.
        if(matchType.equals("2")) {
            mDataSource.getCompetitionWorksListOffLine(mMatchId, 1, 9999,"","","","","1","1","1", new TypeToken<CompetitionWorksOfflineInfo>() {
            }, new NetCallBackListener<CompetitionWorksOfflineInfo>() {

                @Override
                public void onSuccess(int code, CompetitionWorksOfflineInfo result) {

                    // Only a body code of 200 updates the grid; other codes and failures leave it
                    // as it was.
                    if (result.getCode() == 200) {
                        onRequestOffLineDataResult(result.getEntity().getResultData());
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {

                }

            });
        }else if(matchType.equals("1")) {
            mDataSource.getCompetitionWorksList(mMatchId, 1, 9999, new TypeToken<CompetitionWorksInfo>() {
            }, new NetCallBackListener<CompetitionWorksInfo>() {

                @Override
                public void onSuccess(int code, CompetitionWorksInfo result) {

                    if (result.getCode() == 200) {
                        onRequestDataResult(result.getEntity().getResultData());
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {

                }

            });
        }
    }

    /**
     * 线下作品数据请求成功
     * @param data
     */
    private void onRequestOffLineDataResult(List<CompetitionWorksOfflineInfo.EntityBean.ResultDataBean> data) {
        // The empty view follows the size of the returned list, and the adapter is given the
        // converted list in both cases.
        if(data.size()==0){
            showEmptyView();
        }else {
            dismissEmptyView();
        }
        List<CompetitionWorksInfo2> data2 = new ArrayList<>();
        for (CompetitionWorksOfflineInfo.EntityBean.ResultDataBean bean:data) {
            CompetitionWorksInfo2 info2 = new CompetitionWorksInfo2();
            info2.setId(bean.getId());
            info2.setCover(bean.getCover());
            info2.setName(bean.getName());
            // The offline project name fills the user-name slot, and the template type is kept for
            // the detail screen.
            info2.setUserName(bean.getProjectName());
            info2.setTempletType(bean.getTemplateType());
            data2.add(info2);
        }
        worksAdapter.setData(data2);
        worksAdapter.notifyDataSetChanged();
    }

    /**
     * 线上作品数据请求成功
     * @param data
     */
    public void onRequestDataResult(List<CompetitionWorksInfo.EntityBean.ResultDataBean> data) {
        if(data.size()==0){
            showEmptyView();
        }else {
            dismissEmptyView();
        }
        List<CompetitionWorksInfo2> data2 = new ArrayList<>();
        for (CompetitionWorksInfo.EntityBean.ResultDataBean bean:data) {
            CompetitionWorksInfo2 info2 = new CompetitionWorksInfo2();
            info2.setId(bean.getId());
            info2.setCover(bean.getCover());
            info2.setName(bean.getName());
            info2.setUserName(bean.getUserName());
            // Online works carry no template type, so an empty string is passed on to the detail
            // screen.
            info2.setTempletType("");
            data2.add(info2);
        }
        worksAdapter.setData(data2);
        worksAdapter.notifyDataSetChanged();
    }
    /*
     * 点击事件
     */
    private CompetitionWorksAdapter.OnPrivilegeItemClickListener onItemClickListener  = new CompetitionWorksAdapter.OnPrivilegeItemClickListener() {
        @Override
        public void onItemClick(CompetitionWorksInfo2 item) {//跳转到作品详情
            // getTempletType is empty for online works and holds the offline template type
            // otherwise.
            CompetitionWorksDetailActivity.startActivity(getActivity(),matchType,item.getId(),item.getTempletType());
        }
    };

    @Override
    public void onItemSelect(int pos) {
        getData();
    }
}
