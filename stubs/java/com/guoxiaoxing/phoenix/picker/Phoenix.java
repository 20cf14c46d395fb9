// Small stand-in for the Phoenix picker library's entry point, written for this project:
// with() starts the options of a pick; result() turns the picked Uris into local files.
package com.guoxiaoxing.phoenix.picker;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class Phoenix {
    private static final String TAG = "Phoenix";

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
     * its own path; a content:// Uri is copied into the cache dir. Unreadable Uris are left out.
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
        Context context = appContext();
        if (context == null) {
            Log.e(TAG, "no context to read " + uri);
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        // Each copy gets its own folder, so the file keeps the picked file's own name.
        File dir = new File(new File(context.getCacheDir(), "phoenix"), UUID.randomUUID().toString());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return null;
        }
        File target = new File(dir, displayName(resolver, uri));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "cannot copy " + uri, e);
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static String displayName(ContentResolver resolver, Uri uri) {
        String name = null;
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // Some providers do not answer the query; the Uri itself then names the file.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = "media";
        }
        // Keep only the last segment and no characters that are unsafe in a file name.
        name = name.substring(name.lastIndexOf('/') + 1).replaceAll("[\\\\:*?\"<>|\\x00]", "_");
        return name.isEmpty() || ".".equals(name) || "..".equals(name) ? "media" : name;
    }

    /** The running application (asked fresh each time), else the one remembered by start(). */
    private static Context appContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app instanceof Context) {
                return (Context) app;
            }
        } catch (Exception e) {
            Log.w(TAG, "no current application, using the remembered context");
        }
        return sAppContext;
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing more to do
            }
        }
    }
}
