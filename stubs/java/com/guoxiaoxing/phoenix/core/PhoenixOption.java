// Small stand-in for the Phoenix picker library's option builder, written for this project:
// start() opens the system picker (ACTION_GET_CONTENT) for images or videos. Only the file type and
// the largest pick count are used; the other options are taken and not kept.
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

    private int fileType = MimeType.ofImage();
    private int maxPickNumber = 1;

    public PhoenixOption theme(int theme) {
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
        return this;
    }

    public PhoenixOption spanCount(int spanCount) {
        return this;
    }

    public PhoenixOption enablePreview(boolean enablePreview) {
        return this;
    }

    public PhoenixOption enableCamera(boolean enableCamera) {
        return this;
    }

    public PhoenixOption enableAnimation(boolean enableAnimation) {
        return this;
    }

    public PhoenixOption enableCompress(boolean enableCompress) {
        return this;
    }

    public PhoenixOption compressPictureFilterSize(int sizeKb) {
        return this;
    }

    public PhoenixOption compressVideoFilterSize(int sizeKb) {
        return this;
    }

    public PhoenixOption thumbnailHeight(int thumbnailHeight) {
        return this;
    }

    public PhoenixOption thumbnailWidth(int thumbnailWidth) {
        return this;
    }

    public PhoenixOption enableClickSound(boolean enableClickSound) {
        return this;
    }

    public PhoenixOption videoFilterTime(int videoFilterTime) {
        return this;
    }

    public PhoenixOption mediaFilterSize(int mediaFilterSize) {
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
