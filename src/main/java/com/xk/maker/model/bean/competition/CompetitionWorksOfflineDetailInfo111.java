/*
 * Models the selectDetail reply for a template 117 work's sibling, template 111: a code and
 * message around one entity holding the work's name, description, project, declarer, praise count,
 * image resource ids and a declare template. The declare template splits people into two lists,
 * members and teachers, each entry giving a name and a school name. Nothing here sets a field, so
 * all values can only arrive through reflective deserialization, and any missing key leaves its
 * field null or 0.
 */
package com.xk.maker.model.bean.competition;

import java.util.List;

/**
 * Reply of maker/matchOfflineOpus/selectDetail for a template 111 work.
 */
public class CompetitionWorksOfflineDetailInfo111 {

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

        private String name;
        private String description;
        private String projectName;
        private String declareName;
        /**
         * Praise count arrives as a string, not a number; parse it before comparing or adding.
         */
        private String praiseNum;
        private List<ImgAttchListBean> imgAttchList;
        /**
         * Null when the reply has no declareTemplate; each of its two lists may likewise be null.
         */
        private DeclareTemplateBean declareTemplate;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getDeclareName() {
            return declareName;
        }

        public String getPraiseNum() {
            return praiseNum;
        }

        public List<ImgAttchListBean> getImgAttchList() {
            return imgAttchList;
        }

        public DeclareTemplateBean getDeclareTemplate() {
            return declareTemplate;
        }

        public static class DeclareTemplateBean {

            private List<DeclareMemberTemplateBean> declareMemberTemplate;
            private List<DeclareTeacherTemplateBean> declareTeacherTemplate;

            public List<DeclareMemberTemplateBean> getDeclareMemberTemplate() {
                return declareMemberTemplate;
            }

            public List<DeclareTeacherTemplateBean> getDeclareTeacherTemplate() {
                return declareTeacherTemplate;
            }

            /**
             * Has the same name and schoolName fields as DeclareTeacherTemplateBean, yet is a
             * separate type, so changing one leaves the other's parsing untouched.
             */
            public static class DeclareMemberTemplateBean {

                private String name;
                private String schoolName;

                public String getName() {
                    return name;
                }

                public String getSchoolName() {
                    return schoolName;
                }
            }

            public static class DeclareTeacherTemplateBean {

                private String name;
                private String schoolName;

                public String getName() {
                    return name;
                }

                public String getSchoolName() {
                    return schoolName;
                }
            }
        }

        public static class ImgAttchListBean {

            private String resourceId;

            public String getResourceId() {
                return resourceId;
            }
        }
    }
}
