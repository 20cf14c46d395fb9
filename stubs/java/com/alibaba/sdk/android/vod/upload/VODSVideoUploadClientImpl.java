// Small stand-in for the Aliyun VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload),
// written for this project. It sends the video, then the cover image if there is one, to the
// app's API server on a background thread:
//   POST {apiBase}vod/upload?name=<file name>, body = the raw file bytes (application/octet-stream)
//   answer {"code":200,"msg":"ok","entity":{"videoId":"...","imageUrl":"..."}}
// apiBase is the system property maker.api.url (default http://mobile.api.example/makerMobileApi/).
// The video answer gives the videoId, the image answer the imageUrl. Callbacks run on the main
// thread; none are delivered after release().
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;

public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {
    private static final String TAG = "VODSVideoUpload";
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Object mLock = new Object();
    private OkHttpClient mHttpClient;
    private Call mCurrentCall;
    private String mExpriedTime;
    private boolean mExpiryReported;
    private boolean mPaused;
    private boolean mReleased;

    public VODSVideoUploadClientImpl(Context context) {
    }

    @Override
    public void init() {
        synchronized (mLock) {
            mReleased = false;
            if (mHttpClient == null) {
                mHttpClient = new OkHttpClient();
            }
        }
    }

    @Override
    public void uploadWithVideoAndImg(final VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        synchronized (mLock) {
            if (mHttpClient == null) {
                mHttpClient = new OkHttpClient();
            }
            mExpriedTime = info.getExpriedTime();
            mExpiryReported = false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                runUpload(info, callback);
            }
        }, "vod-upload").start();
    }

    /** Gives new STS credentials; an upload waiting for them goes on. */
    @Override
    public void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expriedTime) {
        synchronized (mLock) {
            mExpriedTime = expriedTime;
            mExpiryReported = false;
            mLock.notifyAll();
        }
    }

    /** Holds the running upload (between chunks of the file) until resume(). */
    @Override
    public void pause() {
        synchronized (mLock) {
            mPaused = true;
        }
    }

    @Override
    public void resume() {
        synchronized (mLock) {
            mPaused = false;
            mLock.notifyAll();
        }
    }

    /** Stops the running upload; no callback is delivered afterwards. */
    @Override
    public void release() {
        Call call;
        synchronized (mLock) {
            mReleased = true;
            call = mCurrentCall;
            mLock.notifyAll();
        }
        if (call != null) {
            call.cancel();
        }
    }

    private void runUpload(VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        File video = existingFile(info.getVideoPath());
        if (video == null) {
            deliverFailure(callback, "FileNotExist", "video file not found: " + info.getVideoPath());
            return;
        }
        File image = existingFile(info.getImagePath());
        long total = video.length() + (image != null ? image.length() : 0);
        VodHttpClientConfig config = info.getVodHttpClientConfig();
        int maxRetry = config != null ? Math.max(0, config.getMaxRetryCount()) : 0;
        OkHttpClient client = clientFor(config);
        Progress progress = new Progress(total, callback);
        try {
            JSONObject videoEntity = send(client, video, maxRetry, progress, callback);
            final String videoId = videoEntity.optString("videoId", "");
            String imageUrl = videoEntity.optString("imageUrl", "");
            if (image != null) {
                JSONObject imageEntity = send(client, image, maxRetry, progress, callback);
                imageUrl = imageEntity.optString("imageUrl", imageUrl);
            }
            final String finalImageUrl = imageUrl;
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onUploadSucceed(videoId, finalImageUrl);
                }
            });
        } catch (UploadException e) {
            Log.e(TAG, "upload failed: " + e.code + " " + e.getMessage());
            deliverFailure(callback, e.code, e.getMessage());
        }
    }

    /** Sends one file, retrying network errors up to maxRetry times; returns the answer's entity. */
    private JSONObject send(OkHttpClient client, File file, int maxRetry, Progress progress,
                            final VODSVideoUploadCallback callback) throws UploadException {
        progress.mark();
        boolean retried = false;
        for (int attempt = 0; ; attempt++) {
            waitUntilReady(callback);
            try {
                JSONObject entity = postFile(client, file, progress);
                if (retried) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUploadRetryResume();
                        }
                    });
                }
                return entity;
            } catch (IOException e) {
                if (isReleased()) {
                    throw new UploadException("Canceled", "upload released");
                }
                final String message = e.getMessage() != null ? e.getMessage() : e.toString();
                if (attempt >= maxRetry) {
                    throw new UploadException("NetworkError", message);
                }
                retried = true;
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUploadRetry("NetworkError", message);
                    }
                });
            }
        }
    }

    private JSONObject postFile(OkHttpClient client, final File file, final Progress progress)
            throws IOException, UploadException {
        HttpUrl base = HttpUrl.parse(apiBase() + "vod/upload");
        if (base == null) {
            throw new UploadException("InvalidUrl", "bad API address: " + apiBase());
        }
        HttpUrl url = base.newBuilder().addQueryParameter("name", file.getName()).build();
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return OCTET_STREAM;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // A repeated write (OkHttp retrying the connection) counts the file from the start.
                progress.rewind();
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[16 * 1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        waitWhilePaused();
                        sink.write(buffer, 0, read);
                        progress.add(read);
                    }
                } finally {
                    in.close();
                }
            }
        };
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = client.newCall(request);
        synchronized (mLock) {
            if (mReleased) {
                throw new UploadException("Canceled", "upload released");
            }
            mCurrentCall = call;
        }
        Response response = call.execute();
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
            synchronized (mLock) {
                if (mCurrentCall == call) {
                    mCurrentCall = null;
                }
            }
        }
    }

    /** Waits while paused, or while the STS token is expired (telling the caller once). */
    private void waitUntilReady(final VODSVideoUploadCallback callback) throws UploadException {
        synchronized (mLock) {
            while (!mReleased && (mPaused || isExpired(mExpriedTime))) {
                if (!mPaused && !mExpiryReported) {
                    mExpiryReported = true;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSTSTokenExpried();
                        }
                    });
                }
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new UploadException("Canceled", "interrupted");
                }
            }
            if (mReleased) {
                throw new UploadException("Canceled", "upload released");
            }
        }
    }

    private void waitWhilePaused() throws IOException {
        synchronized (mLock) {
            while (mPaused && !mReleased) {
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IOException("interrupted");
                }
            }
            if (mReleased) {
                throw new IOException("Canceled");
            }
        }
    }

    private boolean isReleased() {
        synchronized (mLock) {
            return mReleased;
        }
    }

    private OkHttpClient clientFor(VodHttpClientConfig config) {
        OkHttpClient base;
        synchronized (mLock) {
            base = mHttpClient;
        }
        if (config == null) {
            return base;
        }
        return base.newBuilder()
                .connectTimeout(config.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .build();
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
                if (!isReleased()) {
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

    private static String apiBase() {
        String base = System.getProperty("maker.api.url", "http://mobile.api.example/makerMobileApi/");
        return base.endsWith("/") ? base : base + "/";
    }

    /** True when the time (ISO 8601 UTC, e.g. 2099-01-05T09:17:25Z) is already past. */
    private static boolean isExpired(String expriedTime) {
        if (TextUtils.isEmpty(expriedTime)) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(expriedTime).before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    /** Bytes sent over the whole session (video + image), reported when the percentage moves. */
    private class Progress {
        private final long total;
        private final VODSVideoUploadCallback callback;
        private long uploaded;
        private long marked;
        private long lastPercent = -1;

        Progress(long total, VODSVideoUploadCallback callback) {
            this.total = total;
            this.callback = callback;
        }

        synchronized void mark() {
            marked = uploaded;
        }

        synchronized void rewind() {
            uploaded = marked;
        }

        synchronized void add(long bytes) {
            uploaded += bytes;
            if (total <= 0) {
                return;
            }
            long percent = uploaded * 100 / total;
            if (percent != lastPercent) {
                lastPercent = percent;
                final long sent = uploaded;
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUploadProgress(sent, total);
                    }
                });
            }
        }
    }

    private static class UploadException extends Exception {
        final String code;

        UploadException(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
