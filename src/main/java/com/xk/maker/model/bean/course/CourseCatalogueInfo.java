/*
 * Parses a course catalogue reply into a code and an entity whose resultData list holds one bean
 * per chapter; each chapter has an id, a name and a list of section beans. Sections carry their
 * own id plus the chapterId of the chapter they belong to, a name, a length and a video id. Only
 * the chapter's section list has a setter, so it alone can be replaced after parsing.
 */
package com.xk.maker.model.bean.course;

import java.util.List;

/**
 * Chapter list of a course; each chapter holds its sections (course hours).
 */
public class CourseCatalogueInfo {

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
         * Null when the reply has no resultData; guard before iterating chapters.
         */
        private List<ResultDataBean> resultData;

        public List<ResultDataBean> getResultData() {
            return resultData;
        }

        /**
         * One chapter.
         */
        public static class ResultDataBean {

            private String id;
            private String name;
            private List<CourseHourSectionListBean> courseHourSectionList;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<CourseHourSectionListBean> getCourseHourSectionList() {
                return courseHourSectionList;
            }

            /**
             * Stores the given list itself without copying, so later changes to that list show
             * through this chapter.
             */
            public void setCourseHourSectionList(List<CourseHourSectionListBean> courseHourSectionList) {
                this.courseHourSectionList = courseHourSectionList;
            }

            /**
             * One section; url is the video id to play, courseLen its length as sent.
             */
            public static class CourseHourSectionListBean {

                private String id;
                /**
                 * Points back to the owning chapter's id, so a section can be matched to its
                 * chapter without walking the list.
                 */
                private String chapterId;
                private String name;
                private String courseLen;
                private String url;

                public String getId() {
                    return id;
                }

                public String getChapterId() {
                    return chapterId;
                }

                public String getName() {
                    return name;
                }

                public String getCourseLen() {
                    return courseLen;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
