/*
 * Shows the detail tab of a competition: a header with the HTML description and an online or
 * offline table, above a list of match rows. The string matchType picks the branch throughout, "1"
 * for the online adapter, table and request and "2" for the offline ones. bindViews must set it
 * before getHeadView or onGetMatchDeailData read it. The description arrives as an event: the
 * listener registered in addEvent fills the header text and then fetches the match rows, and
 * onItemSelect fetches them again. A successful response replaces the adapter's contents.
 */
package com.xk.maker.ui.view.competition;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lanmerio.base.event.EventManager;
import com.lanmerio.base.event.IEventListener;
import com.lanmerio.base.listener.IFragmentNotify;
import com.lanmerio.base.listview.BaseListAdapter;
import com.lanmerio.base.net.NetCallBackListener;
import com.xk.maker.R;
import com.xk.maker.adapter.competition.detail.CompetitionMatchOfflineListAdapter;
import com.xk.maker.adapter.competition.detail.CompetitionMatchOnlineListAdapter;
import com.xk.maker.base.AbstractFragment;
import com.xk.maker.event.AppEvent;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.competition.CompetitionMatchInfo;
import com.xk.maker.model.bean.competition.CompetitionOffLineMatchInfo;

import java.util.ArrayList;

public class CompetitionDetailFragment extends AbstractFragment implements IFragmentNotify {
    private static final String TAG = CompetitionDetailFragment.class.getSimpleName();

    /**
     * Kept in a field so removeEvent passes the same instance that addEvent registered. The null
     * check covers an event that arrives before the header exists. The fetch still follows, and it
     * reads matchType and makerDataSource, which bindViews sets.
     */
    private IEventListener listener = new IEventListener<AppEvent.CompetitionDetailEvent>() {
        @Override
        public void onEvent(String eventType, AppEvent.CompetitionDetailEvent params) {
            if (mDetailText != null) {
                mDetailText.setText(Html.fromHtml(params.data));
            }
            onGetMatchDeailData();
        }
    };

    /**
     * Both are set by the constructor and again from the arguments in bindViews. matchType is
     * compared as a string with "1" and "2".
     */
    private String matchId;
    private String matchType;

    private TextView mDetailText;

    private LinearLayout mOnLineTable;
    private LinearLayout mOffLineTable;
    private TextView mExplaneText;
    /**
     * Holds the online or the offline adapter, chosen by matchType in bindViews.
     */
    private BaseListAdapter mListAdapter;

    @BindView(R.id.lv_competition_match_list)
    ListView mListView;
    private MakerDataSourceImpl makerDataSource;

    public CompetitionDetailFragment() {
    }

    /**
     * Stores the values directly as well, but bindViews overwrites them from the arguments that
     * newInstance sets.
     */
    @SuppressLint("ValidFragment")
    public CompetitionDetailFragment(String competitionId, String matchType) {
        matchId = competitionId;
        this.matchType = matchType;
    }

