// Small stand-in for the MyOkHttp library (com.tsy.sdk.myokhttp), written for this project: a thin
// request builder over the OkHttpClient it is given.
package com.tsy.sdk.myokhttp;

import com.tsy.sdk.myokhttp.builder.PostBuilder;

import okhttp3.OkHttpClient;

public class MyOkHttp {
    private final OkHttpClient mOkHttpClient;

    public MyOkHttp(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public PostBuilder post() {
        return new PostBuilder(this);
    }
}
