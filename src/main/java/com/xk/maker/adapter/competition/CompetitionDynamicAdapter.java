/*
 * Lists competition news items through BaseListAdapter, showing each item's title and formatted
 * creation date and hiding the name field.
 */
package com.xk.maker.adapter.competition;

import android.content.Context;
import android.view.View;

import com.lanmerio.base.listview.BaseListAdapter;
import com.lanmerio.base.listview.BaseListHolder;
import com.xk.maker.R;
import com.xk.maker.model.bean.competition.CompetitionDynamicInfo;
import com.xk.maker.utils.DateUtils;

import java.util.List;

public class CompetitionDynamicAdapter extends BaseListAdapter<CompetitionDynamicInfo.EntityBean.ResultDataBean> {

    /**
     * Swaps in the given list reference rather than copying it, then refreshes the list view at
     * once.
     */
    public void setData(List<CompetitionDynamicInfo.EntityBean.ResultDataBean> data) {
        list = data;
        notifyDataSetChanged();
    }

    public CompetitionDynamicAdapter(Context context, int itemLayoutRes, List<CompetitionDynamicInfo.EntityBean.ResultDataBean> list) {
        super(context, itemLayoutRes, list);
    }

    @Override
    public void onBindViewHolder(BaseListHolder holder, int position) {
        CompetitionDynamicInfo.EntityBean.ResultDataBean item = list.get(position);
        holder.getTextView(R.id.tv_note).setText(item.getTitle());
        // The name view is hidden on every bind, so recycled rows never show it.
        holder.getTextView(R.id.tv_item_name).setVisibility(View.GONE);
        holder.getTextView(R.id.tv_item_time).setText(DateUtils.formatDate(item.getCreateDate()));
    }
}
