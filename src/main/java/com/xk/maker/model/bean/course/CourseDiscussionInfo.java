/*
 * Models a reply listing a course's discussion posts: code at the top, entity wrapping resultData,
 * and one ResultDataBean per post with its text, author, date, kind and three counters. Only
 * getters exist, so values come from whatever fills the private fields, and a missing key leaves a
 * String null or an int at 0.
 */
package com.xk.maker.model.bean.course;

import java.util.List;

/**
 * Discussion posts of a course.
 */
public class CourseDiscussionInfo {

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

        /**
         * One post; discussType is the kind of post as text ("1" / "2").
         */
        public static class ResultDataBean {

            private String id;
            private String title;
            private String content;
            private String createName;
            /**
             * createDate is kept as text, so ordering or formatting posts by it needs a parse by
             * the caller.
             */
            private String createDate;
            private String discussType;
            /**
             * The counters are int, so an absent key reads as 0, unlike the String fields, which
             * read as null.
             */
            private int browseNum;
            private int praiseNum;
            private int replyNum;

            public String getId() {
                return id;
            }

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

            public String getDiscussType() {
                return discussType;
            }

            public int getBrowseNum() {
                return browseNum;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            public int getReplyNum() {
                return replyNum;
            }
        }
    }
}
