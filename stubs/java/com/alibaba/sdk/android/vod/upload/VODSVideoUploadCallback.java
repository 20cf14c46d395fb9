// Small stand-in for the Aliyun VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload),
// written for this project: what the uploader reports back, always on the main thread. The stand-in
// never reports STS expiry or retries (it has neither).
package com.alibaba.sdk.android.vod.upload;

public interface VODSVideoUploadCallback {
    void onUploadSucceed(String videoId, String imageUrl);

    void onUploadFailed(String code, String message);

    void onUploadProgress(long uploadedSize, long totalSize);

    void onSTSTokenExpried();

    void onUploadRetry(String code, String message);

    void onUploadRetryResume();
}
