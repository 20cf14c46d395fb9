/*
 * Supplies banner pages for a work's detail screen, one image per WorkResourceBean, on top of
 * HomePagerAdapter, whose inherited fields this class uses directly. getItemView reuses a view
 * cached for the position when there is one, otherwise inflates a new image view, then loads the
 * resource image and wires the tap.
 */
package com.xk.maker.adapter.works;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanmerio.base.utils.ImageLoadUtils;
import com.lanmerio.base.utils.ScreenUtils;
import com.xk.maker.R;
import com.xk.maker.adapter.HomePagerAdapter;
import com.xk.maker.model.bean.works.WorkDetailsInfo;

import java.util.List;

public class WorkDetailBannerAdapter extends HomePagerAdapter<WorkDetailsInfo.EntityBean.WorkResourceBean> {


    public WorkDetailBannerAdapter(Context mContext, List<WorkDetailsInfo.EntityBean.WorkResourceBean> mList) {
        super(mContext, mList);
    }

    @Override
    public View getItemView(ViewGroup container, final int position) {
        ImageView itemView;
        // A cached view is reused as it is; otherwise a new ImageView is inflated against the
        // container without being attached to it.
        if (mItemViewSparseArray.get(position) == null) {
            itemView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.view_home_banner_imageview, container, false);
        } else {
            itemView = (ImageView) mItemViewSparseArray.get(position);
        }

        /**
         *  设置宽高
         */
        if (layoutParams == null) {
            // The 200 dp height is converted to pixels, and the params are built only while the
            // shared field is still null.
            int height = (int) ScreenUtils.dpi2Px(200);
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            itemView.setLayoutParams(layoutParams);
        }

        ImageLoadUtils.loadImage(mContext, mList.get(position).getResourceId(), itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps report the page position with a null parent view and an id of 0.
                listener.onItemClick(null, v, position, 0);
            }
        });


        return itemView;
    }

}
