package com.lanmerio.base.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器: every row inflates the same item layout; subclasses fill it in
 * onBindViewHolder from list.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * 列表项点击回调
     */
    public interface OnItemClickListener<T> {
        void onItemClick(BaseListHolder holder, T data, int position);
    }

    protected Context mContext;
    protected List<T> list;
    private final int mItemLayoutId;
    private OnItemClickListener<T> mOnItemClickListener;

    public BaseListAdapter(Context context, int itemLayoutId, List<T> list) {
        this.mContext = context;
        this.mItemLayoutId = itemLayoutId;
        this.list = list == null ? new ArrayList<T>() : list;
    }

    public abstract void onBindViewHolder(BaseListHolder holder, int position);

    /**
     * Replaces the rows with the given items. The adapter keeps its own list object and copies the
     * items into it.
     */
    public void replace(List<T> newList) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (newList != list) {
            list.clear();
            if (newList != null) {
                list.addAll(newList);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final BaseListHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
            holder = new BaseListHolder(convertView);
        } else {
            holder = (BaseListHolder) convertView.getTag();
        }
        onBindViewHolder(holder, position);
        // Rows are made clickable only when a listener is set, so lists without one keep their
        // own click handling.
        if (mOnItemClickListener != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null && position < getCount()) {
                        mOnItemClickListener.onItemClick(holder, list.get(position), position);
                    }
                }
            });
        }
        return convertView;
    }
}
