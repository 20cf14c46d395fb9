/*
 * Binds course comments: the avatar through loadHeadImage, the user name, the creation date
 * formatted by DateUtils, the comment text, and the score as stars. setData replaces the base
 * class's list and redraws.
 */
package com.xk.maker.adapter.course;

import android.content.Context;
import android.widget.ImageView;

import com.lanmerio.base.listview.BaseListAdapter;
import com.lanmerio.base.listview.BaseListHolder;
import com.lanmerio.base.utils.ImageLoadUtils;
import com.xk.maker.R;
import com.xk.maker.model.bean.course.CourseCommentInfo;
import com.xk.maker.ui.widget.RatingBar;
import com.xk.maker.utils.DateUtils;

import java.util.List;

/**
 * 课程评论列表适配器
 */

public class CourseCommentAdapter extends BaseListAdapter<CourseCommentInfo.EntityBean.ResultDataBean> {
    /**
     * Stores the caller's list itself in the inherited list field, then refreshes all rows.
     */
    public void setData(List<CourseCommentInfo.EntityBean.ResultDataBean> resultList) {
        list = resultList;
        notifyDataSetChanged();
    }

    public CourseCommentAdapter(Context context, int itemLayoutId, List<CourseCommentInfo.EntityBean.ResultDataBean> list) {
        super(context, itemLayoutId, list);
    }

    @Override
    public void onBindViewHolder(BaseListHolder holder, int position) {
        // No range check, so the position must index an existing comment.
        CourseCommentInfo.EntityBean.ResultDataBean commentItem = list.get(position);
        ImageView iv = holder.getImageView(R.id.iv);
        ImageLoadUtils.loadHeadImage(mContext, commentItem.getUrl(), iv);
        holder.getTextView(R.id.tv_comment_user_name).setText(commentItem.getUserName());
        holder.getTextView(R.id.tv_comment_time).setText(DateUtils.formatDate(commentItem.getCreateDate()));
        holder.getTextView(R.id.tv_comment_text).setText(commentItem.getContent());
        RatingBar rb = (RatingBar) holder.getView(R.id.ratting_bar);
        // The rating bar is made non-clickable, so it only displays the score set by setStar.
        rb.setClickable(false);
        rb.setStar(commentItem.getScore());
    }
}
