/*
 * Binds a user's collected items into RecyclerView rows showing an image, a name and a user name,
 * and passes a tapped item to the listener given to the constructor. setData replaces the backing
 * list and addData appends to it, without notifying the RecyclerView, so the caller must refresh
 * it afterwards. getData returns the live list, so edits made through it change what the adapter
 * shows.
 */
package com.xk.maker.adapter.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.base.utils.ImageLoadUtils;
import com.xk.maker.R;
import com.xk.maker.model.bean.me.MyCollecInfo;

import java.util.ArrayList;
import java.util.List;

public class MyCollectListAdapter extends RecyclerView.Adapter<MyCollectListAdapter.RecycleHolder> {

    private Context mContext;
    private List<MyCollecInfo.EntityBean.ResultDataBean> data;
    private OnPrivilegeItemClickListener itemClickListener;

    public interface OnPrivilegeItemClickListener {
        void onItemClick(MyCollecInfo.EntityBean.ResultDataBean item);
    }

    public MyCollectListAdapter(Context context, OnPrivilegeItemClickListener itemClickListener) {
        mContext = context;
        this.itemClickListener = itemClickListener;
        data = new ArrayList<>();
    }

    /**
     * Needs a non-null list, because ArrayList.addAll throws NullPointerException on null.
     * Existing items are removed first.
     */
    public void setData(List<MyCollecInfo.EntityBean.ResultDataBean> list) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        data.addAll(list);
    }

    /**
     * Appends only when the list is non-null and non-empty. A null list leaves the data as it was.
     */
    public void addData(List<MyCollecInfo.EntityBean.ResultDataBean> list) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (list != null && list.size() > 0) {
            data.addAll(list);
        }
    }

    public List<MyCollecInfo.EntityBean.ResultDataBean> getData() {
        return data;
    }

    @Override
    public RecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_collect_layout, parent, false);

        return new RecycleHolder(view);
    }

    @Override
    public void onBindViewHolder(RecycleHolder holder, int position) {
        // Positions map straight onto the list. A null entry leaves the recycled views and their
        // old click listener untouched.
        final MyCollecInfo.EntityBean.ResultDataBean info = data.get(getRealPosition(position));
        if (info != null) {
            ImageLoadUtils.loadImage(mContext, info.getImage(), holder.image);
            holder.name.setText(info.getName());
            holder.mUserName.setText(info.getUserName());
            // The listener is replaced on every bind, so a recycled row reports its current item
            // and not the one it showed before.
            holder.mItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(info);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class RecycleHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView name;
        private TextView mProgress;
        private LinearLayout mItemLayout;
        private TextView mUserName;
        private TextView mUserSchool;

        /**
         * Looks up the views once per holder, so binding only sets their content.
         */
        public RecycleHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_course_image);
            name = itemView.findViewById(R.id.tv_course_name);
            mUserName = itemView.findViewById(R.id.tv_user_name);
            mUserSchool = itemView.findViewById(R.id.tv_user_school);
            mItemLayout = itemView.findViewById(R.id.ll_course_item);
        }
    }

    public int getRealPosition(int position) {
        return position;
    }

}
