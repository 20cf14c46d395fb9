/*
 * Shows competition works as a two-column RecyclerView grid. Each row gets a cover image, a work
 * name and a user name, and a tap passes the bound item to the listener. setData replaces the
 * contents of the internal list and addData appends to it. Neither calls a notify method, so the
 * RecyclerView sees the change only after the caller notifies it. getRealPosition maps adapter
 * positions to list indices one to one. isLeftItem uses that index to choose each cell's padding.
 */
package com.xk.maker.adapter.competition;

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
import com.lanmerio.base.utils.ScreenUtils;
import com.xk.maker.R;
import com.xk.maker.model.bean.competition.CompetitionWorksInfo2;

import java.util.ArrayList;
import java.util.List;

public class CompetitionWorksAdapter extends RecyclerView.Adapter<CompetitionWorksAdapter.RecycleHolder> {

    private static final String TAG = CompetitionWorksAdapter.class.getSimpleName();

    private Context mContext;
    private List<CompetitionWorksInfo2> data;
    private OnPrivilegeItemClickListener itemClickListener;

    public CompetitionWorksAdapter(Context context, OnPrivilegeItemClickListener listener) {
        mContext = context;
        itemClickListener = listener;
        data = new ArrayList<>();
    }

    /**
     * Copies the entries into the adapter's own list instead of keeping the caller's reference.
     * Passing null throws a NullPointerException from addAll, unlike addData.
     */
    public void setData(List<CompetitionWorksInfo2> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.clear();
        this.data.addAll(data);
    }

    /**
     * Appends entries after the existing ones for paging. A null or empty argument leaves the list
     * unchanged.
     */
    public void addData(List<CompetitionWorksInfo2> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        if(data != null&&data.size()>0) {
            this.data.addAll(data);
        }
    }

    /**
     * Returns the live internal list, so edits made through it change what the next bind shows.
     */
    public List<CompetitionWorksInfo2> getData() {
        return data;
    }

    @Override
    public RecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecycleHolder(LayoutInflater.from(mContext).inflate(R.layout.item_competition_works_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecycleHolder holder, int position) {
        int padding10 = (int) ScreenUtils.dpi2Px(10f);
        int padding5 = (int) ScreenUtils.dpi2Px(5f);

        // The spacer view shows only on the first row, positions 0 and 1. Both branches set
        // visibility because holders are recycled and would otherwise keep the last state.
        if (position == 0||position == 1) {
            holder.mView.setVisibility(View.VISIBLE);
        } else {
            holder.mView.setVisibility(View.GONE);
        }

        // The left column gets 10dp of outer left padding and 5dp on the inner side, and the right
        // column mirrors this. The two 5dp inner paddings make a 10dp gap between the columns.
        if (isLeftItem(position)) {
            holder.mItemLayout.setPadding(padding10, 0, padding5, 0);
        } else {
            holder.mItemLayout.setPadding(padding5, 0, padding10, 0);
        }

        // When the entry is null, nothing is rebound and the recycled views keep their earlier
        // content and click listener.
        final CompetitionWorksInfo2 info = data.get(getRealPosition(position));
        if (info != null) {
            ImageLoadUtils.loadImage(mContext, info.getCover(), holder.image);
            holder.name.setText(info.getName());
            holder.userName.setText(info.getUserName());
            // The listener captures this bind's item, so a tap reports the entry shown at bind
            // time.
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
     * Returns the position unchanged, so adapter position and list index are the same value.
     */
    public int getRealPosition(int position) {
        int realPosition = position;
        return realPosition;
    }

    /**
     * Even indices go in the left column and odd ones in the right. For example, 0 and 4 are left
     * and 1 and 5 are right. The explicit cases for 0 and 1 give the same answer as the parity
     * test.
     */
    public boolean isLeftItem(int position) {
        boolean isLeft = true;
        int realPostiton = getRealPosition(position);
        if (realPostiton == 0) {
            isLeft = true;
        } else if (realPostiton == 1) {
            isLeft = false;
        } else {
            isLeft = realPostiton % 2 == 0 ? true : false;
        }
        return isLeft;
    }

    /**
     * Caches the row's child views once per inflated layout, so binding needs no repeated
     * findViewById lookups.
     */
    class RecycleHolder extends RecyclerView.ViewHolder {
        private View mView;
        private LinearLayout mItemLayout;
        private ImageView image;
        private ImageView levelTag;
        private TextView name;
        private TextView userName;
        private TextView userSchool;

        public RecycleHolder(View itemView) {
            super(itemView);
            mView = itemView.findViewById(R.id.v_view);
            mItemLayout = (LinearLayout) itemView.findViewById(R.id.ll_course_item);
            image = (ImageView) itemView.findViewById(R.id.iv_course_image);
            levelTag = (ImageView) itemView.findViewById(R.id.iv_course_tag);
            name = (TextView) itemView.findViewById(R.id.tv_course_name);
            userName = (TextView) itemView.findViewById(R.id.tv_user_name);
            userSchool = (TextView) itemView.findViewById(R.id.tv_user_school);
        }
    }

    /**
     * Called with the CompetitionWorksInfo2 of the tapped row.
     */
    public interface OnPrivilegeItemClickListener {
        void onItemClick(CompetitionWorksInfo2 info);
    }

}
