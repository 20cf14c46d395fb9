/*
 * Gson target for the praise, collection and share counters of one item, which the server sends
 * under appendInfo next to code and msg.
 */
package com.xk.maker.model.bean;

/**
 * Praise, collection and share counters of one item, in appendInfo.
 */
public class ShareCollectPariseInfo {

    private int code;
    private String msg;
    private AppendInfoBean appendInfo;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public AppendInfoBean getAppendInfo() {
        return appendInfo;
    }

    public static class AppendInfoBean {

        /**
         * These are primitive ints, so a counter missing from the JSON reads as 0 rather than
         * null.
         */
        private int praiseCount;
        private int collectionCount;
        private int shareCount;

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getCollectionCount() {
            return collectionCount;
        }

        public int getShareCount() {
            return shareCount;
        }
    }
}
