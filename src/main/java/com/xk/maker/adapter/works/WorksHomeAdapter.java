/*
 * Fills a two-column grid of works for a home screen in which adapter positions are offset by one
 * from the backing list. Each card shows a work's image, name, user name and school, plus a tag
 * image chosen from its identity and source. setData and addData change the list in place.
 * onBindViewHolder maps each position through getRealPosition and uses isLeftItem on the mapped
 * index to mirror the card padding. It then hands the tapped work, captured at bind time, to the
 * constructor's listener.
 */
package com.xk.maker.adapter.works;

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
import com.xk.maker.model.bean.works.WorksInfo;

import java.util.ArrayList;
import java.util.List;

public class WorksHomeAdapter extends RecyclerView.Adapter<WorksHomeAdapter.RecycleHolder> {

    private static final String TAG = WorksHomeAdapter.class.getSimpleName();
    private OnPrivilegeItemClickListener itemClickListener;
    /**
     * Never null after construction; it is only cleared or appended to in place.
     */
    private List<WorksInfo.EntityBean.ResultDataBean> data;
    private Context mContext;

    public WorksHomeAdapter(Context context, OnPrivilegeItemClickListener listener) {
        mContext = context;
        this.itemClickListener = listener;
        if (data == null) {
            data = new ArrayList<>();
        }
    }

    /**
     * Clears and refills the list; a null list throws from addAll.
     */
    public void setData(List<WorksInfo.EntityBean.ResultDataBean> list) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        data.addAll(list);
    }

    /**
     * Appends a further page; null or empty input leaves the list unchanged.
     */
    public void addData(List<WorksInfo.EntityBean.ResultDataBean> list) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (list != null && list.size() > 0) {
            data.addAll(list);
        }
    }

    public List<WorksInfo.EntityBean.ResultDataBean> getData() {
        return data;
    }

    @Override
    public RecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecycleHolder holder = new RecycleHolder(LayoutInflater.from(mContext).inflate(R.layout.item_works_layout, parent, false));
        return holder;
    }

    public interface OnPrivilegeItemClickListener {
        void onItemClick(WorksInfo.EntityBean.ResultDataBean info);
    }

    @Override
    public void onBindViewHolder(RecycleHolder holder, int position) {

        // Padding follows the mapped index: position 1 maps to index 0 and is a left card with 10
        // dp outside and 5 dp inside, while position 2 maps to index 1 and is a right card with
        // those values mirrored.
        int rightMargin = (int) ScreenUtils.dpi2Px(10.0f);
        int leftMargin = (int) ScreenUtils.dpi2Px(5.0f);
        if (isLeftItem(position)) {
            holder.mItemLayout.setPadding(rightMargin, 0, leftMargin, 0);
        } else {
            holder.mItemLayout.setPadding(leftMargin, 0, rightMargin, 0);
        }

        // Because getRealPosition clamps below 1, positions 0 and 1 both read index 0.
        final WorksInfo.EntityBean.ResultDataBean info = data.get(getRealPosition(position));
        if (info != null) {
            ImageLoadUtils.loadImage(mContext, info.getResourceId(), holder.image);
            // Identity "1" selects one tag image, while "0" and any other non-null value share the
            // other. A null identity shows no tag image.
            holder.levelTag.setBackground(null);
            // The tag is cleared just above before any case runs because holders are recycled;
            // without that, a row with a null identity would keep the previous row's tag.
            if (info.getIdentity() != null) {
                switch (info.getIdentity()) {
                    case "0":
                        holder.levelTag.setBackground(mContext.getResources().getDrawable(R.mipmap.home_img_xuesheng));
                        break;
                    case "1":
                        holder.levelTag.setBackground(mContext.getResources().getDrawable(R.mipmap.home_img_laoshi));
                        break;
                    default:
                        holder.levelTag.setBackground(mContext.getResources().getDrawable(R.mipmap.home_img_xuesheng));
                        break;
                }
            }
            // A source of "2" overrides the identity tag because it is applied after the switch;
            // TextUtils.isEmpty rules out null before equals is called.
            if (!TextUtils.isEmpty(info.getSource()) && info.getSource().equals("2")) {
                holder.levelTag.setBackground(mContext.getResources().getDrawable(R.mipmap.home_img_jingsai));
            }

            holder.name.setText(info.getWorkName());
            holder.userName.setText(info.getUserName());
            holder.userSchool.setText(info.getSchoolName());
            // The tap hands over the info captured at bind time, without a null check on the
            // constructor's listener.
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


    /**
     * Shifts positions down by one and clamps at zero, so position 0 gives 0, position 1 gives 0
     * and position 5 gives 4.
     */
    public int getRealPosition(int position) {
        return (position >= 1) ? position - 1 : 0;
    }


    /**
     * The column comes from the mapped index, not the raw position: position 3 maps to index 2,
     * which is even and so left, and position 4 maps to 3, which is odd and so right; cases 0 and
     * 1 agree with the default parity rule.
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
     * Caches each card's child views, including the tag image, once per inflated row.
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
