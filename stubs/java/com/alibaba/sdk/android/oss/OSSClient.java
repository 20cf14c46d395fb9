// Small stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss), written for this
// project; the served com.aliyun.dpa:oss-android-sdk 2.9.5 is not used because, pointed at the
// API stand-in's IP endpoint, it fails on a null Host header, and with setIpWithHeader its
// path-style request drops the bucket (PUT http://127.0.0.1:PORT//<key>), answered 404.
// Protocol, against the given endpoint (ends with '/'):
//   PUT {endpoint}{bucket}/{objectKey} with the raw file bytes (Content-Type guessed from the
//   file name) -> any 2xx answer means stored;
//   the object is then served at GET {endpoint}{bucket}/{objectKey}.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OSSClient implements OSS {
    private final String mEndpoint;
    private final OkHttpClient mHttpClient;

    public OSSClient(Context context, String endpoint) {
        mEndpoint = endpoint.endsWith("/") ? endpoint : endpoint + "/";
        mHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        HttpUrl url = objectUrl(request.getBucketName(), request.getObjectKey());
        if (url == null) {
            throw new ClientException("bad endpoint or object name: " + mEndpoint
                    + request.getBucketName() + "/" + request.getObjectKey());
        }
        File file = new File(request.getUploadFilePath());
        if (!file.isFile() || !file.canRead()) {
            throw new ClientException("file not readable: " + request.getUploadFilePath());
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
        Request httpRequest = new Request.Builder()
                .url(url)
                .put(RequestBody.create(mediaType, file))
                .build();
        Response response = null;
        try {
            response = mHttpClient.newCall(httpRequest).execute();
            if (!response.isSuccessful()) {
                ResponseBody body = response.body();
                throw new ServiceException(response.code(), body != null ? body.string() : "");
            }
            return new PutObjectResult(response.code());
        } catch (IOException e) {
            throw new ClientException(e.getMessage() != null ? e.getMessage() : e.toString(), e);
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    @Override
    public String presignPublicObjectURL(String bucketName, String objectKey) {
        HttpUrl url = objectUrl(bucketName, objectKey);
        return url != null ? url.toString() : mEndpoint + bucketName + "/" + objectKey;
    }

    private HttpUrl objectUrl(String bucketName, String objectKey) {
        HttpUrl endpoint = HttpUrl.parse(mEndpoint);
        if (endpoint == null || bucketName == null || objectKey == null) {
            return null;
        }
        return endpoint.newBuilder().addPathSegment(bucketName).addPathSegments(objectKey).build();
    }
}
