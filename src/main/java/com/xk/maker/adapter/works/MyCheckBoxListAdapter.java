/*
 * Backs a list of strings, each row with a checkbox, and keeps the checked state per row position
 * apart from the views. Callers ask isSelected whether anything is ticked, or ask
 * getSelectIndexList for the ticked positions in ascending order.
 */
package com.xk.maker.adapter.works;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lanmerio.base.listview.BaseListAdapter;
import com.lanmerio.base.listview.BaseListHolder;
import com.xk.maker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCheckBoxListAdapter extends BaseListAdapter<String> {
    /**
     * Maps row position to checked state. The constructor seeds one false entry per item, so the
     * keys run from 0 to n-1.
     */
    private HashMap<Integer, Boolean> mCheckMap = new HashMap<>();

    public MyCheckBoxListAdapter(Context context, int layoutId, List<String> list) {
        super(context, layoutId, list);

        mCheckMap.clear();
        for (int i = 0; i < list.size(); i++) {
            mCheckMap.put(i, false);
        }
    }

    public HashMap<Integer, Boolean> getmCheckMap() {
        return mCheckMap;
    }

    @Override
    public void onBindViewHolder(BaseListHolder holder, final int position) {
        holder.getTextView(R.id.tv_str).setText(list.get(position));

        CheckBox cb_view = (CheckBox) holder.getView(R.id.cb_view);
        // The listener is detached before setChecked. Otherwise a recycled checkbox's old listener
        // would write this row's restored state into the entry of the row it showed before.
        cb_view.setOnCheckedChangeListener(null);
        cb_view.setChecked(Boolean.TRUE.equals(mCheckMap.get(position)));
        cb_view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCheckMap.put(position, isChecked);
            }
        });
    }

    // 是否有选中的项
    public boolean isSelected() {
        for (int i = 0; i < mCheckMap.size(); i++) {
            // Unboxing relies on every key from 0 to size-1 being present, as the constructor
            // seeds them.
            if (mCheckMap.get(i)) {
                return true;
            }
        }

        return false;
    }

    // 获取选中的下标
    public List<Integer> getSelectIndexList() {
        List<Integer> mSelectIndexList = new ArrayList<>();
        for (int i = 0; i < mCheckMap.size(); i++) {
            // For example, with five items and rows 1 and 3 ticked, the result is [1, 3].
            if (mCheckMap.get(i)) {
                mSelectIndexList.add(i);
            }
        }

        return mSelectIndexList;
    }
}
