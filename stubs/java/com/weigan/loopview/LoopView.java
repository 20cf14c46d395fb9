// Small stand-in for the LoopView library (com.weigan.loopview), written for this project: a
// scrolling column of text items; tapping one selects it and tells the listener its index.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain tap-to-pick list stands in for the library's wheel, which selects whichever item comes
 * to rest in the middle after a scroll and loops by default; there is also no way here to read or
 * preset the selected index.
 */
public class LoopView extends ScrollView {
    private static final int COLOR_SELECTED = 0xff313131;
    private static final int COLOR_NORMAL = 0xffafafaf;

    private final LinearLayout mColumn;
    private final List<String> mItems = new ArrayList<>();
    private OnItemSelectedListener mListener;
    private int mSelectedIndex = 0;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        mColumn = new LinearLayout(context);
        mColumn.setOrientation(LinearLayout.VERTICAL);
        addView(mColumn, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /** Replaces the items; the first one becomes the selected item (no listener call). */
    public void setItems(List<String> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mSelectedIndex = 0;
        mColumn.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        for (int i = 0; i < mItems.size(); i++) {
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(mItems.get(i));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            mColumn.addView(item, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        refreshItems();
        scrollTo(0, 0);
    }

    private void select(int index) {
        mSelectedIndex = index;
        refreshItems();
        if (mListener != null) {
            mListener.onItemSelected(index);
        }
    }

    private void refreshItems() {
        for (int i = 0; i < mColumn.getChildCount(); i++) {
            TextView item = (TextView) mColumn.getChildAt(i);
            boolean selected = i == mSelectedIndex;
            item.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            item.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            item.setSelected(selected);
        }
    }
}
