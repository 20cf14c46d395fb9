/*
 * Feeds a RecyclerView with works using the item_my_works layout and binds only each work's image
 * and name. A tap passes the work to the listener given to the constructor. Rows come from a
 * single list that only setData fills, replacing whatever was there, and getData exposes that same
 * list. getRealPosition maps adapter positions to list indexes one-to-one.
 */
package com.xk.maker.adapter.works;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.base.listener.NoDoubleClickListener;
import com.lanmerio.base.utils.ImageLoadUtils;
import com.xk.maker.R;
import com.xk.maker.model.bean.works.WorksInfo;

import java.util.ArrayList;
import java.util.List;

public class MyWorksAdapter extends RecyclerView.Adapter<MyWorksAdapter.RecycleHolder> {
    private static final String TAG = MyWorksAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Shared by setData, getData, getItemCount and onBindViewHolder; getData returns this instance
     * itself.
     */
    private List<WorksInfo.EntityBean.ResultDataBean> data;// 数据data
    private OnPrivilegeItemClickListener itemClickListener;// item的点击事件

    public MyWorksAdapter(Context context, OnPrivilegeItemClickListener listener) {
        this.mContext = context;
        this.itemClickListener = listener;
        data = new ArrayList<>();
    }

    // 添加新的数据
    public void setData(List<WorksInfo.EntityBean.ResultDataBean> newData) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        data.addAll(newData);
    }

    public List<WorksInfo.EntityBean.ResultDataBean> getData() {
        return data;
    }

    @Override
    public RecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the stored context and attachToRoot false, so the RecyclerView adds the
        // row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_works, parent, false);
        return new RecycleHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecycleHolder holder, int position) {
        // Every lookup goes through getRealPosition, so a position offset only needs changing
        // there.
        final WorksInfo.EntityBean.ResultDataBean info = data.get(getRealPosition(position));
        if(info != null) {
            ImageLoadUtils.loadImage(mContext, info.getResourceId(), holder.image);
            holder.name.setText(info.getWorkName());
            // The noDoubleClick callback forwards the work captured at bind time. A null listener
            // would throw on tap.
            holder.ll_course_item.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void noDoubleClick(View v) {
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
        private LinearLayout ll_course_item;
        private ImageView image;//图片
        private TextView name;//名字
        private TextView userName;
        private TextView userSchool;

        public RecycleHolder(View itemView) {
            super(itemView);
            ll_course_item = (LinearLayout) itemView.findViewById(R.id.ll_course_item);
            image = (ImageView) itemView.findViewById(R.id.iv_course_image);
            name = (TextView) itemView.findViewById(R.id.tv_course_name);
            userName = (TextView) itemView.findViewById(R.id.tv_user_name);
            userSchool = (TextView) itemView.findViewById(R.id.tv_user_school);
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
        void onItemClick(WorksInfo.EntityBean.ResultDataBean info);
    }
}
