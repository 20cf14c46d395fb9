/*
 * Parses a course evaluation reply into a code and an entity whose resultData list holds one
 * comment per entry, with an image url, user name, creation date as text, content and score. All
 * getters, no setters; values come from reflective deserialization.
 */
package com.xk.maker.model.bean.course;

import java.util.List;

/**
 * Evaluations of a course; score is the star rating.
 */
public class CourseCommentInfo {

    private int code;
    private EntityBean entity;

    public int getCode() {
        return code;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<ResultDataBean> resultData;

        public List<ResultDataBean> getResultData() {
            return resultData;
        }

        public static class ResultDataBean {

            private String url;
            private String userName;
            private String createDate;
            private String content;
            /**
             * A float, so fractional values such as 3.5 keep their fraction; a missing key leaves
             * 0.
             */
            private float score;

            public String getUrl() {
                return url;
            }

            public String getUserName() {
                return userName;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getContent() {
                return content;
            }

            public float getScore() {
                return score;
            }
        }
    }
}
