// Small stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss), written for this
// project: stores files as objects in a bucket and gives their public address.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface OSS {
    /** Uploads the request's file as bucket/objectKey. Blocks, so call it off the main thread. */
    PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException;

    /** The address the object is served at. */
    String presignPublicObjectURL(String bucketName, String objectKey);
}
