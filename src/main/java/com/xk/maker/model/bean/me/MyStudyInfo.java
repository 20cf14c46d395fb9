/*
 * Models one page of the user's study records: code, then entity with paging values and
 * resultData, each entry giving a course's id, name, cover, creation date and progress.
 */
package com.xk.maker.model.bean.me;

import java.util.List;

/**
 * One page of the user's study records; busId is the course id.
 */
public class MyStudyInfo {

    private int code;
    private EntityBean entity;

    public int getCode() {
        return code;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        /**
         * Missing paging keys read as 0, the Java default for int.
         */
        private int pageNum;
        private int totalNum;
        private List<ResultDataBean> resultData;

        public int getPageNum() {
            return pageNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public List<ResultDataBean> getResultData() {
            return resultData;
        }

        public static class ResultDataBean {

            private String busId;
            private String busName;
            private String cover;
            private String createDate;
            /**
             * Fraction of the course studied, 0 to 1 (callers multiply by 100).
             */
            private float progress;

            public String getBusId() {
                return busId;
            }

            public String getBusName() {
                return busName;
            }

            public String getCover() {
                return cover;
            }

            public String getCreateDate() {
                return createDate;
            }

            /**
             * Example: a stored 0.5 becomes 50 after the caller's multiply by 100; a missing key
             * reads as 0.0.
             */
            public float getProgress() {
                return progress;
            }
        }
    }
}
