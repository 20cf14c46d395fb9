/*
 * Fills each list row's tv_str text with the name of a student entry. The list storage and the
 * holder lookup come from BaseListAdapter.
 */
package com.xk.maker.adapter.competition;

import android.content.Context;

import com.lanmerio.base.listview.BaseListAdapter;
import com.lanmerio.base.listview.BaseListHolder;
import com.xk.maker.R;
import com.xk.maker.model.bean.competition.CompetitionStudentInfo;

import java.util.List;

public class MyStudentListAdapter extends BaseListAdapter<CompetitionStudentInfo.EntityBean> {

    public MyStudentListAdapter(Context context, int itemLayoutId, List<CompetitionStudentInfo.EntityBean> list) {
        super(context, itemLayoutId, list);
    }

    @Override
    public void onBindViewHolder(BaseListHolder holder, int position) {
        // No range check here, so the position must be a valid index into list.
        CompetitionStudentInfo.EntityBean bean = list.get(position);
        holder.getTextView(R.id.tv_str).setText(bean.getName());
    }


}
