/*
 * Loads remote images into ImageViews through Glide, either plainly with a default placeholder or
 * shown as a circle. loadHeadImage only fixes the placeholder and delegates to loadRoundImage,
 * whose custom target wraps each decoded bitmap in a circular drawable. Plain loads first pass the
 * URL through convert, which drops any query string; round loads use the URL unchanged.
 */
package com.lanmerio.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.lanmerio.base.R;

public class ImageLoadUtils {

    public static void loadImage(Context context, String imageUrl, ImageView imageView) {
        // The URL goes through convert first, so null becomes an empty string and "a.jpg?v=2"
        // loads as "a.jpg".
        Glide.with(context)
                .load(convert(imageUrl))
                .placeholder(R.drawable.img_morentu)
                .dontAnimate()
                .dontTransform()
                .into(imageView);
    }

    /**
     * 在线资源加载头像
     *
     * @param context
     * @param imageUrl
     * @param imageView
     */
    public static void loadHeadImage(Context context, String imageUrl, ImageView imageView) {
        loadRoundImage(context, imageUrl, imageView, R.drawable.wode_img_touxiang);
    }

    /**
     * 在线资源圆图加载
     *
     * @param context
     * @param imageUrl
     * @param imageView
     * @param imageResId
     */
    public static void loadRoundImage(Context context, String imageUrl, ImageView imageView, int imageResId) {
        // The URL is loaded as given, without convert, so a query string stays part of the
        // request.
        Glide.with(context)
                .load(imageUrl)
                .asBitmap()
                .centerCrop()
                .placeholder(imageResId)
                .dontAnimate()
                .dontTransform()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Overriding setResource replaces the target's default of setting the raw
                        // bitmap; setCircular(true) rounds the drawable into a circle.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * 转化imageUrl
     *
     * @param imageUrl
     * @return
     */
    public static String convert(String imageUrl) {
        // Keeps the text before the first '?' only when that '?' is past index 0: "x/a.png?t=1"
        // gives "x/a.png", while "?t=1" comes back whole; null or empty gives "".
        if (!TextUtils.isEmpty(imageUrl)) {
            if (imageUrl.contains("?") && imageUrl.indexOf("?") > 0) {
                imageUrl = imageUrl.substring(0, imageUrl.indexOf("?"));
            }
        } else {
            imageUrl = "";
        }
        return imageUrl;
    }
}
