/*
 * Binds course records into RecyclerView rows showing a cover, the course name, the creator's name
 * and the school name, and hands a tapped course to the listener given to the constructor. setData
 * replaces the backing list and addData appends to it. Neither notifies the RecyclerView, so the
 * caller must do that. Rows are inflated from mContext and map one to one onto the list.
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

import com.lanmerio.base.listener.NoDoubleClickListener;
import com.lanmerio.base.utils.ImageLoadUtils;
import com.xk.maker.R;
import com.xk.maker.model.bean.course.CourseInfo;

import java.util.ArrayList;
import java.util.List;

public class MyCourseAdapter extends RecyclerView.Adapter<MyCourseAdapter.RecycleHolder> {

    private static final String TAG = MyCourseAdapter.class.getSimpleName();

    private Context mContext;
    private List<CourseInfo.EntityBean.ResultDataBean> data;
    private OnPrivilegeItemClickListener itemClickListener;

    public interface OnPrivilegeItemClickListener {
        void onItemClick(CourseInfo.EntityBean.ResultDataBean item);
    }

    public MyCourseAdapter(Context context, OnPrivilegeItemClickListener itemClickListener) {
        mContext = context;
        this.itemClickListener = itemClickListener;
        data = new ArrayList<>();
    }

    /**
     * Clears and then copies, so later changes to the passed list do not reach the adapter. A null
     * list throws NullPointerException from ArrayList.addAll.
     */
    public void setData(List<CourseInfo.EntityBean.ResultDataBean> list) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        data.addAll(list);
    }

    /**
     * Null or empty lists are ignored. Other items are added after the current ones.
     */
    public void addData(List<CourseInfo.EntityBean.ResultDataBean> list) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (list != null && list.size() > 0) {
            data.addAll(list);
        }
    }

    public List<CourseInfo.EntityBean.ResultDataBean> getData() {
        return data;
    }

    @Override
    public RecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new RecycleHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_share, parent, false));
    }

    @Override
    public void onBindViewHolder(RecycleHolder holder, int position) {
        // getRealPosition returns the position unchanged, so position n binds data.get(n). A null
        // entry leaves the row as it was last bound.
        final CourseInfo.EntityBean.ResultDataBean info = data.get(getRealPosition(position));
        if (info != null) {
            ImageLoadUtils.loadImage(mContext, info.getCover(), holder.image);
            holder.name.setText(info.getName());
            // The user name and school views are filled from the course's creator name and school
            // name.
            holder.userName.setText(info.getCreateName());
            holder.userSchool.setText(info.getSchoolName());

            // Set on every bind, so a recycled row reports the course it now shows. The tap
            // reaches the listener through NoDoubleClickListener's noDoubleClick.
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

    class RecycleHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_course_item;
        private ImageView image;
        private TextView name;
        private TextView userName;
        private TextView userSchool;

        public RecycleHolder(View itemView) {
            super(itemView);
            ll_course_item = itemView.findViewById(R.id.ll_course_item);
            image = itemView.findViewById(R.id.iv_course_image);
            name = itemView.findViewById(R.id.tv_course_name);
            userName = itemView.findViewById(R.id.tv_user_name);
            userSchool = itemView.findViewById(R.id.tv_user_school);
        }
    }

    public int getRealPosition(int position) {
        return position;
    }

}
