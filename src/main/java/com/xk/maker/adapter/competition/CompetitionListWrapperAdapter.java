/*
 * Shows competition cards in a RecyclerView with a cover image, title, status tag and organizer
 * line. Clicks pass the bound bean to the listener given at construction. setData and addData
 * change only the backing list, so the caller must notify the adapter. Adapter positions are
 * shifted down by one through getRealPosition before indexing data, leaving adapter position 0
 * pointing at the first element as well.
 */
package com.xk.maker.adapter.competition;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.base.utils.ImageLoadUtils;
import com.lanmerio.base.utils.ScreenUtils;
import com.xk.maker.R;
import com.xk.maker.model.bean.competition.CompetitionInfo;

import java.util.ArrayList;
import java.util.List;

public class CompetitionListWrapperAdapter extends RecyclerView.Adapter<CompetitionListWrapperAdapter.RecycleHolder> {
    private List<CompetitionInfo.EntityBean.ResultDataBean> data;
    private Context mContext;
    private OnPrivilegeItemClickListener itemClickListener;

    public CompetitionListWrapperAdapter(Context context, OnPrivilegeItemClickListener listener) {
        this.mContext = context;
        this.itemClickListener = listener;
        data = new ArrayList<>();
    }

    /**
     * Clears and refills from list, which must be non-null because addAll throws on null.
     */
    public void setData(List<CompetitionInfo.EntityBean.ResultDataBean> list) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        data.addAll(list);
    }

    /**
     * Null or empty pages are ignored; otherwise items are appended after existing ones.
     */
    public void addData(List<CompetitionInfo.EntityBean.ResultDataBean> list) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (list != null && list.size() > 0) {
            data.addAll(list);
        }
    }

    public List<CompetitionInfo.EntityBean.ResultDataBean> getData() {
        return data;
    }

    @Override
    public RecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for correct layout params; the RecyclerView attaches the
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_competition_common_layout, parent, false);
        return new RecycleHolder(view);
    }

    @Override
    public void onBindViewHolder(RecycleHolder holder, final int position) {
        // Sets 10 dp of padding on the left and right of every card and none on the top or bottom.
        int padding10 = (int) ScreenUtils.dpi2Px(10);
        holder.mItemLayout.setPadding(padding10, 0, padding10, 0);
        // With the offset mapping, adapter positions 0 and 1 both read data[0], and position 5
        // reads data[4].
        final CompetitionInfo.EntityBean.ResultDataBean info = data.get(getRealPosition(position));
        if (info != null) {
            ImageLoadUtils.loadImage(mContext, info.getCoverList(), holder.image);
            if (info.getMatchType() == 1) {

            } else if (info.getMatchType() == 2) {

            }
//            1:未开始,2:进行中,3:已结束
            switch (info.getMatchStatus()) {
                // Each known status sets text, color and background together; any other value
                // leaves the tag as the recycled holder last showed it.
                case 1:
                    holder.tag.setText("未开始");
                    holder.tag.setTextColor(mContext.getResources().getColor(R.color.color_theam));
                    holder.tag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_red_line_r2_shap));
                    break;
                case 2:
                    holder.tag.setText("进行中");
                    holder.tag.setTextColor(mContext.getResources().getColor(R.color.color_00adff));
                    holder.tag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_blue_line_r2_shap));
                    break;
                case 3:
                    holder.tag.setText("已结束");
                    holder.tag.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    holder.tag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_line_r2_shap));
                    break;
            }

            holder.name.setText(info.getTitle());
            // An empty creator name clears tvGroup, so a recycled holder does not keep its
            // previous text.
            if (!TextUtils.isEmpty(info.getCreateName())) {
                String createName = info.getCreateName();
                // String.replace removes every occurrence of this marker from the organizer name,
                // not just the first.
                if (createName.contains("管理员")) {
                    createName = createName.replace("管理员", "");

                }
                // The organizer name is shown after a fixed label and spacing.
                holder.tvGroup.setText(String.format("举办方    %s",createName));
            } else {
                holder.tvGroup.setText("");
            }
            holder.mItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the bean captured at bind time and must have been
                    // non-null at construction.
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
     * Shifts by one and clamps at zero: 0→0, 1→0, 2→1.
     */
    public int getRealPosition(int position) {
        return position >= 1 ? position - 1 : 0;
    }

    /**
     * Receives the competition bean for a tapped card.
     */
    public interface OnPrivilegeItemClickListener {
        void onItemClick(CompetitionInfo.EntityBean.ResultDataBean model);
    }

    /**
     * Looks up each card's child views once, when the card layout is inflated.
     */
    class RecycleHolder extends RecyclerView.ViewHolder {
        private LinearLayout mItemLayout;
        private ImageView image;
        private TextView name;
        private TextView tag;
        private TextView tvGroup;
        private ImageView levelTag;

        public RecycleHolder(View itemView) {
            super(itemView);
            mItemLayout = itemView.findViewById(R.id.ll_competition_item);
            image = itemView.findViewById(R.id.iv_competition_image);
            levelTag = itemView.findViewById(R.id.iv_competition_tag);
            name = itemView.findViewById(R.id.tv_competition_title);
            tag = itemView.findViewById(R.id.tv_status);
            tvGroup = itemView.findViewById(R.id.tv_school);
        }
    }
}
