/*
 * Shows registration-step schools in a BaseListAdapter, putting each School's name into the row's
 * tv_str text view.
 */
package com.xk.maker.adapter;

import android.content.Context;

import com.lanmerio.base.listview.BaseListAdapter;
import com.lanmerio.base.listview.BaseListHolder;
import com.xk.maker.R;
import com.xk.maker.ui.view.login.register.RegisterStep2Fragment;

import java.util.List;

/**
 * Title: MySchoolListAdapter
 */
public class MySchoolListAdapter extends BaseListAdapter<RegisterStep2Fragment.School> {

    public MySchoolListAdapter(Context context, int itemLayoutRes, List<RegisterStep2Fragment.School> list) {
        super(context, itemLayoutRes, list);
    }

    /**
     * Only the school name is bound; other School fields are not shown here.
     */
    @Override
    public void onBindViewHolder(BaseListHolder holder, int position) {
        RegisterStep2Fragment.School school = list.get(position);
        holder.getTextView(R.id.tv_str).setText(school.getSchoolName());
    }
}
