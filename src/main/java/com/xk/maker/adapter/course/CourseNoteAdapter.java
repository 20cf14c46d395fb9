/*
 * Shows course notes in a list, each row holding the note text and its formatted creation date,
 * drawn from the list held by BaseListAdapter.
 */
package com.xk.maker.adapter.course;

import android.content.Context;
import android.view.View;

import com.lanmerio.base.listview.BaseListAdapter;
import com.lanmerio.base.listview.BaseListHolder;
import com.xk.maker.R;
import com.xk.maker.model.bean.course.CourseNoteInfo;
import com.xk.maker.utils.DateUtils;

import java.util.List;

public class CourseNoteAdapter extends BaseListAdapter<CourseNoteInfo.EntityBean.ResultDataBean> {

    /**
     * Swaps in the given list itself, not a copy, and then refreshes the view.
     */
    public void setData(List<CourseNoteInfo.EntityBean.ResultDataBean> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    public CourseNoteAdapter(Context _context, int layoutResId, List<CourseNoteInfo.EntityBean.ResultDataBean> _list) {
        super(_context, layoutResId, _list);
    }

    @Override
    public void onBindViewHolder(BaseListHolder holder, int position) {
        CourseNoteInfo.EntityBean.ResultDataBean item = list.get(position);
        holder.getTextView(R.id.tv_note).setText(item.getContent());
        // The name view is hidden on every bind, so note rows show only the text and the time.
        holder.getTextView(R.id.tv_item_name).setVisibility(View.GONE);
        holder.getTextView(R.id.tv_item_time).setText(DateUtils.formatDate(item.getCreateDate()));
    }
}
