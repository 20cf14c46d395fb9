/*
 * Supplies one ImageView page per string in the base class's mList and loads each string with
 * ImageLoadUtils. A page reuses the view cached in mItemViewSparseArray for its position when
 * there is one, and otherwise inflates a new ImageView. A click reports the page position to the
 * base class's listener.
 */
package com.xk.maker.adapter.competition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanmerio.base.utils.ImageLoadUtils;
import com.lanmerio.base.utils.ScreenUtils;
import com.xk.maker.R;
import com.xk.maker.adapter.HomePagerAdapter;

import java.util.List;

public class CompetitionWorksDetailBannerAdapter extends HomePagerAdapter<String> {

    public CompetitionWorksDetailBannerAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public View getItemView(ViewGroup container, final int position) {
        ImageView itemView;
        if (mItemViewSparseArray.get(position) == null) {
            itemView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.view_home_banner_imageview, container, false);
        } else {
            itemView = (ImageView) mItemViewSparseArray.get(position);
        }
        // The 200dp-high layout params are built once and kept in the shared layoutParams field.
        // They are applied only to the view built while that field is still null.
        if (layoutParams == null) {
            int height = (int)ScreenUtils.dpi2Px(200f);
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
            itemView.setLayoutParams(layoutParams);
        }

        ImageLoadUtils.loadImage(mContext, mList.get(position), itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the AdapterView-style callback with a null parent and an id of 0, so the
                // receiver can rely only on the view and the position.
                listener.onItemClick(null, v, position, 0);
            }
        });
        return itemView;
    }
}
