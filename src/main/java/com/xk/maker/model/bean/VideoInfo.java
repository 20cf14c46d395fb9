package com.xk.maker.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Video signature reply. The entity is a String holding JSON of its own; callers parse it a second
 * time into {@link EntityBean}. The nested keys are read in camel case and also in the capitalised
 * form of the video service's play-info answer (PlayInfoList.PlayInfo[].PlayURL).
 */
public class VideoInfo {

    private int code;
    private String entity;

    public int getCode() {
        return code;
    }

    public String getEntity() {
        return entity;
    }

    public static class EntityBean {

        @SerializedName(value = "playInfoList", alternate = {"PlayInfoList"})
        private PlayInfoListBean playInfoList;

        public PlayInfoListBean getPlayInfoList() {
            return playInfoList;
        }

        public static class PlayInfoListBean {

            @SerializedName(value = "playInfo", alternate = {"PlayInfo"})
            private List<PlayInfoBean> playInfo;

            public List<PlayInfoBean> getPlayInfo() {
                return playInfo;
            }

            public static class PlayInfoBean {

                @SerializedName(value = "playURL", alternate = {"PlayURL"})
                private String playURL;

                public String getPlayURL() {
                    return playURL;
                }
            }
        }
    }
}
