/*
 * Holds the parsed selectDetail reply for a template 117 work. A status code and message wrap one
 * entity, which carries the work's text fields, its image attachments as resource ids, and a
 * nested practice template listing teachers by name and unit. Every class here exposes only
 * getters, so values can be filled only reflectively, as JSON parsers do, and absent keys read
 * back as 0 or null.
 */
package com.xk.maker.model.bean.competition;

import java.util.List;

/**
 * Reply of maker/matchOfflineOpus/selectDetail for a template 117 work.
 */
public class CompetitionWorksOffLineDetailInfo117 {

    /**
     * Status of the reply; stays 0 when the key is missing, as any unset int field does.
     */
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
         * Praise count is kept as text, so a caller must parse it before doing arithmetic.
         */
        private String praiseNum;
        /**
         * Null rather than empty when the reply omits the list; check it before iterating.
         */
        private List<ImgAttchListBean> imgAttchList;
        private PracticeTemplateBean practiceTemplate;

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

        public PracticeTemplateBean getPracticeTemplate() {
            return practiceTemplate;
        }

        public static class ImgAttchListBean {

            private String resourceId;

            public String getResourceId() {
                return resourceId;
            }
        }

        public static class PracticeTemplateBean {

            private List<PracticeTeacherListBean> practiceTeacherList;

            public List<PracticeTeacherListBean> getPracticeTeacherList() {
                return practiceTeacherList;
            }

            public static class PracticeTeacherListBean {

                private String name;
                private String unit;

                public String getName() {
                    return name;
                }

                public String getUnit() {
                    return unit;
                }
            }
        }
    }
}
