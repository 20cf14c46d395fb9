// Small stand-in for the Phoenix picker library's option builder, written for this project:
// start() opens the system picker (ACTION_GET_CONTENT) for images or videos.
package com.guoxiaoxing.phoenix.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.Log;

import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;

public class PhoenixOption {
    private static final String TAG = "Phoenix";

    public static final int THEME_DEFAULT = 0xff1e88e5;

    private int theme = THEME_DEFAULT;
    private int fileType = MimeType.ofImage();
    private int maxPickNumber = 1;
    private int minPickNumber = 0;
    private int spanCount = 4;
    private boolean enablePreview;
    private boolean enableCamera;
    private boolean enableAnimation;
    private boolean enableCompress;
    private int compressPictureFilterSize;
    private int compressVideoFilterSize;
    private int thumbnailHeight;
    private int thumbnailWidth;
    private boolean enableClickSound;
    private int videoFilterTime;
    private int mediaFilterSize;

    public PhoenixOption theme(int theme) {
        this.theme = theme;
        return this;
    }

    public PhoenixOption fileType(int fileType) {
        this.fileType = fileType;
        return this;
    }

    public PhoenixOption maxPickNumber(int maxPickNumber) {
        this.maxPickNumber = maxPickNumber;
        return this;
    }

    public PhoenixOption minPickNumber(int minPickNumber) {
        this.minPickNumber = minPickNumber;
        return this;
    }

    public PhoenixOption spanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public PhoenixOption enablePreview(boolean enablePreview) {
        this.enablePreview = enablePreview;
        return this;
    }

    public PhoenixOption enableCamera(boolean enableCamera) {
        this.enableCamera = enableCamera;
        return this;
    }

    public PhoenixOption enableAnimation(boolean enableAnimation) {
        this.enableAnimation = enableAnimation;
        return this;
    }

    public PhoenixOption enableCompress(boolean enableCompress) {
        this.enableCompress = enableCompress;
        return this;
    }

    public PhoenixOption compressPictureFilterSize(int sizeKb) {
        this.compressPictureFilterSize = sizeKb;
        return this;
    }

    public PhoenixOption compressVideoFilterSize(int sizeKb) {
        this.compressVideoFilterSize = sizeKb;
        return this;
    }

    public PhoenixOption thumbnailHeight(int thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
        return this;
    }

    public PhoenixOption thumbnailWidth(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
        return this;
    }

    public PhoenixOption enableClickSound(boolean enableClickSound) {
        this.enableClickSound = enableClickSound;
        return this;
    }

    public PhoenixOption videoFilterTime(int videoFilterTime) {
        this.videoFilterTime = videoFilterTime;
        return this;
    }

    public PhoenixOption mediaFilterSize(int mediaFilterSize) {
        this.mediaFilterSize = mediaFilterSize;
        return this;
    }

    /**
     * Opens the system picker from the given activity (or a context wrapping one); the picked
     * Uris come back to its onActivityResult under requestCode, to be read with Phoenix.result.
     * type is the pick mode; 1 (pick media) is the only one.
     */
    public void start(Context context, int type, int requestCode) {
        Activity activity = findActivity(context);
        if (activity == null) {
            Log.e(TAG, "start needs an Activity to return the result to, got " + context);
            return;
        }
        Phoenix.remember(activity);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(MimeType.toContentType(fileType));
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (maxPickNumber > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
