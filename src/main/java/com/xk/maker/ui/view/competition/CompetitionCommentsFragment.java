/*
 * Shows a short preview of one match's comments in a list view, with a footer that opens the full
 * list. bindViews restores the ids from the arguments, builds the adapter and attaches the hidden
 * footer. initData passes the match id to the presenter and requests the comments, which come back
 * in onGetCommentListData. Praise and reply taps both require login, and onItemSelect reloads the
 * comments.
 */
package com.xk.maker.ui.view.competition;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.base.listener.IFragmentNotify;
import com.lanmerio.base.listener.NoDoubleClickListener;
import com.xk.maker.R;
import com.xk.maker.adapter.competition.CompetitionCommentListAdapter;
import com.xk.maker.base.AbstractMvpFragment;
import com.xk.maker.manager.CommonManager;
import com.xk.maker.model.MakerDataSourceImpl;
import com.xk.maker.model.bean.competition.CompetitionCommentInfo;
import com.xk.maker.presenter.competition.CompetitionCommentContract;
import com.xk.maker.presenter.competition.CompetitionCommentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Preview of a match's comments: up to three rows plus a footer leading to the full list.
 * Fragments recreated by the system use the empty constructor; bindViews reads mMatchId and
 * matchType back from the arguments that newInstance set.
 */
@SuppressLint("ValidFragment")
public class CompetitionCommentsFragment extends AbstractMvpFragment<CompetitionCommentContract.Presenter> implements CompetitionCommentContract.View, IFragmentNotify {
    private static final String TAG = CompetitionCommentsFragment.class.getSimpleName();
    private CompetitionCommentListAdapter commenListAdapter;
    private String mMatchId;
    private String matchType;
    private View mFooterView;
    private TextView mFooterCommentNum;
    @BindView(R.id.list_view)
    ListView mListView;


    public CompetitionCommentsFragment() {
    }

    /**
     * Sets the fields directly, but bindViews overwrites them from the arguments.
     */
    public CompetitionCommentsFragment(String mMatchId, String matchType) {
        this.mMatchId = mMatchId;
        this.matchType = matchType;
    }

    /**
     * @param matchId   比赛id
     * @param matchType 参赛类型
     * @return
     */
    public static CompetitionCommentsFragment newInstance(String matchId, String matchType) {
        CompetitionCommentsFragment fragment = new CompetitionCommentsFragment(matchId, matchType);
        Bundle args = new Bundle();
        args.putString("matchId", matchId);
        args.putString("matchType", matchType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_competition_comments_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.setMatchId(mMatchId);
        // setMatchId must run first so that the request uses this match.
        presenter.getCommentList();
    }

    @Override
    protected CompetitionCommentContract.Presenter newPresenter() {
        return new CompetitionCommentPresenter(this, new MakerDataSourceImpl(mContext));
    }

    @Override
    protected void bindViews(View view, Bundle savedInstanceState) {
        // The arguments outlive a rebuild by the system, which uses the empty constructor.
        mMatchId = getArguments().getString("matchId");
        matchType = getArguments().getString("matchType");
        ButterKnife.bind(this, view);


        commenListAdapter = new CompetitionCommentListAdapter(mContext);
        commenListAdapter.setOnPraiseListener(new CompetitionCommentListAdapter.OnPraiseListener() {
            @Override
            public void onPraise(CompetitionCommentInfo.EntityBean.ResultDataBean info) {
                // Both the praise and reply handlers do nothing more when checkLoginAndJump
                // reports no login.
                if (CommonManager.getInstance().checkLoginAndJump()) {
                    presenter.onCommentPraiseClick(info.getId(), info.isPraise());
                }
            }
        });
        commenListAdapter.setOnReplyListener(new CompetitionCommentListAdapter.OnReplyListener() {
            @Override
            public void onReply(CompetitionCommentInfo.EntityBean.ResultDataBean info) {
                if (CommonManager.getInstance().checkLoginAndJump()) {
                    CompetitionAddCommentActivity.startActivity(mContext, mMatchId, info.getId());
                }
            }
        });
        // The footer is added before setAdapter and stays hidden until a result holds more than
        // three comments.
        mListView.addFooterView(getFooterView());
        mListView.setAdapter(commenListAdapter);


    }


    public View getFooterView() {
        // Each call inflates a new footer and replaces mFooterView and mFooterCommentNum, which
        // onGetCommentListData later updates.
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.layout_work_detail_footer,
                null);
        mFooterCommentNum = (TextView) mFooterView.findViewById(R.id.tv_list_footer_text);
        mFooterView.setVisibility(View.GONE);
        mFooterCommentNum.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
               CompetitionCommentListActivity.startActivity(getActivityContext(),mMatchId);
            }
        });
        return mFooterView;
    }

    @Override
    public void onGetCommentListData(CompetitionCommentInfo result) {
        List<CompetitionCommentInfo.EntityBean.ResultDataBean> list = new ArrayList<>();
        // Four or more rows show the first three plus a footer with the server's total; fewer rows
        // are all shown and the footer is hidden. Example: 5 rows with totalNum 12 show rows 0 to
        // 2 and 打开全部评论（12）; exactly 3 rows show all three with no footer.
        if (result.getEntity().getResultData().size() >= 4) {
            //只展示3条评论
            for (int i = 0; i < 3; i++) {
                list.add(result.getEntity().getResultData().get(i));
            }
            mFooterCommentNum.setText(String.format("打开全部评论（%d）", result.getEntity().getTotalNum()));
            mFooterView.setVisibility(View.VISIBLE);
        } else {
            //不需要展示更多评论
            list = result.getEntity().getResultData();
            mFooterView.setVisibility(View.GONE);
        }

        // Zero rows shows the empty view, and the adapter still receives the empty list below.
        if (result.getEntity().getResultData().size()  > 0) {
            dismissEmptyView();
        } else {
            showEmptyView();
        }

        // The rows are passed with the presenter's praise map, then the list redraws.
        commenListAdapter.setData(list, presenter.getPraiseMap());
        commenListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSelect(int pos) {
        // pos is not used; every call refetches the comment list for the current match id.
        presenter.getCommentList();
    }
}
