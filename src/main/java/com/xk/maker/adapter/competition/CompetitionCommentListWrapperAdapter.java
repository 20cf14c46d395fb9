/*
 * Shows competition comments in a RecyclerView, binding avatar, name, date, text, nested replies,
 * praise icon and count, and reply count for each item. setData and addData only change the
 * backing list, so the caller must notify the RecyclerView afterwards. Each bind clears and
 * re-inflates the reply views. Praise and reply taps hand the bean at the mapped position to
 * optional listeners. Adapter positions go through getRealPosition, which here returns them
 * unchanged.
 */
package com.xk.maker.adapter.competition;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.xk.maker.model.bean.competition.CompetitionCommentInfo;
import com.xk.maker.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class CompetitionCommentListWrapperAdapter extends RecyclerView.Adapter<CompetitionCommentListWrapperAdapter.RecycleHolder> {
    private List<CompetitionCommentInfo.EntityBean.ResultDataBean> data;
    private Context mContext;
    private OnPrivilegeItemClickListener itemClickListener;
    private OnPraiseListener onPraiseListener;
    private OnReplyListener onReplyListener;

    public CompetitionCommentListWrapperAdapter(Context context, OnPrivilegeItemClickListener listener) {
        this.mContext = context;
        this.itemClickListener = listener;
        data = new ArrayList<>();
    }

    /**
     * Clears then copies list; list must be non-null, since addAll throws on null.
     */
    public void setData(List<CompetitionCommentInfo.EntityBean.ResultDataBean> list) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        data.addAll(list);
    }

    /**
     * Appends only a non-null, non-empty list.
     */
    public void addData(List<CompetitionCommentInfo.EntityBean.ResultDataBean> list) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (list != null && list.size() > 0) {
            data.addAll(list);
        }
    }

    public List<CompetitionCommentInfo.EntityBean.ResultDataBean> getData() {
        return data;
    }

    /**
     * Inflated with the parent so the RecyclerView's layout params apply, but not attached;
     * RecyclerView attaches it.
     */
    @Override
    public RecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_work_comment_item, parent, false);
        return new RecycleHolder(view);
    }

    public void setOnPraiseListener(OnPraiseListener listener) {
        this.onPraiseListener = listener;
    }

    public void setOnReplyListener(OnReplyListener listener) {
        this.onReplyListener = listener;
    }

    @Override
    public void onBindViewHolder(RecycleHolder holder, final int position) {
        // The adapter position is mapped through getRealPosition, an identity mapping in this
        // class.
        final CompetitionCommentInfo.EntityBean.ResultDataBean info = data.get(getRealPosition(position));
        if (info != null) {
            ImageLoadUtils.loadHeadImage(mContext, info.getUrl(), holder.image);
            holder.name.setText(info.getUserName());
            holder.commentTime.setText(DateUtils.formatDate(info.getCreateDate()));
            holder.commentContent.setText(info.getContent());
            // A recycled holder keeps the previous item's reply views until they are removed here.
            holder.childContainer.removeAllViews();
            // getComments() must not return null; a null or empty result list hides the container
            // instead.
            List<CompetitionCommentInfo.EntityBean.ResultDataBean.CommentsBean.ResultData> resultCommentList = info.getComments().getResultData();
            if (resultCommentList != null && resultCommentList.size() > 0) {
                holder.childContainer.setVisibility(View.VISIBLE);
                for (int i = 0; i < resultCommentList.size(); i++) {
                    CompetitionCommentInfo.EntityBean.ResultDataBean.CommentsBean.ResultData replyInfo = resultCommentList.get(i);
                    View childView = LayoutInflater.from(mContext).inflate(R.layout.view_comment_child, null);
                    ((TextView) childView.findViewById(R.id.tv_reply_person)).setText(replyInfo.getUserName());
                    ((TextView) childView.findViewById(R.id.tv_be_reply_person)).setText(info.getUserName() + "：");
                    ((TextView) childView.findViewById(R.id.tv_reply_content)).setText(replyInfo.getContent());
                    // Only the final reply drops its separator line.
                    if (i == resultCommentList.size() - 1) {
                        childView.findViewById(R.id.view_line_space).setVisibility(View.GONE);
                    }
                    holder.childContainer.addView(childView);
                }
            } else {
                holder.childContainer.setVisibility(View.GONE);
            }

            // The icon reflects only the bean's isPraise flag; this adapter has no override map.
            Drawable drawable = info.isPraise() ?
                    mContext.getResources().getDrawable(R.mipmap.ico_dianzan_1)
                    : mContext.getResources().getDrawable(R.mipmap.ico_dianzan);
            // Bounds must be set before setCompoundDrawables, or the drawable has no size to draw
            // at.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mPraiseView.setCompoundDrawables(drawable, null, null, null);
            holder.mPraiseView.setText("" + info.getPraiseCount());
            holder.mPraiseView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void noDoubleClick(View v) {
                    if (onPraiseListener != null) {
                        // The item is fetched again at tap time from the bind-time position.
                        onPraiseListener.onPraise(data.get(getRealPosition(position)));
                    }
                }
            });
            holder.mAddCommentView.setText("" + info.getReplyNum());
            holder.mAddCommentView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void noDoubleClick(View v) {
                    if (onReplyListener != null) {
                        onReplyListener.onReply(data.get(getRealPosition(position)));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One RecyclerView item per comment, with no header or footer slots.
        return data.size();
    }

    /**
     * Maps an adapter position to a data index; 3 maps to 3.
     */
    public int getRealPosition(int position) {
        return position;
    }

    /**
     * Callback carrying a whole comment bean for item taps.
     */
    public interface OnPrivilegeItemClickListener {
        void onItemClick(CompetitionCommentInfo.EntityBean.ResultDataBean model);
    }

    /**
     * Called with the comment whose praise view was tapped, if set.
     */
    public interface OnPraiseListener {
        void onPraise(CompetitionCommentInfo.EntityBean.ResultDataBean model);
    }

    /**
     * Called with the comment whose reply view was tapped, if set.
     */
    public interface OnReplyListener {
        void onReply(CompetitionCommentInfo.EntityBean.ResultDataBean model);
    }

    /**
     * Holds the comment row's child views, found once per inflated row.
     */
    class RecycleHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView name;
        private TextView commentTime;
        private TextView commentContent;
        private TextView mPraiseView;
        private TextView mAddCommentView;
        private LinearLayout childContainer;

        public RecycleHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.iv_comment_head);
            name = itemView.findViewById(R.id.tv_comment_user_name);
            commentTime = itemView.findViewById(R.id.tv_comment_time);
            commentContent = itemView.findViewById(R.id.tv_comment_text);
            mPraiseView = itemView.findViewById(R.id.tv_comment_praise);
            mAddCommentView = itemView.findViewById(R.id.tv_work_add_comment);
            childContainer = itemView.findViewById(R.id.ll_comment_child_container);
        }
    }
}
