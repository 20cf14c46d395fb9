/*
 * Lists offline match statistics, one row per project with its name and count. A bottom view is
 * shown only under the final row. List storage and view lookup come from BaseListAdapter.
 */
package com.xk.maker.adapter.competition.detail;

import android.content.Context;
import android.view.View;

import com.lanmerio.base.listview.BaseListAdapter;
import com.lanmerio.base.listview.BaseListHolder;
import com.xk.maker.R;
import com.xk.maker.model.bean.competition.CompetitionOffLineMatchInfo;

import java.util.List;

/**
 * 线下比赛列表
 */
public class CompetitionMatchOfflineListAdapter extends BaseListAdapter<CompetitionOffLineMatchInfo.AppendInfoBean.MatchStatisticsBean> {

    public CompetitionMatchOfflineListAdapter(Context context, int itemLayoutId, List<CompetitionOffLineMatchInfo.AppendInfoBean.MatchStatisticsBean> list) {
        super(context, itemLayoutId, list);
    }

    @Override
    public void onBindViewHolder(BaseListHolder holder, int position) {
        // Binds text only when the position is inside the list. An out-of-range call leaves the
        // row's text as it was and only updates the bottom view.
        if (list.size() > 0 && list.size() > position) {
            CompetitionOffLineMatchInfo.AppendInfoBean.MatchStatisticsBean bean = list.get(position);
            holder.getTextView(R.id.tv_competition_place).setText(bean.getProjectName());
            // Appending "" turns the number into text. Passing an int straight to setText would
            // make Android treat it as a string resource id.
            holder.getTextView(R.id.tv_competition_num).setText(bean.getNum()+"");
        }
        // With a list of size 3, only position 2 shows the bottom view. Every other row hides it,
        // so recycled rows do not keep it.
        if (list.size() == position + 1 && list.size() > 0) {
            holder.getView(R.id.bottom).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.bottom).setVisibility(View.GONE);
        }
    }


}
