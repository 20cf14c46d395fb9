/*
 * The holder stores itself as the row's tag, which is how BaseListAdapter gets it back from a
 * recycled row. Each child view is found once per row.
 */
package com.lanmerio.base.listview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表项 ViewHolder: keeps the row view and caches its child views by id.
 */
public class BaseListHolder {

    private final View mConvertView;
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseListHolder(View convertView) {
        mConvertView = convertView;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return mConvertView;
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // Storing a null result reads back as null, so an id that is absent from the row is
            // searched again on every call.
            mViews.put(viewId, view);
        }
        return view;
    }

    public TextView getTextView(int viewId) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return (TextView) getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return (ImageView) getView(viewId);
    }
}
