/*
 * Binds message records into RecyclerView rows, each showing a fixed type label, the formatted
 * send date and the message text. setData replaces the backing list and addData appends to it,
 * neither notifying, so the caller refreshes the RecyclerView after either call. Rows map one to
 * one onto the list through getRealPosition.
 */
package com.xk.maker.adapter.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xk.maker.R;
import com.xk.maker.model.bean.me.MessageInfo;
import com.xk.maker.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.RecycleHolder> {

    private Context mContext;
    private List<MessageInfo.EntityBean.ResultDataBean> data;
    private OnPrivilegeItemClickListener itemClickListener;

    public interface OnPrivilegeItemClickListener {
        void onItemClick(MessageInfo.EntityBean.ResultDataBean item);
    }

    public MessageListAdapter(Context context, OnPrivilegeItemClickListener itemClickListener) {
        mContext = context;
        this.itemClickListener = itemClickListener;
        data = new ArrayList<>();
    }

    /**
     * The list must be non-null. The old entries are cleared and the new ones copied in.
     */
    public void setData(List<MessageInfo.EntityBean.ResultDataBean> list) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        data.addAll(list);
    }

    /**
     * Null or empty input is ignored. Other items go after the existing entries.
     */
    public void addData(List<MessageInfo.EntityBean.ResultDataBean> list) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (list != null && list.size() > 0) {
            data.addAll(list);
        }
    }

    public List<MessageInfo.EntityBean.ResultDataBean> getData() {
        return data;
    }

    @Override
    public RecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_layout, parent, false);

        return new RecycleHolder(view);
    }

    @Override
    public void onBindViewHolder(RecycleHolder holder, int position) {
        // A null entry skips binding and leaves the views with whatever an earlier bind set.
        final MessageInfo.EntityBean.ResultDataBean info = data.get(getRealPosition(position));
        if (info != null) {
            // Every row gets the same label "系统消息", whatever the message's own data.
            holder.type.setText("系统消息");
            holder.time.setText(DateUtils.formatDate(info.getSendDate()));
            holder.content.setText(info.getContent());
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class RecycleHolder extends RecyclerView.ViewHolder {
        private TextView type;
        private TextView content;
        private TextView time;

        public RecycleHolder(View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.tv_message_type);
            content = itemView.findViewById(R.id.tv_message_content);
            time = itemView.findViewById(R.id.tv_message_time);
        }
    }

    /**
     * Identity mapping: position n reads data.get(n).
     */
    public int getRealPosition(int position) {
        return position ;
    }

}
