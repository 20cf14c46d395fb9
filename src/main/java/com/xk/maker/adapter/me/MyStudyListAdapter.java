/*
 * Feeds a RecyclerView with study records: each row shows a cover image, a name, the last study
 * time and a progress percentage with a matching bar, and tapping the row passes that record to
 * the listener given to the constructor. All rows live in one list that setData replaces, addData
 * appends to, and getItemCount and onBindViewHolder read. onBindViewHolder turns adapter positions
 * into list indexes through getRealPosition, which returns them unchanged.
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
import com.xk.maker.model.bean.me.MyStudyInfo;
import com.xk.maker.ui.widget.CustomizedProgressBar;
import com.xk.maker.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MyStudyListAdapter extends RecyclerView.Adapter<MyStudyListAdapter.RecycleHolder> {
    private Context mContext;
    /**
     * Backing list used by every method; getData returns this same instance, so changes made
     * through it show up in the adapter.
     */
    private List<MyStudyInfo.EntityBean.ResultDataBean> data;// 数据data
    private OnPrivilegeItemClickListener itemClickListener;// item的点击事件

    public MyStudyListAdapter(Context context, OnPrivilegeItemClickListener listener) {
        this.mContext = context;
        this.itemClickListener = listener;
        data = new ArrayList<>();
    }

    // 添加新的数据
    public void setData(List<MyStudyInfo.EntityBean.ResultDataBean> newData) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        data.addAll(newData);
    }

    // 添加更多数据
    public void addData(List<MyStudyInfo.EntityBean.ResultDataBean> moreData) {
        if (data == null) {
            data = new ArrayList<>();
        }

        // A null or empty page is ignored, so loading an empty next page leaves the current rows
        // as they are.
        if (moreData != null && moreData.size() > 0) {
            data.addAll(moreData);
        }
    }

    public List<MyStudyInfo.EntityBean.ResultDataBean> getData() {
        return data;
    }

    @Override
    public RecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_study_layout, parent, false);
        return new RecycleHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecycleHolder holder, int position) {
        // Any header or offset handling belongs in getRealPosition, since every lookup into data
        // goes through it.
        final MyStudyInfo.EntityBean.ResultDataBean info = data.get(getRealPosition(position));
        if(info != null) {
            ImageLoadUtils.loadImage(mContext, info.getCover(), holder.image);
            holder.name.setText(info.getBusName());
            holder.mLastTime.setText("上次学习时间：" + DateUtils.formatDate(info.getCreateDate()));
            // Progress is treated as a fraction of 1. For example, 0.456 shows 已学45% because the
            // int cast truncates, while the bar below gets 45.6 out of 100.
            holder.mProgress.setText("已学" + (int)(info.getProgress() * 100) + "%");
            holder.mProgressView.setMaxCount(100f);
            holder.mProgressView.setCurrentCount(info.getProgress() * 100);

            holder.ll_item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the record captured at bind time. The listener passed to the
                    // constructor must not be null, or the tap throws.
                    itemClickListener.onItemClick(info);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class RecycleHolder extends RecyclerView.ViewHolder{
        private LinearLayout ll_item_layout;
        private ImageView image;//图片
        private TextView name;//名字
        private TextView mLastTime;
        private TextView mProgress;
        private CustomizedProgressBar mProgressView;

        public RecycleHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_course_image);
            name = (TextView) itemView.findViewById(R.id.tv_course_name);
            mLastTime = (TextView) itemView.findViewById(R.id.tv_last_time);
            mProgress = (TextView) itemView.findViewById(R.id.tv_progress);
            mProgressView = (CustomizedProgressBar) itemView.findViewById(R.id.progress_view);
            ll_item_layout = (LinearLayout) itemView.findViewById(R.id.ll_item_layout);
        }
    }

    /**
     * 获取真正的position
     */
    public int getRealPosition(int position) {
        return position;
    }

    /**
     * 控件点击事件
     */
    public interface OnPrivilegeItemClickListener {
        void onItemClick(MyStudyInfo.EntityBean.ResultDataBean info);
    }
}
