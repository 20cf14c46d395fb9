/*
 * Binds a list of course records into RecyclerView rows, each showing a cover image, a grade
 * badge, a name, a price label and a learner count. Callers fill the adapter with setData and must
 * then notify the RecyclerView themselves, because setData changes the list without notifying.
 * While binding, getRealPosition turns the adapter position into a list index, and isLeftItem uses
 * that index to choose mirrored horizontal padding. A row tap passes the bound course to the
 * listener given to the constructor.
 */
package com.xk.maker.adapter.course;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.base.listener.NoDoubleClickListener;
import com.lanmerio.base.utils.ImageLoadUtils;
import com.lanmerio.base.utils.ScreenUtils;
import com.xk.maker.R;
import com.xk.maker.model.bean.course.CourseInfo;

import java.util.ArrayList;
import java.util.List;

public class CourseHomeAdapter extends RecyclerView.Adapter<CourseHomeAdapter.RecycleHolder> {

    private static final String TAG = CourseHomeAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * Backing list for every row. setData replaces its contents in place, and getData hands out
     * this same instance, so changes made through that reference show up here.
     */
    private List<CourseInfo.EntityBean.ResultDataBean> data;
    private CourseHomeAdapter.OnPrivilegeItemClickListener itemClickListener;

    public interface OnPrivilegeItemClickListener {
        void onItemClick(CourseInfo.EntityBean.ResultDataBean item);
    }

    public CourseHomeAdapter(Context context, CourseHomeAdapter.OnPrivilegeItemClickListener itemClickListener) {
        mContext = context;
        this.itemClickListener = itemClickListener;
        data = new ArrayList<>();
    }

    /**
     * Clears the list and then copies the given items in, so later changes to the caller's list do
     * not reach this one. The list must be non-null, because ArrayList.addAll throws
     * NullPointerException on null.
     */
    public void setData(List<CourseInfo.EntityBean.ResultDataBean> list) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        data.addAll(list);
    }

    public List<CourseInfo.EntityBean.ResultDataBean> getData() {
        return data;
    }

    @Override
    public RecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new RecycleHolder(LayoutInflater.from(mContext).inflate(R.layout.item_course_home_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecycleHolder holder, int position) {
        // Padding values come from ScreenUtils.dpi2Px for 10 and 5. Left items get 10 on the left
        // and 5 on the right, and other items get the mirror image. Both branches set all four
        // sides, so a recycled holder never keeps the previous row's padding.
        int padding10 = (int) ScreenUtils.dpi2Px(10);
        int padding5 = (int) ScreenUtils.dpi2Px(5);
        if (isLeftItem(position)) {
            holder.mItemLayout.setPadding(padding10, 0, padding5, 0);
        } else {
            holder.mItemLayout.setPadding(padding5, 0, padding10, 0);
        }
        // getRealPosition shifts the index, so positions 0 and 1 both show data.get(0), and
        // position 3 shows data.get(2). If the entry is null, the views keep whatever an earlier
        // bind left in them.
        final CourseInfo.EntityBean.ResultDataBean info = data.get(getRealPosition(position));
        if (info != null) {
            ImageLoadUtils.loadImage(mContext, info.getCover(), holder.image);
            // Only these five grade names set a background. Any other name clears the background.
            switch (info.getGradeName()) {
                case "入门":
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
                case "专家":
                    holder.levelTag.setBackground(mContext.getResources().getDrawable(R.mipmap.kecheng_img_zhuanjia));
                    break;
                // Clearing here stops a recycled holder from keeping the previous course's badge.
                default:
                    holder.levelTag.setBackground(null);
                    break;
            }
            holder.name.setText(info.getName());
            // A null or empty flag shows "免费". Otherwise only "1" shows "免费", and any other value
            // shows "收费".
            if (!TextUtils.isEmpty(info.getIsFree())) {
                holder.tag.setText(info.getIsFree().equals("1") ? "免费" : "收费");
            } else {
                holder.tag.setText("免费");
            }
            holder.joinNum.setText(String.format("%s人在学", info.getCourseMember()));
            holder.mItemLayout.setOnClickListener(new NoDoubleClickListener() {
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
        private LinearLayout mItemLayout;
        private ImageView image;
        private ImageView levelTag;
        private TextView name;
        private TextView tag;
        private TextView joinNum;

        public RecycleHolder(View itemView) {
            super(itemView);
            mItemLayout = itemView.findViewById(R.id.ll_course_item);
            image = itemView.findViewById(R.id.iv_course_image);
            levelTag = itemView.findViewById(R.id.iv_course_tag);
            name = itemView.findViewById(R.id.tv_course_name);
            tag = itemView.findViewById(R.id.tv_course_tag);
            joinNum = itemView.findViewById(R.id.tv_course_join_num);
        }
    }

    /**
     * Maps an adapter position to a list index: 0 stays 0, and any position p of 1 or more becomes
     * p - 1, so 5 gives 4.
     */
    public int getRealPosition(int position) {
        return position >= 1 ? position - 1 : 0;
    }

    /**
     * Returns true when the real index is even, so indexes 0 and 2 are left and 1 and 3 are right.
     * For example, position 4 has real index 3, which is odd, so that item is on the right.
     */
    public boolean isLeftItem(int position) {
        boolean left = true;
        int realPostiton = getRealPosition(position);
        if (realPostiton == 0) {
            // first item stays on the left
        } else if (realPostiton == 1) {
            left = false;
        } else if (realPostiton % 2 == 0){
            left = true;
        } else {
            left = false;
        }
        return left;
    }

}
