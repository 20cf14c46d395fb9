/*
 * Feeds banner images to a home-page pager, one ImageView per banner entry in mList. Each page
 * view is taken from mItemViewSparseArray when already cached, or inflated otherwise. It then gets
 * the shared banner size, an image or an empty URI, and a click handler that forwards the page
 * position to listener.
 */
package com.xk.maker.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanmerio.base.utils.ImageLoadUtils;
import com.lanmerio.base.utils.ScreenUtils;
import com.xk.maker.R;
import com.xk.maker.model.bean.BannerInfo;

import java.util.List;

public class HomeTopBannerAdapter extends HomePagerAdapter<BannerInfo.AppendInfoBean.ListBean> {

    public HomeTopBannerAdapter(Context mContext, List<BannerInfo.AppendInfoBean.ListBean> mList) {
        super(mContext, mList);
    }


    @Override
    public View getItemView(ViewGroup container, final int position) {
        ImageView itemView;
        // A view cached at this position is reused; otherwise a fresh ImageView is inflated
        // without attaching it to the container.
        if (mItemViewSparseArray.get(position) == null) {
            itemView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.view_home_banner_imageview, container, false);
        } else {
            itemView = (ImageView) mItemViewSparseArray.get(position);
        }
        // Size is computed once and kept in the inherited layoutParams field; height is 37% of
        // screen width, e.g. 1080 px wide gives round(399.6) = 400 px.
        if (layoutParams == null) {
            int height = Math.round(ScreenUtils.getScreenWidth() * 0.37f);
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            itemView.setLayoutParams(layoutParams);
        }

        // An empty or null URL sets Uri.EMPTY instead of loading.
        if (TextUtils.isEmpty(mList.get(position).getImageUrl())) {
            itemView.setImageURI(Uri.EMPTY);
        } else {
            ImageLoadUtils.loadImage(mContext, mList.get(position).getImageUrl(), itemView);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click with a null parent and id 0, so the receiver can rely only on
                // the view and position.
                listener.onItemClick(null,v,position,0);
            }
        });
        return itemView;
    }


}
