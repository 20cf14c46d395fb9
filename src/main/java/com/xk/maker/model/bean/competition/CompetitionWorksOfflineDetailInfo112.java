/*
 * Parses the selectDetail reply for a template 112 work, whose entity has no attachment, member or
 * template lists, only five string fields.
 */
package com.xk.maker.model.bean.competition;

/**
 * Reply of maker/matchOfflineOpus/selectDetail for a template 112 work.
 */
public class CompetitionWorksOfflineDetailInfo112 {

    private int code;
    private String msg;
    /**
     * Null if the reply carries no entity, so check it before reading any field.
     */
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
         * Praise count as text, not a number.
         */
        private String praiseNum;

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
    }
}
