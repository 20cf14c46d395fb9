/*
 * Maps the selectDetail reply for a template 113 work: code and msg wrap one entity with the
 * work's text fields, image attachment resource ids and a corporation template. That template
 * lists members and teachers in two lists whose entries carry only a name. All classes are
 * read-only, so field values come from reflective deserialization, and keys absent from the reply
 * leave null or 0.
 */
package com.xk.maker.model.bean.competition;

import java.util.List;

/**
 * Reply of maker/matchOfflineOpus/selectDetail for a template 113 work.
 */
public class CompetitionWorksOfflineDetailInfo113 {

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
         * Praise count stays a string here; callers must parse it to use it as a number.
         */
        private String praiseNum;
        private List<ImgAttchListBean> imgAttchList;
        /**
         * Null when absent; its member and teacher lists may each be null too, so guard both
         * levels.
         */
        private CorporationTemplateBean corporationTemplate;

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

        public CorporationTemplateBean getCorporationTemplate() {
            return corporationTemplate;
        }

        public static class CorporationTemplateBean {

            private List<CorporationMemberBean> corporationMember;
            private List<CorporationTeacherBean> corporationTeacher;

            public List<CorporationMemberBean> getCorporationMember() {
                return corporationMember;
            }

            public List<CorporationTeacherBean> getCorporationTeacher() {
                return corporationTeacher;
            }

            public static class CorporationMemberBean {

                private String name;

                public String getName() {
                    return name;
                }
            }

            /**
             * Teacher entries expose only a name, unlike the template 115 bean, whose teacher
             * entries also carry a school name.
             */
            public static class CorporationTeacherBean {

                private String name;

                public String getName() {
                    return name;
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
