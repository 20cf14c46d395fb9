// Small stand-in for the Phoenix picker library's entry point, written for this project:
// with() starts the options of a pick; result() turns the picked Uris into local files, through the
// app's FileUtils.getPath for content:// Uris, with the context remembered when the pick started.
package com.guoxiaoxing.phoenix.picker;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.xk.maker.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

public final class Phoenix {
    private static Context sAppContext;

    private Phoenix() {
    }

    public static PhoenixOption with() {
        return new PhoenixOption();
    }

    /** Keeps the application context, needed later to read content:// picks. */
    public static void remember(Context context) {
        sAppContext = context.getApplicationContext();
    }

    /**
     * The picked media in the result Intent of a pick (one per Uri, in order). A file:// Uri gives
     * its own path; a content:// Uri the file behind it or a copy in the cache dir. Unreadable Uris
     * are left out.
     */
    public static List<MediaEntity> result(Intent data) {
        List<MediaEntity> entities = new ArrayList<>();
        if (data == null) {
            return entities;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String path = toLocalPath(uri);
            if (path != null) {
                entities.add(new MediaEntity(path));
            }
        }
        return entities;
    }

    private static String toLocalPath(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        return FileUtils.getPath(sAppContext, uri);
    }
}
