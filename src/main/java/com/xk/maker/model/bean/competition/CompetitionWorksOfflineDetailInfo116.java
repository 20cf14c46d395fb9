/*
 * Parses the selectDetail reply for a template 116 work: code and msg around one entity holding
 * five text fields and a list of attachment resource ids, with no member or template section.
 * Fields are set only by reflective deserialization, so keys missing from the reply leave null or
 * 0.
 */
package com.xk.maker.model.bean.competition;

import java.util.List;

/**
 * Reply of maker/matchOfflineOpus/selectDetail for a template 116 work.
 */
public class CompetitionWorksOfflineDetailInfo116 {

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
         * Praise count kept as a string.
         */
        private String praiseNum;
        /**
         * Null rather than empty when the reply omits it; guard before iterating.
         */
        private List<FileAttchListBean> imgAttchList;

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

        public List<FileAttchListBean> getImgAttchList() {
            return imgAttchList;
        }

        public static class FileAttchListBean {

            private String resourceId;

            public String getResourceId() {
                return resourceId;
            }
        }
    }
}