    /**
     * The id and type go both to the constructor and into the arguments Bundle, under the
     * "matchId" and "matchType" keys that bindViews reads back.
     */
    public static CompetitionDetailFragment newInstance(String courseId, String matchType) {
        CompetitionDetailFragment fragment = new CompetitionDetailFragment(courseId, matchType);
        Bundle args = new Bundle();
        args.putString("matchId", courseId);
        args.putString("matchType", matchType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_competition_detail_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindViews(View view, Bundle savedInstanceState) {
        // The arguments outlive a rebuild by the system, which uses the empty constructor.
        matchId = getArguments().getString("matchId");
        matchType = getArguments().getString("matchType");
        // Fills mListView through the binding class, so it must come before the list is touched
        // below.
        ButterKnife.bind(this, view);
        makerDataSource = new MakerDataSourceImpl(mContext);
        // The header is added before setAdapter, as older ListView versions require. Its views are
        // the ones onExpane and the event listener write to.
        mListView.addHeaderView(getHeadView());

        // For example, matchType "1" uses the online adapter with its item layout, and "2" uses
        // the offline ones. Both start with an empty list.
        if (matchType.equals("1")) {
            mListAdapter = new CompetitionMatchOnlineListAdapter(getContext(), R.layout.item_competition_match_online_layout, new ArrayList<>());
        } else if (matchType.equals("2")) {
            mListAdapter = new CompetitionMatchOfflineListAdapter(getContext(), R.layout.item_competition_match_offline_layout, new ArrayList<>());
        }
        mListView.setAdapter(mListAdapter);
    }

    private View getHeadView() {
        // Inflated with no parent, because ListView attaches header views itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_competition_detail_head, null);
        mDetailText = view.findViewById(R.id.tv_competition_detail);
        mOnLineTable = view.findViewById(R.id.ll_online);
        mOffLineTable = view.findViewById(R.id.ll_offline);

        // Only the table for the current matchType stays visible. The other one is GONE, so it
        // takes no space.
        if (matchType.equals("1")) {
            mOnLineTable.setVisibility(View.VISIBLE);
            mOffLineTable.setVisibility(View.GONE);
        } else if (matchType.equals("2")) {
            mOffLineTable.setVisibility(View.VISIBLE);
            mOnLineTable.setVisibility(View.GONE);
        }
        mExplaneText = view.findViewById(R.id.tv_explane_all);
        // Tapping the label toggles the description between collapsed and expanded.
        mExplaneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExpane();
            }
        });

        return view;
    }

    private void onExpane() {
        // The label's text doubles as the toggle state. The first label switches to the second and
        // lifts the line cap to 999, so the whole description shows. The second label folds it
        // back to two lines. Text matching neither label changes nothing.
        if (mExplaneText.getText().equals("展开全部")) {
            mExplaneText.setText("收起");
            mDetailText.setMaxLines(999);
        } else if (mExplaneText.getText().equals("收起")) {
            mExplaneText.setText("展开全部");
            mDetailText.setMaxLines(2);
        }
    }

    @Override
    public void addEvent() {
        super.addEvent();
        // The detail event reaches the listener only while it is registered. removeEvent must use
        // the same event name and the same listener instance.
        EventManager.defaultAgent().addEventListener("com.xk.maker.event.TYPE_ON_GET_COMPETITION_DETAIL", listener);
    }

    @Override
    public void removeEvent() {
        super.removeEvent();
        EventManager.defaultAgent().removeEventListener("com.xk.maker.event.TYPE_ON_GET_COMPETITION_DETAIL", listener);
    }

    private void onGetMatchDeailData() {
        // Offline branch: on success the rows come from getMatchStatistics.
        if (matchType.equals("2")) {
            makerDataSource.getCompetitionMatchDetailOffLine(matchId, new TypeToken<CompetitionOffLineMatchInfo>(){}, new NetCallBackListener<CompetitionOffLineMatchInfo>() {
                @Override
                public void onSuccess(int code, CompetitionOffLineMatchInfo result) {
                    // Success means a code of 200 in the response body. Other codes and transport
                    // failures are only logged and leave the list as it was.
                    if (result.getCode() == 200) {
                        mListAdapter.replace(result.getAppendInfo().getMatchStatistics());
                    } else {
                        Log.e(TAG, "getCompetitionMatchDetailOffLine"+result.getCode()+result.getMsg());
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    Log.e(TAG, "getCompetitionMatchDetailOffLine onFailure"+errCode+msg);
                }
            });
        } else if (matchType.equals("1")) {
            // The online branch reads getList instead. Any other matchType sends no request.
            makerDataSource.getCompetitionMatchDetail(matchId, new TypeToken<CompetitionMatchInfo>(){}, new NetCallBackListener<CompetitionMatchInfo>() {
                @Override
                public void onSuccess(int code, CompetitionMatchInfo result) {
                    if (result.getCode() == 200) {
                        mListAdapter.replace(result.getAppendInfo().getList());
                    } else {
                        Log.e(TAG, "onGetMatchDeailData"+result.getCode()+result.getMsg());
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    Log.e(TAG, "onGetMatchDeailData onFailure"+errCode+msg);
                }
            });
        }

    }

    @Override
    public void onItemSelect(int pos) {
        onGetMatchDeailData();
    }
}
