// Small stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss), written for this
// project: the answer to a stored object.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final int statusCode;

    public PutObjectResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
