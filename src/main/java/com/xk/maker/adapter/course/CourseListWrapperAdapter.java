/*
 * Binds course records into RecyclerView rows showing a cover, a grade badge, a name, a price
 * label, a learner count and a divider line, with each row read straight by adapter position.
 * setData replaces the list and addData appends to it. Neither notifies the RecyclerView, so the
 * caller must do that after each call. A row tap hands the bound course to the listener passed to
 * the constructor.
 */
package com.xk.maker.adapter.course;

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
import com.xk.maker.model.bean.course.CourseInfo;

import java.util.ArrayList;
import java.util.List;

public class CourseListWrapperAdapter extends RecyclerView.Adapter<CourseListWrapperAdapter.RecycleHolder> {

    private Context mContext;
    private List<CourseInfo.EntityBean.ResultDataBean> data;
    private CourseListWrapperAdapter.OnPrivilegeItemClickListener itemClickListener;

    public interface OnPrivilegeItemClickListener {
        void onItemClick(CourseInfo.EntityBean.ResultDataBean item);
    }

    public CourseListWrapperAdapter(Context context, CourseListWrapperAdapter.OnPrivilegeItemClickListener itemClickListener) {
        mContext = context;
        this.itemClickListener = itemClickListener;
        data = new ArrayList<>();
    }

    /**
     * Requires a non-null list. The old contents are dropped before the new items are copied in.
     */
    public void setData(List<CourseInfo.EntityBean.ResultDataBean> list) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        data.addAll(list);
    }

    /**
     * Null or empty input leaves the list unchanged. Otherwise the items are appended after the
     * existing ones.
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

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_common_layout, parent, false);

        return new RecycleHolder(view);
    }

    @Override
    public void onBindViewHolder(RecycleHolder holder, int position) {
        // getRealPosition is the identity here, so position n shows data.get(n).
        CourseInfo.EntityBean.ResultDataBean info = data.get(getRealPosition(position));
        // Only the first two rows show the divider. The else branch hides it again on a recycled
        // holder that last showed position 0 or 1.
        if (position == 0||position == 1 ) {
            holder.vLine.setVisibility(View.VISIBLE);
        } else {
            holder.vLine.setVisibility(View.GONE);
        }
        if (info != null) {
            ImageLoadUtils.loadImage(mContext, info.getCover(), holder.image);
            // These grade labels ("入门级", "专家级") differ from the ones CourseHomeAdapter matches. A
            // name matching no case clears the background.
            switch (info.getGradeName()) {
                case "入门级":
                    holder.levelTag.setBackground(mContext.getResources().getDrawable(R.mipmap.kecheng_img_rumen));
                   break;
                case "初级":
                    holder.levelTag.setBackground(mContext.getResources().getDrawable(R.mipmap.kecheng_img_chuji));
                   break;
                case "中级":
                    holder.levelTag.setBackground(mContext.getResources().getDrawable(R.mipmap.kecheng_img_zhongji));
                    break;
                case "高级":
                    holder.levelTag.setBackground(mContext.getResources().getDrawable(R.mipmap.kecheng_img_gaoji));
                    break;
                case "专家级":
                    holder.levelTag.setBackground(mContext.getResources().getDrawable(R.mipmap.kecheng_img_zhuanjia));
                   break;
                default:
                    holder.levelTag.setBackground(null);
                    break;
            }
            holder.name.setText(info.getName());
            // Unlike in CourseHomeAdapter, a null or empty flag here shows "收费", because
            // "1".equals(null) is false. Only "1" shows "免费".
            holder.tag.setText("1".equals(info.getIsFree()) ? "免费" : "收费");
            // The count comes from getNum through a %d conversion, which needs an integral value.
            holder.joinNum.setText(String.format("%d人在学", info.getNum()));
            // Each bind sets a fresh listener that captures this row's course, replacing the one a
            // recycled holder carried.
            holder.ll_course_item.setOnClickListener(new View.OnClickListener() {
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
        private LinearLayout ll_course_item;
        private View vLine;
        private ImageView image;
        private ImageView levelTag;
        private TextView name;
        private TextView tag;
        private TextView joinNum;

        public RecycleHolder(View itemView) {
            super(itemView);
            vLine = itemView.findViewById(R.id.v_line);
            ll_course_item = itemView.findViewById(R.id.ll_course_item);
            image = itemView.findViewById(R.id.iv_course_image);
            levelTag = itemView.findViewById(R.id.iv_course_tag);
            name = itemView.findViewById(R.id.tv_course_name);
            tag = itemView.findViewById(R.id.tv_course_tag);
            joinNum = itemView.findViewById(R.id.tv_course_join_num);
        }
    }

    /**
     * Returns the position unchanged, so every adapter position maps one to one onto the list,
     * unlike in CourseHomeAdapter.
     */
    public int getRealPosition(int position) {
        return position ;
    }

}
