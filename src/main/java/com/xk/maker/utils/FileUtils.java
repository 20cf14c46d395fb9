/*
 * Turns a Uri from a file picker into a path the app can open as a plain File. getPath tries three
 * sources in order: the Uri's own path for file Uris, then a path worked out from a
 * documents-provider id or from the provider's _data column, and finally a copy of the content
 * stream into the cache folder. getFileType reads the extension off whatever path comes back.
 * Every cursor and stream opened here is closed in a finally block, and query or copy failures are
 * logged rather than thrown.
 */
package com.xk.maker.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Local paths for picked files.
 */
public class FileUtils {

    private static final String TAG = "FileUtils";
    /** Sub-folder of the app cache that receives copies of picked content. */
    private static final String PICKED_DIR = "picked_files";

    private FileUtils() {
    }

    /**
     * A readable local file path for a Uri returned by a picker. A file:// Uri gives its path. A
     * content:// Uri gives the file behind it when that can be found and read (external storage
     * documents, or the provider's _data column); otherwise the content is copied into the app's
     * cache folder, under its display name, and the copy's path is returned. Returns null when
     * nothing can be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated like a file Uri, so a bare path such as "/sdcard/a.mp4"
        // parsed as a Uri comes back unchanged.
        if (scheme == null || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        // Other schemes, such as http, have no local file, so they end here before any provider
        // query is made.
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            return null;
        }
        String path = null;
        // Document Uris exist only from API 19 on. getDocumentPath falls back to the _data column
        // for authorities it does not know.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DocumentsContract.isDocumentUri(context, uri)) {
            path = getDocumentPath(context, uri);
        } else {
            path = getDataColumn(context, uri, null, null);
        }
        // A path is used only if it names a readable regular file. A provider may report a _data
        // path the app cannot open, and then the content is copied instead.
        if (isReadableFile(path)) {
            return path;
        }
        return copyToCache(context, uri);
    }

    /**
     * The extension of path with its dot, in lower case, e.g. ".mp4"; "" when there is none.
     */
    public static String getFileType(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        // dot < slash means the last dot belongs to a folder name. For example, "/a.b/file" gives
        // "" rather than ".b/file".
        if (dot < 0 || dot < slash) {
            return "";
        }
        return path.substring(dot).toLowerCase(Locale.US);
    }

    private static String getDocumentPath(Context context, Uri uri) {
        String authority = uri.getAuthority();
        String docId = DocumentsContract.getDocumentId(uri);
        if ("com.android.externalstorage.documents".equals(authority)) {
            // docId is "<volume>:<relative path>"; only the primary volume has a known root.
            String[] split = docId.split(":", 2);
            if (split.length == 2 && "primary".equalsIgnoreCase(split[0])) {
                // For example, docId "primary:DCIM/a.jpg" gives the external storage root plus
                // "/DCIM/a.jpg". Other volumes fall through to the _data query at the end.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        } else if ("com.android.providers.media.documents".equals(authority)) {
            // docId is "<type>:<media id>".
            String[] split = docId.split(":", 2);
            if (split.length == 2) {
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null) {
                    // For example, docId "image:42" queries the images table for the row whose _id
                    // is 42.
                    return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            }
        } else if ("com.android.providers.downloads.documents".equals(authority)) {
            // Download ids with the raw: prefix carry the file path itself, so the four prefix
            // characters are cut off.
            if (docId != null && docId.startsWith("raw:")) {
                return docId.substring(4);
            }
        }
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    selection, selectionArgs, null);
            // Only the first row is read, and only the one projected column.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // Providers without a _data column may throw here; the copy fallback handles them.
            Log.w(TAG, "no _data for " + uri + ": " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static boolean isReadableFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.canRead();
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = getDisplayName(context, uri);
        // When neither the provider nor the Uri yields a name, a time-based name is used instead.
        if (TextUtils.isEmpty(name)) {
            name = "file_" + System.currentTimeMillis();
        }
        // A name containing slashes becomes a single file name inside the picked folder instead of
        // a sub-path.
        name = name.replace('/', '_');
        File dir = new File(context.getCacheDir(), PICKED_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // A file of the same name from an earlier pick is overwritten, because FileOutputStream
        // truncates it on open.
        File target = new File(dir, name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return target.getAbsolutePath();
        } catch (Exception e) {
            Log.w(TAG, "copy of " + uri + " failed: " + e.getMessage());
            // The partly written copy is removed so that a failed copy does not leave a broken
            // file under that name.
            target.delete();
            return null;
        } finally {
            // Both streams are closed here on success and on failure alike. out is still null if
            // openInputStream threw or returned null, and closeQuietly skips null.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static String getDisplayName(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "no display name for " + uri + ": " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Without a display name, the last segment of the Uri path serves as the name. That
        // segment may be null, in which case copyToCache uses its time-based name.
        return uri.getLastPathSegment();
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do
            }
        }
    }
}
