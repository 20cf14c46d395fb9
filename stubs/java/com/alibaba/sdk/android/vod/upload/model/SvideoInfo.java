// Small stand-in for the Aliyun VOD short-video upload SDK's video description, written for this
// project. The upload stand-in sends no description, so nothing set here is kept.
package com.alibaba.sdk.android.vod.upload.model;

public class SvideoInfo {
    public void setTitle(String title) {
    }

    public void setDesc(String desc) {
    }

    public void setCateId(int cateId) {
    }
}
