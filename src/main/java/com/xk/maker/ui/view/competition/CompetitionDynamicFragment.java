/*
 * Lists the news items of one competition and opens CompetitionDynamicDetailActivity for a tapped
 * item. bindViews restores the id from the arguments, binds the list, sets up the adapter and
 * sends the first request; onItemSelect sends it again. A successful response replaces the
 * adapter's data and shows or hides the empty view depending on whether any items came back.
 */
package com.xk.maker.ui.view.competition;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lanmerio.base.listener.IFragmentNotify;
import com.lanmerio.base.listview.BaseListAdapter;
import com.lanmerio.base.listview.BaseListHolder;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.R;
import com.xk.maker.adapter.competition.CompetitionDynamicAdapter;
import com.xk.maker.base.AbstractFragment;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.competition.CompetitionDynamicInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class CompetitionDynamicFragment extends AbstractFragment implements IFragmentNotify {
    private static final String TAG = CompetitionDynamicFragment.class.getSimpleName();

    /**
     * Set by the constructor and again from the arguments in bindViews. Only mMatchId is sent with
     * the request.
     */
    private String mMatchId;
    private String matchType;
    @BindView(R.id.lv_course_note_list)
    ListView mNoteList;
    private CompetitionDynamicAdapter adapter;
    private MakerDataSourceImpl makerDataSource;

    public CompetitionDynamicFragment() {
    }

    public CompetitionDynamicFragment(String matchId, String matchType) {
        mMatchId = matchId;
        this.matchType = matchType;
    }

    /**
     * Puts the values in the arguments under the same keys that bindViews reads back.
     */
    public static CompetitionDynamicFragment newInstance(String matchId, String matchType) {
        CompetitionDynamicFragment fragment = new CompetitionDynamicFragment(matchId, matchType);
        Bundle args = new Bundle();
        args.putString("matchId", matchId);
        args.putString("matchType", matchType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_note_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindViews(View view, Bundle savedInstanceState) {
        // The arguments outlive a rebuild by the system, which uses the empty constructor.
        mMatchId = getArguments().getString("matchId");
        matchType = getArguments().getString("matchType");
        ButterKnife.bind(this, view);
        makerDataSource = new MakerDataSourceImpl(mContext);
        // The adapter starts empty. A tapped item's bean goes straight to the detail screen, which
        // carries it in its Intent.
        adapter = new CompetitionDynamicAdapter(getActivity(), R.layout.item_course_note, new ArrayList<>());
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<CompetitionDynamicInfo.EntityBean.ResultDataBean>() {
            @Override
            public void onItemClick(BaseListHolder holder, CompetitionDynamicInfo.EntityBean.ResultDataBean data, int position) {
                CompetitionDynamicDetailActivity.startActivity(mContext, data);
            }
        });
        mNoteList.setAdapter(adapter);
        // The first load runs here, once the adapter exists for the callback to fill.
        getDynamicList();
    }

    private void getDynamicList() {
        // Asks for page 1 with a page size of 9999, so the whole list comes back in one call and
        // no paging is done.
        makerDataSource.getCompetitionDynamiceList(mMatchId, 1, 9999, new TypeToken<CompetitionDynamicInfo>(){}, new NetCallBackListener<CompetitionDynamicInfo>() {
            @Override
            public void onSuccess(int code, CompetitionDynamicInfo result) {
                // Only a body code of 200 refreshes the list. Other codes and failures are logged
                // and keep the current rows.
                if (result.getCode() == 200) {
                    refreshNoteList(result.getEntity().getResultData());
                } else {
                    Log.e(TAG, "getCommentList"+result.getCode()+result.getMsg());
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                Log.e(TAG, "getCommentList onFailure"+errCode+msg);
            }
        });
    }

    public void refreshNoteList(List<CompetitionDynamicInfo.EntityBean.ResultDataBean> resultData) {
        // An empty result shows the empty view, otherwise it is hidden. The data is set in both
        // cases, so an empty response also clears the old rows.
        if (resultData.size() == 0) {
            showEmptyView();
        } else {
            dismissEmptyView();
        }
        adapter.setData(resultData);
    }

    @Override
    public void onItemSelect(int pos) {
        // Fetches the whole list again.
        getDynamicList();
    }
}
