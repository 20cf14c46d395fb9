// Small stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss), written for this
// project: the request did not get an answer (bad file, bad address, network error).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
