/*
 * Gson target for the online sign-up form data. The entity carries the user's name, a region chain
 * of province, city and area, the school, the group, the entry way and the projects that can be
 * chosen. Each place is stored as an id with its display name, and all values are kept as strings
 * exactly as sent.
 */
package com.xk.maker.model.bean.competition;

import java.util.List;

/**
 * Reply of maker/matchActor/selectActorDetail: the user's data for the online sign-up form.
 */
public class CompetitionApplyUserInfo {

    /**
     * Primitive int, so a reply without a code reads as 0.
     */
    private int code;
    private EntityBean entity;

    public int getCode() {
        return code;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private String userName;
        /**
         * Each place level arrives as an id and name pair. The ids and names are separate strings
         * here, so updating one of them does not change the other.
         */
        private String provinceId;
        private String provinceName;
        private String cityId;
        private String cityName;
        private String areaId;
        private String areaName;
        private String schoolId;
        private String schoolName;
        private String actorGroup;
        /**
         * Either a single value or two values joined by a comma, e.g. "1,2".
         */
        private String actorWay;
        /**
         * Null when the key is missing from the JSON. Callers must check before iterating.
         */
        private List<ProjectListBean> projectList;

        public String getUserName() {
            return userName;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getActorGroup() {
            return actorGroup;
        }

        public String getActorWay() {
            return actorWay;
        }

        public List<ProjectListBean> getProjectList() {
            return projectList;
        }

        public static class ProjectListBean {

            /**
             * Both the id and the name are strings. A chosen project is identified by projectId,
             * and projectName is only its label.
             */
            private String projectId;
            private String projectName;

            public String getProjectId() {
                return projectId;
            }

            public String getProjectName() {
                return projectName;
            }
        }
    }
}
