/*
 * Binds a list of work comments to RecyclerView rows. Each row shows the commenter's avatar, name,
 * formatted date and text, a nested block of replies, and praise and reply counters. The backing
 * list is created in the constructor and is afterwards only cleared or extended in place by
 * setData and addData, which do not notify the RecyclerView themselves. onBindViewHolder reads
 * that list through getRealPosition. Taps on the two counters look the item up again and hand it
 * to the listeners registered through setOnPraiseListener and setOnReplyListener.
 */
package com.xk.maker.adapter.works;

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
import com.xk.maker.model.bean.works.WorkCommentInfo;
import com.xk.maker.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkCommentListWrapperAdapter extends RecyclerView.Adapter<WorkCommentListWrapperAdapter.RecycleHolder> {


    private OnPrivilegeItemClickListener itemClickListener;
    private OnPraiseListener onPraiseListener;
    private OnReplyListener onReplyListener;
    /**
     * Backing list for all rows; it is never null after construction, so getItemCount can read its
     * size directly.
     */
    private List<WorkCommentInfo.EntityBean.ResultDataBeanX> data;
    private Context mContext;

    public WorkCommentListWrapperAdapter(Context context, OnPrivilegeItemClickListener listener) {
        mContext = context;
        this.itemClickListener = listener;
        if (data == null) {
            data = new ArrayList<>();
        }
    }

    /**
     * Replaces the contents in place rather than swapping the reference, so a list obtained
     * earlier from getData sees the change; a null list throws from addAll.
     */
    public void setData(List<WorkCommentInfo.EntityBean.ResultDataBeanX> list) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        data.addAll(list);
    }

    /**
     * Appends a further page of comments; null or empty input leaves the list unchanged.
     */
    public void addData(List<WorkCommentInfo.EntityBean.ResultDataBeanX> list) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (list != null && list.size() > 0) {
            data.addAll(list);
        }
    }

    /**
     * Returns the backing list itself, so edits made by the caller change what the rows show.
     */
    public List<WorkCommentInfo.EntityBean.ResultDataBeanX> getData() {
        return data;
    }

    @Override
    public RecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent is passed so the row's layout parameters are resolved against it, while
        // attachToRoot false leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_comment_item, parent, false);
        return new RecycleHolder(view);
    }

    public interface OnPrivilegeItemClickListener {
        void onItemClick(WorkCommentInfo.EntityBean.ResultDataBeanX info);
    }

    public interface OnPraiseListener {
        void onPraise(WorkCommentInfo.EntityBean.ResultDataBeanX info);
    }

    public void setOnPraiseListener(OnPraiseListener onPraiseListener) {
        this.onPraiseListener = onPraiseListener;
    }

    public void setOnReplyListener(OnReplyListener onReplyListener) {
        this.onReplyListener = onReplyListener;
    }


    public interface OnReplyListener {
        void onReply(WorkCommentInfo.EntityBean.ResultDataBeanX info);
    }


    @Override
    public void onBindViewHolder(RecycleHolder holder, int position) {
        // getRealPosition returns the position unchanged here, so row n shows list item n.
        WorkCommentInfo.EntityBean.ResultDataBeanX info = data.get(getRealPosition(position));
        if (info != null) {

            ImageLoadUtils.loadHeadImage(mContext, info.getUrl(), holder.image);

            holder.name.setText(info.getCreateName());
            holder.commentTime.setText(DateUtils.formatDate(info.getCreateDate()));
            holder.commentContent.setText(info.getContent());

            /**
             *  填充评论的回复控件
             */

            holder.childContainer.removeAllViews();
            // The container was emptied just above because holders are recycled; without that,
            // replies from the row previously bound to this holder would remain. getComments() is
            // dereferenced without a check, so every bound comment needs a comments object, while
            // its result list may be null or empty.
            List<WorkCommentInfo.EntityBean.ResultDataBeanX.CommentsBean.ResultDataBean> resultCommentList = info.getComments().getResultData();

            if (resultCommentList != null && resultCommentList.size() > 0) {
                holder.childContainer.setVisibility(View.VISIBLE);
                for (int i = 0; i < resultCommentList.size(); i++) {
                    WorkCommentInfo.EntityBean.ResultDataBeanX.CommentsBean.ResultDataBean replyInfo = resultCommentList.get(i);
                    // Each reply gets a freshly inflated view; with no parent passed, the child
                    // layout's root layout attributes are not applied, and the container supplies
                    // its default parameters on addView.
                    View childView = LayoutInflater.from(mContext).inflate(R.layout.view_comment_child, null);
                    ((TextView) childView.findViewById(R.id.tv_reply_person)).setText(replyInfo.getCreateName());
                    ((TextView) childView.findViewById(R.id.tv_be_reply_person)).setText(replyInfo.getReplyUserName() + "：");
                    ((TextView) childView.findViewById(R.id.tv_reply_content)).setText(replyInfo.getContent());
                    // Only the last reply hides its divider, so dividers appear only between
                    // entries; with three replies, index 2 is the one hidden.
                    if (i == resultCommentList.size() - 1) {
                        childView.findViewById(R.id.view_line_space).setVisibility(View.GONE);
                    }
                    holder.childContainer.addView(childView);
                }
            } else {
                // Rows with no replies collapse the whole block, which also hides replies left
                // visible by a recycled holder.
                holder.childContainer.setVisibility(View.GONE);
            }

            // Picks one of two icons from isPraise(); the choice is remade on every bind, so
            // recycled holders never keep a stale icon.
            Drawable drawable;
            if (info.isPraise()) {
                drawable = mContext.getResources().getDrawable(R.mipmap.ico_dianzan_1);
            } else {
                drawable = mContext.getResources().getDrawable(R.mipmap.ico_dianzan);
            }
            // setCompoundDrawables uses the drawable's bounds as given, so they are first set to
            // its minimum size; with empty bounds the icon would not be drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mPraiseView.setCompoundDrawables(drawable, null, null, null);

            // Concatenating with an empty string hands setText a String, so a numeric count is
            // shown as text and is not taken as a resource id by setText(int).
            holder.mPraiseView.setText("" + info.getPraiseCount());
            // The handler captures this bind's position and reads the list again when tapped, so
            // it reports whatever item sits at that index at tap time; nothing happens if no
            // praise listener is set.
            holder.mPraiseView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void noDoubleClick(View v) {
                    if (onPraiseListener != null) {
                        onPraiseListener.onPraise(data.get(getRealPosition(position)));
                    }
                }
            });

            // The reply count follows the same pattern as the praise count, and taps are forwarded
            // to onReplyListener only when one has been set.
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
        return data.size();
    }


    /**
     * Maps an adapter position to a list index; it is the identity here and is the single mapping
     * used by both binding and the tap handlers.
     */
    public int getRealPosition(int position) {
        return position;
    }


    /**
     * Looks up the row's child views once per inflated row, so rebinding does not search the view
     * tree again.
     */
    class RecycleHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView name;
        private TextView commentTime;
        private TextView commentContent;
        private LinearLayout childContainer;
        private TextView mPraiseView;
        private TextView mAddCommentView;

        public RecycleHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_comment_head);
            name = (TextView) itemView.findViewById(R.id.tv_comment_user_name);
            commentTime = (TextView) itemView.findViewById(R.id.tv_comment_time);
            commentContent = (TextView) itemView.findViewById(R.id.tv_comment_text);
            mPraiseView = (TextView) itemView.findViewById(R.id.tv_comment_praise);
            mAddCommentView = (TextView) itemView.findViewById(R.id.tv_work_add_comment);
            childContainer = (LinearLayout) itemView.findViewById(R.id.ll_comment_child_container);
        }
    }

}
