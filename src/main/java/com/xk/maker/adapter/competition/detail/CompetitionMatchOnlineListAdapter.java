/*
 * Lists online match results per organisation, showing the organisation name, a participant count
 * and a works count. The bottom view is visible only on the last row. Storage and holders come
 * from BaseListAdapter.
 */
package com.xk.maker.adapter.competition.detail;

import android.content.Context;
import android.view.View;

import com.lanmerio.base.listview.BaseListAdapter;
import com.lanmerio.base.listview.BaseListHolder;
import com.xk.maker.R;
import com.xk.maker.model.bean.competition.CompetitionMatchInfo;

import java.util.List;

public class CompetitionMatchOnlineListAdapter extends BaseListAdapter<CompetitionMatchInfo.AppendInfoBean.ListBean> {

    public CompetitionMatchOnlineListAdapter(Context context, int itemLayoutId, List<CompetitionMatchInfo.AppendInfoBean.ListBean> list) {
        super(context, itemLayoutId, list);
    }

    @Override
    public void onBindViewHolder(BaseListHolder holder, int position) {
        // Skips text binding for positions outside the list, so an empty list never calls
        // list.get.
        if (list.size() > 0 && list.size() > position) {
            CompetitionMatchInfo.AppendInfoBean.ListBean bean = list.get(position);
            holder.getTextView(R.id.tv_competition_place).setText(bean.getOrgName());
            // Both counts are concatenated with "" so setText receives text rather than an int it
            // would read as a resource id.
            holder.getTextView(R.id.tv_competition_num).setText(bean.getCounts() + "");
            holder.getTextView(R.id.tv_competition_works_num).setText(bean.getWkCount() + "");
        }

        // For example, with 4 entries only position 3 gets a visible bottom view. This
        // GONE/VISIBLE toggle resets recycled rows.
        if (list.size() == position + 1 && list.size() > 0) {
            holder.getView(R.id.bottom).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.bottom).setVisibility(View.GONE);
        }
    }


}
