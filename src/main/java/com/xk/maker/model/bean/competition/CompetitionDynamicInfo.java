/*
 * Gson target for the news list of a match. entity wraps resultData, and each item holds a title,
 * HTML content, an author and a date, all as strings. Only the item class is Serializable, since
 * items travel on their own as Intent extras.
 */
package com.xk.maker.model.bean.competition;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of maker/matchDynamic/selectPager: the news items of a match.
 */
public class CompetitionDynamicInfo {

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
         * Null when the key is absent from the reply.
         */
        private List<ResultDataBean> resultData;

        public List<ResultDataBean> getResultData() {
            return resultData;
        }

        /**
         * Serializable because one item is passed to the detail screen as an Intent extra.
         */
        public static class ResultDataBean implements Serializable {

            private String title;
            /**
             * HTML text.
             */
            private String content;
            private String createName;
            private String createDate;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreateName() {
                return createName;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
