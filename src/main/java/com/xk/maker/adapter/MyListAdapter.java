/*
 * Binds plain strings into a BaseListAdapter row, one string per item, shown in tv_str.
 */
package com.xk.maker.adapter;

import android.content.Context;

import com.lanmerio.base.listview.BaseListAdapter;
import com.lanmerio.base.listview.BaseListHolder;
import com.xk.maker.R;

import java.util.List;

public class MyListAdapter extends BaseListAdapter<String> {
    public MyListAdapter(Context context, int itemLayoutRes, List<String> list) {
        super(context, itemLayoutRes, list);
    }

    /**
     * Writes list[position] as-is; rows are created and recycled by the base class.
     */
    @Override
    public void onBindViewHolder(BaseListHolder holder, int position) {
        holder.getTextView(R.id.tv_str).setText(list.get(position));
    }


}
