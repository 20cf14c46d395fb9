// Small stand-in for the Aliyun VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload),
// written for this project. It sends the video, then the cover image if there is one, to the
// app's API server on a background thread:
//   POST {apiBase}vod/upload?name=<file name>, body = the raw file bytes (application/octet-stream)
//   answer {"code":200,"msg":"ok","entity":{"videoId":"...","imageUrl":"..."}}
// apiBase is the app's API setting, NetActionApi.getApiUrl(). The video answer gives the videoId,
// the image answer the imageUrl. No retries; STS credentials are taken and not checked, and
// pause()/resume() do nothing. Callbacks run on the main thread; none are delivered after release().
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.lanmerio.base.net.NetActionApi;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {
    private static final String TAG = "VODSVideoUpload";
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient mHttpClient = new OkHttpClient();
    private volatile boolean mReleased;

    public VODSVideoUploadClientImpl(Context context) {
    }

    @Override
    public void init() {
        mReleased = false;
    }

    @Override
    public void uploadWithVideoAndImg(final VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                runUpload(info, callback);
            }
        }, "vod-upload").start();
    }

    @Override
    public void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expriedTime) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /** No callback is delivered afterwards. */
    @Override
    public void release() {
        mReleased = true;
    }

    private void runUpload(VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        File video = existingFile(info.getVideoPath());
        if (video == null) {
            deliverFailure(callback, "FileNotExist", "video file not found: " + info.getVideoPath());
            return;
        }
        File image = existingFile(info.getImagePath());
        long total = video.length() + (image != null ? image.length() : 0);
        OkHttpClient client = clientFor(info.getVodHttpClientConfig());
        try {
            JSONObject videoEntity = postFile(client, video);
            // Progress arrives only once per whole file, after the video and again after the
            // image. The Aliyun SDK instead reports progress repeatedly while a file is still
            // being sent.
            deliverProgress(callback, video.length(), total);
            final String videoId = videoEntity.optString("videoId", "");
            String imageUrl = videoEntity.optString("imageUrl", "");
            if (image != null) {
                JSONObject imageEntity = postFile(client, image);
                deliverProgress(callback, total, total);
                imageUrl = imageEntity.optString("imageUrl", imageUrl);
            }
            final String finalImageUrl = imageUrl;
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onUploadSucceed(videoId, finalImageUrl);
                }
            });
        } catch (IOException e) {
            Log.e(TAG, "upload failed: " + e);
            deliverFailure(callback, "NetworkError", e.getMessage() != null ? e.getMessage() : e.toString());
        } catch (UploadException e) {
            Log.e(TAG, "upload failed: " + e.code + " " + e.getMessage());
            deliverFailure(callback, e.code, e.getMessage());
        }
    }

    /** Sends one file; returns the answer's entity. */
    private JSONObject postFile(OkHttpClient client, File file) throws IOException, UploadException {
        HttpUrl base = HttpUrl.parse(NetActionApi.getApiUrl() + "vod/upload");
        if (base == null) {
            throw new UploadException("InvalidUrl", "bad API address: " + NetActionApi.getApiUrl());
        }
        HttpUrl url = base.newBuilder().addQueryParameter("name", file.getName()).build();
        Request request = new Request.Builder().url(url).post(RequestBody.create(OCTET_STREAM, file)).build();
        Response response = client.newCall(request).execute();
        try {
            ResponseBody responseBody = response.body();
            String text = responseBody != null ? responseBody.string() : "";
            if (!response.isSuccessful()) {
                throw new UploadException(String.valueOf(response.code()), "HTTP " + response.code() + " " + text);
            }
            JSONObject json;
            try {
                json = new JSONObject(text);
            } catch (JSONException e) {
                throw new UploadException("InvalidResponse", "not JSON: " + text);
            }
            int code = json.optInt("code", -1);
            if (code != 200) {
                throw new UploadException(String.valueOf(code), json.optString("msg", ""));
            }
            JSONObject entity = json.optJSONObject("entity");
            if (entity == null) {
                throw new UploadException("InvalidResponse", "no entity: " + text);
            }
            return entity;
        } finally {
            response.close();
        }
    }

    private OkHttpClient clientFor(VodHttpClientConfig config) {
        if (config == null) {
            return mHttpClient;
        }
        return mHttpClient.newBuilder()
                .connectTimeout(config.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .build();
    }

    /** Bytes sent over the whole session (video + image), after each file. */
    private void deliverProgress(final VODSVideoUploadCallback callback, final long sent, final long total) {
        if (total <= 0) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadProgress(sent, total);
            }
        });
    }

    private void deliverFailure(final VODSVideoUploadCallback callback, final String code, final String message) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadFailed(code, message);
            }
        });
    }

    /** Runs the callback on the main thread unless the client was released meanwhile. */
    private void post(final Runnable runnable) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mReleased) {
                    runnable.run();
                }
            }
        });
    }

    private static File existingFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        return file.isFile() && file.canRead() ? file : null;
    }

    private static class UploadException extends Exception {
        final String code;

        UploadException(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
