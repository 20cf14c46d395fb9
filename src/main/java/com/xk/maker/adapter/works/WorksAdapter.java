/*
 * Shows a user's works as a two-column RecyclerView grid, where each card has an image, work name,
 * user name and school, and passes the tapped work to the listener given to the constructor.
 * setData replaces the backing list's contents and addData appends to them, both in place.
 * onBindViewHolder reads the list through getRealPosition, which leaves positions unchanged here,
 * and uses isLeftItem to mirror the card padding by column.
 */
package com.xk.maker.adapter.works;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.xk.maker.model.bean.works.WorksInfo;

import java.util.ArrayList;
import java.util.List;

public class WorksAdapter extends RecyclerView.Adapter<WorksAdapter.RecycleHolder> {

    private static final String TAG = WorksAdapter.class.getSimpleName();
    private OnPrivilegeItemClickListener itemClickListener;
    /**
     * Never null after construction; setData and addData change this list in place and never
     * replace it.
     */
    private List<WorksInfo.EntityBean.ResultDataBean> data;
    private Context mContext;

    public WorksAdapter(Context context, OnPrivilegeItemClickListener listener) {
        mContext = context;
        this.itemClickListener = listener;
        if (data == null) {
            data = new ArrayList<>();
        }
    }

    /**
     * Clears and refills the list; a null list throws from addAll, while addData below skips null
     * or empty input.
     */
    public void setData(List<WorksInfo.EntityBean.ResultDataBean> list) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        data.addAll(list);
    }

    public void addData(List<WorksInfo.EntityBean.ResultDataBean> list) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (list != null && list.size() > 0) {
            data.addAll(list);
        }
    }

    /**
     * Returns the backing list itself, so changes made through it show up on the next bind.
     */
    public List<WorksInfo.EntityBean.ResultDataBean> getData() {
        return data;
    }

    @Override
    public RecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecycleHolder holder = new RecycleHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_works_layout, parent, false));
        return holder;
    }

    public interface OnPrivilegeItemClickListener {
        void onItemClick(WorksInfo.EntityBean.ResultDataBean info);
    }

    @Override
    public void onBindViewHolder(RecycleHolder holder, int position) {

        // Padding is mirrored by column: a left card gets 10 dp on its outer left edge and 5 dp on
        // its inner right, and a right card the reverse, so two neighbours leave 5 + 5 = 10 dp
        // between them, matching the outer edges.
        int rightMargin = (int) ScreenUtils.dpi2Px(10.0f);
        int leftMargin = (int) ScreenUtils.dpi2Px(5.0f);
        if (isLeftItem(position)) {
            holder.mItemLayout.setPadding(rightMargin, 0, leftMargin, 0);
        } else {
            holder.mItemLayout.setPadding(leftMargin, 0, rightMargin, 0);
        }
        Log.e("竞赛", "onBindViewHolder " + position);
        // info is captured as final at bind time, so a tap reports the item bound to this holder
        // then, not whatever the list holds later.
        final WorksInfo.EntityBean.ResultDataBean info = data.get(getRealPosition(position));
        if (info != null) {
            ImageLoadUtils.loadImage(mContext, info.getResourceId(), holder.image);
            holder.name.setText(info.getWorkName());
            holder.userName.setText(info.getUserName());
            holder.userSchool.setText(info.getSchoolName());
            // The tap goes straight to the constructor's listener with no null check, so that
            // listener must be supplied for taps to work.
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


    public int getRealPosition(int position) {
        return position;
    }


    /**
     * Even indices are the left column and odd ones the right; cases 0 and 1 give what the parity
     * rule in default would give anyway, so index 4 is left and index 7 is right.
     */
    public boolean isLeftItem(int position) {
        boolean isLeft = true;
        int realPostion = getRealPosition(position);
        switch (realPostion) {
            case 0:
                isLeft = true;
                break;
            case 1:
                isLeft = false;
                break;
            default:
                if (realPostion % 2 == 0) {
                    isLeft = true;
                } else {
                    isLeft = false;
                }
                break;
        }
        return isLeft;
    }


    /**
     * Caches each card's child views once per inflated row, so binding only sets their content.
     */
    class RecycleHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private ImageView levelTag;
        private TextView name;
        private TextView userName;
        private TextView userSchool;
        private LinearLayout mItemLayout;

        public RecycleHolder(View itemView) {
            super(itemView);
            mItemLayout = (LinearLayout) itemView.findViewById(R.id.ll_course_item);
            image = (ImageView) itemView.findViewById(R.id.iv_course_image);
            levelTag = (ImageView) itemView.findViewById(R.id.iv_course_tag);
            name = (TextView) itemView.findViewById(R.id.tv_course_name);
            userName = (TextView) itemView.findViewById(R.id.tv_user_name);
            userSchool = (TextView) itemView.findViewById(R.id.tv_user_school);

        }
    }
}
