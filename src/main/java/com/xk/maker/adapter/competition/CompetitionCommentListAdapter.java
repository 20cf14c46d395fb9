/*
 * Backs a ListView of competition comments, each row showing the author's avatar, name, time and
 * text, plus nested replies, a praise button and a reply count. Callers fill data through setData
 * or addData, then must notify the list themselves because neither method does. getView recycles
 * rows through a tag-stored ViewHolder and rebuilds the reply list on every bind. The praise icon
 * comes from each bean's own flag unless mPraiseMap holds an entry for that comment id. Taps on
 * praise or reply are passed to the optional listeners with the bean at the row's position.
 */
package com.xk.maker.adapter.competition;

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
import com.xk.maker.model.bean.competition.CompetitionCommentInfo;
import com.xk.maker.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Title: CompetitionCommentListAdapter
 */
public class CompetitionCommentListAdapter extends BaseAdapter {
    private List<CompetitionCommentInfo.EntityBean.ResultDataBean> data;
    private Context mContext;
    private OnPraiseListener onPraiseListener;
    private OnReplyListener onReplyListener;
    /**
     * Per-comment override of praise state keyed by comment id; an entry wins over the bean's
     * isPraise when choosing the icon.
     */
    private Map<String,Boolean> mPraiseMap = new HashMap<>();

    public CompetitionCommentListAdapter(Context context) {
        mContext = context;
        data = new ArrayList<>();
    }

    /**
     * Replaces all rows with list, which must be non-null because addAll throws on null. A null
     * praiseMap keeps the previous map.
     */
    public void setData(List<CompetitionCommentInfo.EntityBean.ResultDataBean> list,Map<String,Boolean> praiseMap) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (praiseMap != null) {
            mPraiseMap = praiseMap;
        }
        data.clear();
        data.addAll(list);
    }

    /**
     * Appends a page of comments; a null or empty list is ignored.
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

    public void setOnPraiseListener(OnPraiseListener listener) {
        this.onPraiseListener = listener;
    }

    public void setOnReplyListener(OnReplyListener listener) {
        this.onReplyListener = listener;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public CompetitionCommentInfo.EntityBean.ResultDataBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row stores its holder in the view tag so later binds of a recycled row skip the
        // findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_work_comment_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CompetitionCommentInfo.EntityBean.ResultDataBean info = data.get(position);
        if (info != null) {
            ImageLoadUtils.loadHeadImage(mContext, info.getUrl(), holder.image);
            holder.name.setText(info.getUserName());
            holder.commentTime.setText(DateUtils.formatDate(info.getCreateDate()));
            holder.commentContent.setText(info.getContent());
            // Recycled rows still hold the previous comment's replies, so the container is emptied
            // before rebuilding.
            holder.childContainer.removeAllViews();
            // getComments() must be non-null; only its result list may be null or empty, which
            // hides the container.
            List<CompetitionCommentInfo.EntityBean.ResultDataBean.CommentsBean.ResultData> resultCommentList = info.getComments().getResultData();
            if (resultCommentList != null && resultCommentList.size() > 0) {
                holder.childContainer.setVisibility(View.VISIBLE);
                for (int i = 0; i < resultCommentList.size(); i++) {
                    CompetitionCommentInfo.EntityBean.ResultDataBean.CommentsBean.ResultData replyInfo = resultCommentList.get(i);
                    View childView = LayoutInflater.from(mContext).inflate(R.layout.view_comment_child, null);
                    ((TextView) childView.findViewById(R.id.tv_reply_person)).setText(replyInfo.getUserName());
                    ((TextView) childView.findViewById(R.id.tv_be_reply_person)).setText(info.getUserName() + "：");
                    ((TextView) childView.findViewById(R.id.tv_reply_content)).setText(replyInfo.getContent());
                    // The separator is hidden under the last reply only.
                    if (i == resultCommentList.size() - 1) {
                        childView.findViewById(R.id.view_line_space).setVisibility(View.GONE);
                    }
                    holder.childContainer.addView(childView);
                }
            } else {
                holder.childContainer.setVisibility(View.GONE);
            }

            // Default icon follows the bean's flag; the map check below can replace it, e.g.
            // isPraise false but mPraiseMap[id] = true gives the filled icon.
            Drawable drawable = info.isPraise() ?
                    mContext.getResources().getDrawable(R.mipmap.ico_dianzan_1)
                    : mContext.getResources().getDrawable(R.mipmap.ico_dianzan);

            if (mPraiseMap.containsKey(info.getId())) {
                if (mPraiseMap.get(info.getId())) {
                    drawable = mContext.getResources().getDrawable(R.mipmap.ico_dianzan_1);
                }else{
                    drawable = mContext.getResources().getDrawable(R.mipmap.ico_dianzan);
                }
            }
            // setCompoundDrawables draws using the drawable's bounds, so they are set to its
            // intrinsic minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mPraiseView.setCompoundDrawables(drawable, null, null, null);
            // The count comes from the bean and is not adjusted by mPraiseMap.
            holder.mPraiseView.setText("" + info.getPraiseCount());
            holder.mPraiseView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void noDoubleClick(View v) {
                    if (onPraiseListener != null) {
                        // The bean is re-read from data when tapped, using the position captured
                        // at bind time.
                        onPraiseListener.onPraise(data.get(position));
                    }
                }
            });
            holder.mAddCommentView.setText("" + info.getReplyNum());
            holder.mAddCommentView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void noDoubleClick(View v) {
                    if (onReplyListener != null) {
                        onReplyListener.onReply(data.get(position));
                    }
                }
            });

            // The divider is hidden only on the last row, unless that row is position 2. With 2
            // rows, row 1 hides it; with 3 rows, row 2 keeps it visible.
            if (data.size() > 0 && data.size() - 1 == position && position != 2) {
                holder.mLine.setVisibility(View.INVISIBLE);
            } else {
                holder.mLine.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Receives the comment whose praise button was tapped.
     */
    public interface OnPraiseListener {
        void onPraise(CompetitionCommentInfo.EntityBean.ResultDataBean model);
    }

    /**
     * Receives the comment whose reply counter was tapped.
     */
    public interface OnReplyListener {
        void onReply(CompetitionCommentInfo.EntityBean.ResultDataBean model);
    }

    /**
     * Caches the row's child views, looked up once when the row is inflated.
     */
    class ViewHolder {
        private View mLine;
        private ImageView image;
        private TextView name;
        private TextView commentTime;
        private TextView commentContent;
        private TextView mPraiseView;
        private TextView mAddCommentView;
        private LinearLayout childContainer;

        public ViewHolder(View itemView) {
            mLine = itemView.findViewById(R.id.v_line);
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
