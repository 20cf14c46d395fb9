/*
 * Models one page of system messages: code, then entity with pageNum, totalNum and resultData,
 * each entry holding a message's text and send date.
 */
package com.xk.maker.model.bean.me;

import java.util.List;

/**
 * One page of system messages.
 */
public class MessageInfo {

    private int code;
    private EntityBean entity;

    public int getCode() {
        return code;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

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

            private String content;
            /**
             * Kept as text in whatever form the input gives; it is not parsed here, so sorting by
             * it compares Strings, not times.
             */
            private String sendDate;

            public String getContent() {
                return content;
            }

            public String getSendDate() {
                return sendDate;
            }
        }
    }
}
