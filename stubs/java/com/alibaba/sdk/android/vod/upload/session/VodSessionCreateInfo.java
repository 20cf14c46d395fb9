// Small stand-in for the Aliyun VOD short-video upload SDK's upload session, written for this
// project: which video and cover image to send, with the HTTP settings. The STS credentials,
// transcode flag and video description are taken and not kept.
package com.alibaba.sdk.android.vod.upload.session;

import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;

public class VodSessionCreateInfo {
    private final String videoPath;
    private final String imagePath;
    private final VodHttpClientConfig vodHttpClientConfig;

    private VodSessionCreateInfo(Builder builder) {
        videoPath = builder.videoPath;
        imagePath = builder.imagePath;
        vodHttpClientConfig = builder.vodHttpClientConfig;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public VodHttpClientConfig getVodHttpClientConfig() {
        return vodHttpClientConfig;
    }

    public static class Builder {
        private String videoPath;
        private String imagePath;
        private VodHttpClientConfig vodHttpClientConfig;

        public Builder setVideoPath(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }

        public Builder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        /**
         * Unlike the real SDK, which signs the upload with these STS credentials, this stub never
         * signs the upload, so a wrong or expired key still gives a successful session here.
         */
        public Builder setAccessKeyId(String accessKeyId) {
            return this;
        }

        public Builder setAccessKeySecret(String accessKeySecret) {
            return this;
        }

        public Builder setSecurityToken(String securityToken) {
            return this;
        }

        public Builder setExpriedTime(String expriedTime) {
            return this;
        }

        public Builder setIsTranscode(boolean isTranscode) {
            return this;
        }

        public Builder setSvideoInfo(SvideoInfo svideoInfo) {
            return this;
        }

        public Builder setVodHttpClientConfig(VodHttpClientConfig vodHttpClientConfig) {
            this.vodHttpClientConfig = vodHttpClientConfig;
            return this;
        }

        public VodSessionCreateInfo build() {
            return new VodSessionCreateInfo(this);
        }
    }
}
