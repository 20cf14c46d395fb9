package com.xk.maker.aliOSS;

import android.os.Handler;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.xk.maker.model.bean.competition.UploadFileInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Uploads a batch of local files to an OSS bucket, one after another on a background thread.
 * When all are stored, the caller's handler gets message {@code what} with obj = the
 * List<UploadFileInfo> in the order of the paths (resourceId = the object's URL, name = the local
 * file name, sort = the position "0", "1", ...). If any file fails, obj is null.
 */
public class BatchUploadSamples {
    private static final String TAG = "BatchUploadSamples";

    private final OSS oss;
    private final String bucketName;
    private final List<String> pathList;
    private final Handler handler;
    private final int what;

    public BatchUploadSamples(OSS oss, String bucketName, List<String> pathList, Handler handler, int what) {
        this.oss = oss;
        this.bucketName = bucketName;
        this.pathList = new ArrayList<>(pathList);
        this.handler = handler;
        this.what = what;
    }

    public void upload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.obtainMessage(what, uploadAll()).sendToTarget();
            }
        }, TAG).start();
    }

    /** The uploaded files' info, or null when one of them could not be stored. */
    private List<UploadFileInfo> uploadAll() {
        List<UploadFileInfo> result = new ArrayList<>();
        for (int i = 0; i < pathList.size(); i++) {
            String path = pathList.get(i);
            String objectKey = newObjectKey(path);
            try {
                PutObjectResult putResult = oss.putObject(new PutObjectRequest(bucketName, objectKey, path));
                Log.i(TAG, "uploaded " + path + " -> " + objectKey + " (" + putResult.getStatusCode() + ")");
            } catch (ClientException e) {
                Log.e(TAG, "upload failed: " + path, e);
                return null;
            } catch (ServiceException e) {
                Log.e(TAG, "upload refused (" + e.getStatusCode() + "): " + path, e);
                return null;
            }
            UploadFileInfo info = new UploadFileInfo();
            info.resourceId = oss.presignPublicObjectURL(bucketName, objectKey);
            info.name = getFileName(path);
            info.sort = String.valueOf(i);
            result.add(info);
        }
        return result;
    }

    /** The last part of a path, e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg". */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** A new unique object name that keeps the file's extension, e.g. "3f2a...c1.jpg". */
    private static String newObjectKey(String path) {
        String name = getFileName(path);
        String extension = "";
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            extension = name.substring(dot).toLowerCase(Locale.US);
        }
        return UUID.randomUUID().toString().replace("-", "") + extension;
    }
}
