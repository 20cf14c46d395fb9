/*
 * Models one page of a course list: code at the top, entity with pageNum, totalNum and resultData,
 * and one ResultDataBean per course with its id, names, cover, free flag and counts. Only getters
 * exist, so a key missing from the input leaves a String or list null and an int at 0.
 */
package com.xk.maker.model.bean.course;

import java.util.List;

/**
 * One page of courses.
 */
public class CourseInfo {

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
         * Paging values as received; nothing here checks them against the size of resultData.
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
         * One course; isFree is "1" for free, courseMember and num are learner counts.
         */
        public static class ResultDataBean {

            private String id;
            private String name;
            private String cover;
            private String gradeName;
            /**
             * A String, not a boolean: testing for "1" needs equals, and a null value matches no
             * text.
             */
            private String isFree;
            private int courseMember;
            private int num;
            private String createName;
            private String schoolName;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public String getGradeName() {
                return gradeName;
            }

            public String getIsFree() {
                return isFree;
            }

            public int getCourseMember() {
                return courseMember;
            }

            public int getNum() {
                return num;
            }

            public String getCreateName() {
                return createName;
            }

            public String getSchoolName() {
                return schoolName;
            }
        }
    }
}
