/*
 * Backs a ListView of comments on a work. Each row shows the commenter's head image, name, time
 * and text, the nested replies built into a container, a praise icon with its count, and a reply
 * count. Rows are recycled through convertView, with a ViewHolder stored in the view's tag. Praise
 * and reply taps go to the optional listeners set with setOnPraiseListener and setOnReplyListener;
 * the adapter itself changes no data on a tap. setData replaces and addData appends to the one
 * list that getCount, getItem and getView read, and neither triggers a redraw.
 */
package com.xk.maker.adapter.works;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class WorkCommentListAdapter extends BaseAdapter {
    private Context mContext;
    private List<WorkCommentInfo.EntityBean.ResultDataBeanX> data;
    private OnPraiseListener onPraiseListener;
    private OnReplyListener onReplyListener;

    /**
     * Both listeners start null and are optional; taps are ignored until they are set.
     */
    public WorkCommentListAdapter(Context context) {
        this.mContext = context;
        data = new ArrayList<>();
    }

    // 添加新的数据
    public void setData(List<WorkCommentInfo.EntityBean.ResultDataBeanX> newData) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        data.addAll(newData);
    }

    // 添加更多数据
    public void addData(List<WorkCommentInfo.EntityBean.ResultDataBeanX> moreData) {
        if (data == null) {
            data = new ArrayList<>();
        }

        // Null or empty pages are skipped, leaving the existing comments in place.
        if (moreData != null && moreData.size() > 0) {
            data.addAll(moreData);
        }
    }

    public List<WorkCommentInfo.EntityBean.ResultDataBeanX> getData() {
        return data;
    }

    // 设置点赞的监听器
    public void setOnPraiseListener(OnPraiseListener listener) {
        this.onPraiseListener = listener;
    }

    // 设置回复留言的监听器
    public void setOnReplyListener(OnReplyListener listener) {
        this.onReplyListener = listener;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public WorkCommentInfo.EntityBean.ResultDataBeanX getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id changes when rows are inserted or removed above it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if(convertView == null) {
            // The row is inflated once with no parent and its holder stored in the tag. Later
            // calls reuse convertView and fetch the holder back from it.
            convertView = View.inflate(mContext, R.layout.item_work_comment_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        final WorkCommentInfo.EntityBean.ResultDataBeanX info = data.get(position);
        if(info != null) {
            ImageLoadUtils.loadHeadImage(mContext, info.getUrl(), holder.image);
            holder.name.setText(info.getCreateName());
            holder.commentTime.setText(DateUtils.formatDate(info.getCreateDate()));
            holder.commentContent.setText(info.getContent());

            /** ------- 一级留言对应的二级子回复 ------- */
            holder.childContainer.removeAllViews();
            // The container was emptied just before this line, because a recycled row still holds
            // the previous comment's reply views, which would otherwise pile up. getComments()
            // must be non-null, or this line throws.
            List<WorkCommentInfo.EntityBean.ResultDataBeanX.CommentsBean.ResultDataBean> resultCommentList = info.getComments().getResultData();
            if(resultCommentList != null && resultCommentList.size() > 0) {
                holder.childContainer.setVisibility(View.VISIBLE);
                for(int i = 0; i < resultCommentList.size(); i++) {
                    final WorkCommentInfo.EntityBean.ResultDataBeanX.CommentsBean.ResultDataBean replyInfo = resultCommentList.get(i);
                    // Each reply inflates a fresh view on every bind, so a comment with 10 replies
                    // inflates 10 views each time its row is shown.
                    View childView = LayoutInflater.from(mContext).inflate(R.layout.view_comment_child, null);
                    TextView tv_reply_person = ((TextView) childView.findViewById(R.id.tv_reply_person));// 回复者
                    TextView tv_be_reply_person = ((TextView) childView.findViewById(R.id.tv_be_reply_person));// 被回复者
                    TextView tv_reply_content = ((TextView) childView.findViewById(R.id.tv_reply_content));// 回复内容

                    tv_reply_person.setText(replyInfo.getCreateName());
                    // A reply reads as replier, then the replied-to name followed by a full-width
                    // colon, then the content.
                    tv_be_reply_person.setText(replyInfo.getReplyUserName() + "：");
                    tv_reply_content.setText(replyInfo.getContent());
                    // Only the last reply hides its view_line_space separator, so with 3 replies a
                    // divider shows under the first two only.
                    if(i == resultCommentList.size() - 1) {
                        childView.findViewById(R.id.view_line_space).setVisibility(View.GONE);
                    }

                    holder.childContainer.addView(childView);
                }
            }else {
                holder.childContainer.setVisibility(View.GONE);
            }


            /** ------- 点赞 ------- */
            Drawable drawable;
            if(info.isPraise()){
                drawable = mContext.getResources().getDrawable(R.mipmap.ico_dianzan_1);
            }else {
                drawable = mContext.getResources().getDrawable(R.mipmap.ico_dianzan);
            }
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mPraiseView.setCompoundDrawables(drawable, null, null, null);
            // Joining with "" turns the count into a String. setText(int) would instead treat the
            // number as a string resource id.
            holder.mPraiseView.setText("" + info.getPraiseCount());
            holder.mPraiseView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void noDoubleClick(View v) {
                    if(onPraiseListener != null) {
                        // The comment is read from data at tap time, not taken from the captured
                        // info. After setData, a tap reports whatever now sits at this position.
                        onPraiseListener.onPraise(data.get(position));
                    }
                }
            });

            /** ------- 添加评论 ------- */
            holder.mAddCommentView.setText("" + info.getReplyNum());
            holder.mAddCommentView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void noDoubleClick(View v) {
                    if(onReplyListener != null) {
                        onReplyListener.onReply(data.get(position));
                    }
                }
            });


            // The last row hides its divider (INVISIBLE keeps its space) unless that last row is
            // at position 2. With 5 rows, position 4 hides it; with exactly 3 rows, position 2
            // still shows it.
            if(data.size() > 0 && (data.size() - 1) == position) {
                if(position != 2) {
                    holder.mLine.setVisibility(View.INVISIBLE);
                }else {
                    holder.mLine.setVisibility(View.VISIBLE);
                }
            }else {
                holder.mLine.setVisibility(View.VISIBLE);
            }
        }


        return convertView;
    }

    class ViewHolder{
        private View mLine;
        private ImageView image;//图片
        private TextView name;
        private TextView commentTime;
        private TextView commentContent;
        private TextView mPraiseView;
        private TextView mAddCommentView;
        private LinearLayout childContainer;

        public ViewHolder(View itemView) {
            mLine = (View) itemView.findViewById(R.id.v_line);
            image = (ImageView) itemView.findViewById(R.id.iv_comment_head);
            name = (TextView) itemView.findViewById(R.id.tv_comment_user_name);
            commentTime = (TextView) itemView.findViewById(R.id.tv_comment_time);
            commentContent = (TextView) itemView.findViewById(R.id.tv_comment_text);
            mPraiseView = (TextView) itemView.findViewById(R.id.tv_comment_praise);
            mAddCommentView = (TextView) itemView.findViewById(R.id.tv_work_add_comment);
            childContainer = (LinearLayout) itemView.findViewById(R.id.ll_comment_child_container);
        }
    }

    /**
     * 点赞监听器
     */
    public interface OnPraiseListener{
        void onPraise(WorkCommentInfo.EntityBean.ResultDataBeanX info);
    }

    /**
     * 回复监听器
     */
    public interface OnReplyListener{
        void onReply(WorkCommentInfo.EntityBean.ResultDataBeanX info);
    }
}
