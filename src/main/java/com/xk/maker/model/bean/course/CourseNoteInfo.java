/*
 * Models a reply listing notes on a course: code, then entity wrapping resultData, with one
 * ResultDataBean per note giving its user id, chapter id, text and creation date, all as Strings.
 * A key missing from the input leaves its String null and code at 0.
 */
package com.xk.maker.model.bean.course;

import java.util.List;

/**
 * Notes taken on a course.
 */
public class CourseNoteInfo {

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

            private String userId;
            private String chapterId;
            private String content;
            private String createDate;

            public String getUserId() {
                return userId;
            }

            public String getChapterId() {
                return chapterId;
            }

            public String getContent() {
                return content;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
