// Small stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss), written for this
// project: the server answered with an error status.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    private final int statusCode;

    public ServiceException(int statusCode, String rawMessage) {
        super("HTTP " + statusCode + ": " + rawMessage);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
