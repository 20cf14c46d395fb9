/*
 * Backs an ExpandableListView of course chapters. Each group is a chapter and its children are the
 * entries of that chapter's section list. Group rows show "第…章" with the chapter number converted
 * by NumUtils, the chapter name, an expand or collapse icon, and a separator for every chapter but
 * the first. Child rows show "课时n" and the section name, and reuse views through a tagged holder.
 * setData swaps in a new chapter list and refreshes the whole widget.
 */
package com.xk.maker.adapter.course;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmerio.base.utils.NumUtils;
import com.xk.maker.R;
import com.xk.maker.model.bean.course.CourseCatalogueInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程目录列表适配器
 */

public class CourseCatalogueListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Starts empty so counts work before setData. setData may later store null, which the count
     * methods treat as no groups.
     */
    private List<CourseCatalogueInfo.EntityBean.ResultDataBean> mGroupList = new ArrayList<>();

    public CourseCatalogueListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list reference rather than copying it, then notifies so the list redraws.
     */
    public void setData(List<CourseCatalogueInfo.EntityBean.ResultDataBean> resultList) {
        mGroupList = resultList;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mGroupList == null ? 0 : mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when there are no groups or the position is past the end. Otherwise it returns
        // the size of that chapter's section list.
        return (mGroupList == null || mGroupList.size() <= groupPosition
                || mGroupList.size() == 0) ?
                0 : mGroupList.get(groupPosition).getCourseHourSectionList().size();
    }

    @Override
    public CourseCatalogueInfo.EntityBean.ResultDataBean getGroup(int i) {
        return mGroupList.get(i);
    }

    @Override
    public CourseCatalogueInfo.EntityBean.ResultDataBean.CourseHourSectionListBean getChild(int groupPosition,
                                                                                            int childPosition) {
        return mGroupList.get(groupPosition).getCourseHourSectionList().get(childPosition);
    }

    /**
     * Group and child ids are just positions. That matches hasStableIds returning false, because
     * ids shift whenever the data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new group view is inflated on every call and convertView is not reused, so no state
        // carries over between chapters.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_course_catalogue_group, null);
        CourseCatalogueInfo.EntityBean.ResultDataBean groupBean = getGroup(groupPosition);

        TextView num = (TextView) view.findViewById(R.id.tv_catalogue_item_num);
        // The chapter number is one-based. Group 0 is rendered as "第" plus
        // NumUtils.NumberToString(1) plus "章".
        num.setText(String.format("第%s章", NumUtils.NumberToString(groupPosition + 1)));


        final ImageView ivstate = (ImageView) view.findViewById(R.id.iv_image_state);
        // The icon reflects the expansion state the list passes in, so it changes each time a
        // chapter is opened or closed.
        if (isExpanded) {
            ivstate.setBackground(mContext.getResources().getDrawable(R.mipmap.menu_ico_shouqi));
        } else {
            ivstate.setBackground(mContext.getResources().getDrawable(R.mipmap.menu_ico_zhankai));
        }

        // An empty name leaves the freshly inflated layout's default text in place.
        if (!TextUtils.isEmpty(groupBean.getName())) {
            TextView name = (TextView) view.findViewById(R.id.tv_catalogue_item_name);
            name.setText(groupBean.getName());
        }

        // Hides the separator above the first chapter only.
        if (groupPosition == 0) {
            view.findViewById(R.id.v_line).setVisibility(View.GONE);

        } else {
            view.findViewById(R.id.v_line).setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CatalogueChildHolder holder = null;
        // Inflates and tags a holder only for new views. Recycled views bring their holder back
        // through getTag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_course_catalogue_child, null);
            holder = new CatalogueChildHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (CatalogueChildHolder) convertView.getTag();
        }
        CourseCatalogueInfo.EntityBean.ResultDataBean.CourseHourSectionListBean item = getChild(groupPosition, childPosition);

        // Lesson numbers restart in every chapter. Child 2 of any group shows "课时3".
        holder.num.setText(String.format("课时%d", childPosition + 1));

        if (!TextUtils.isEmpty(item.getName())) {
            holder.name.setText(item.getName());
        } else {
            holder.name.setText("");
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds a child row's views, looked up once when the row is inflated.
     */
    class CatalogueChildHolder {
        private ImageView state;
        private TextView num;
        private TextView name;

        public CatalogueChildHolder(View itemView) {
            state = (ImageView) itemView.findViewById(R.id.iv_state);
            num = (TextView) itemView.findViewById(R.id.tv_num);
            name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
