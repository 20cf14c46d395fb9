/*
 * Binds course discussion posts with a type tag, title, content, author, date, and browse, praise
 * and reply counts. Content is parsed as HTML when it contains a paragraph tag. mPraiseMap, keyed
 * by post id, picks the filled or plain praise icon. setData replaces the posts and that map
 * together. Taps on the praise and reply counts go to the optional listeners, and nothing happens
 * when a listener is unset.
 */
package com.xk.maker.adapter.course;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.lanmerio.base.listener.NoDoubleClickListener;
import com.lanmerio.base.listview.BaseListAdapter;
import com.lanmerio.base.listview.BaseListHolder;
import com.xk.maker.R;
import com.xk.maker.model.bean.course.CourseDiscussionInfo;
import com.xk.maker.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 讨论列表适配器
 */

public class CourseDiscussionAdapter extends BaseListAdapter<CourseDiscussionInfo.EntityBean.ResultDataBean> {


    /**
     * Receives the post whose praise count was tapped.
     */
    public interface OnPraiseListener {
        void onPraise(CourseDiscussionInfo.EntityBean.ResultDataBean item);
    }

    private OnPraiseListener onPraiseListener;

    public void setOnPraiseListener(OnPraiseListener onPraiseListener) {
        this.onPraiseListener = onPraiseListener;
    }


    /**
     * Receives the post whose reply count was tapped.
     */
    public interface OnReplyListener {
        void onReply(CourseDiscussionInfo.EntityBean.ResultDataBean item);
    }

    private OnReplyListener onReplyListener;

    public void setOnReplyListener(OnReplyListener onReplyListener) {
        this.onReplyListener = onReplyListener;
    }

    /**
     * A post id mapped to true means the post is shown as praised. A missing id or false shows the
     * plain icon. setData must not pass null, because binding calls containsKey on this map.
     */
    private Map<String, Boolean> mPraiseMap = new HashMap<>();

    public CourseDiscussionAdapter(Context context, int itemLayoutId, ArrayList<CourseDiscussionInfo.EntityBean.ResultDataBean> list) {
        super(context, itemLayoutId, list);
    }


    /**
     * Swaps the post list and the praise map in one step so icons and rows stay consistent, then
     * refreshes.
     */
    public void setData(List<CourseDiscussionInfo.EntityBean.ResultDataBean> data, Map<String, Boolean> praiseMap) {
        this.list = data;
        this.mPraiseMap = praiseMap;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(BaseListHolder holder, final int position) {

        final CourseDiscussionInfo.EntityBean.ResultDataBean bean = list.get(position);

        // Only types "1" and "2" restyle the tag. Any other value shows an empty tag.
        holder.getTextView(R.id.tv_item_tag).setText("");
        // Clearing the text and background first keeps a recycled row from showing the previous
        // post's tag.
        holder.getTextView(R.id.tv_item_tag).setBackground(null);
        if (!TextUtils.isEmpty(bean.getDiscussType())) {
            if (bean.getDiscussType().equals("1")) {//综合讨论
                holder.getTextView(R.id.tv_item_tag).setText("综合讨论");
                holder.getTextView(R.id.tv_item_tag).setTextColor(mContext.getResources().getColor(R.color.color_00adff));
                holder.getTextView(R.id.tv_item_tag).setBackground(mContext.getResources().getDrawable(R.drawable.bg_blue_line_r0_shap));
            } else if (bean.getDiscussType().equals("2")) {//教师答疑
                holder.getTextView(R.id.tv_item_tag).setText("教师答疑");
                holder.getTextView(R.id.tv_item_tag).setTextColor(mContext.getResources().getColor(R.color.color_theam));
                holder.getTextView(R.id.tv_item_tag).setBackground(mContext.getResources().getDrawable(R.drawable.bg_red_line_r0_shap));
            }
        }
        holder.getTextView(R.id.tv_item_name).setText(bean.getTitle());
        // Content containing "<p>" is rendered through Html.fromHtml. Anything else is shown as
        // plain text.
        if (bean.getContent().contains("<p>")){
            holder.getTextView(R.id.tv_item_content).setText(Html.fromHtml(bean.getContent()));
        }else {
            holder.getTextView(R.id.tv_item_content).setText(bean.getContent());
        }

        // An empty author name hides the view entirely instead of leaving a blank label.
        if (!TextUtils.isEmpty(bean.getCreateName())) {
            holder.getTextView(R.id.tv_discussion_person_name).setText(bean.getCreateName());
            holder.getTextView(R.id.tv_discussion_person_name).setVisibility(View.VISIBLE);
        } else {
            holder.getTextView(R.id.tv_discussion_person_name).setVisibility(View.GONE);
        }

        holder.getTextView(R.id.tv_create_time).setText(DateUtils.formatDate(bean.getCreateDate()));

        holder.getTextView(R.id.tv_browse_num).setText(getTextNum(bean.getBrowseNum()));

        holder.getTextView(R.id.tv_praise_num).setText(getTextNum(bean.getPraiseNum()));
        holder.getTextView(R.id.tv_reply_num).setText(getTextNum(bean.getReplyNum()));

        // The listener field and the list entry are both read at click time. A listener set after
        // binding still receives taps, and the post comes from the list current at that moment.
        holder.getTextView(R.id.tv_reply_num).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
                if (onReplyListener != null) {
                    onReplyListener.onReply(list.get(position));
                }
            }
        });

        Drawable drawable;
        // containsKey is checked first because get on a missing id returns null, and unboxing that
        // null would throw.
        if (mPraiseMap.containsKey(bean.getId()) && mPraiseMap.get(bean.getId())) {
            drawable = mContext.getResources().getDrawable(R.mipmap.ico_dianzan_1);
        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.ico_dianzan);
        }
        // setCompoundDrawables uses the drawable's own bounds. Without setBounds the icon would
        // have zero size and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.getTextView(R.id.tv_praise_num).setCompoundDrawables(drawable, null, null, null);


        holder.getTextView(R.id.tv_praise_num).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
                if (onPraiseListener != null) {
                    onPraiseListener.onPraise(list.get(position));
                }
            }
        });

    }


    /**
     * Returns the decimal text of num, for example 12 gives "12". setText then shows the number
     * instead of treating the int as a resource id.
     */
    private String getTextNum(int num) {

        return TextUtils.isEmpty(num + "") ? "0" : num + "";
    }
}
