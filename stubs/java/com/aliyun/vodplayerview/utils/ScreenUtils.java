// Small stand-in for the Aliyun player UI module (com.aliyun.vodplayerview), written for this
// project: screen size helper.
package com.aliyun.vodplayerview.utils;

import android.content.Context;

public class ScreenUtils {
    /** Current screen width in pixels. */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
