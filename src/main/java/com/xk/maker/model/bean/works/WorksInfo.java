/*
 * Models one page of works: code and msg, then entity with paging values and resultData, each
 * entry giving a work's id, name, author, school, cover resource id, author identity and source.
 */
package com.xk.maker.model.bean.works;

import java.util.List;

/**
 * One page of works.
 */
public class WorksInfo {

    private int code;
    private String msg;
    private EntityBean entity;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        /**
         * Missing paging keys read as 0.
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

        /**
         * One work; resourceId is the cover image, identity "0" student / "1" teacher, source "2"
         * for a competition work.
         */
        public static class ResultDataBean {

            private String id;
            private String workName;
            private String userName;
            private String schoolName;
            private String resourceId;
            /**
             * identity and source are Strings, not ints, so tests against "0", "1" or "2" need
             * equals; a null value matches none of them.
             */
            private String identity;
            private String source;

            public String getId() {
                return id;
            }

            public String getWorkName() {
                return workName;
            }

            public String getUserName() {
                return userName;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public String getResourceId() {
                return resourceId;
            }

            public String getIdentity() {
                return identity;
            }

            public String getSource() {
                return source;
            }
        }
    }
}
