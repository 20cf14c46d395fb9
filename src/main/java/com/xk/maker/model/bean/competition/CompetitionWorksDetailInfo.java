/*
 * Gson target for one online match work. entity holds its name, description, score, project, group
 * and praise count, together with worksList, whose entries each carry one image URL in resourceId.
 */
package com.xk.maker.model.bean.competition;

import java.util.List;

/**
 * Reply of maker/matchWorks/selectDetail: one online match work.
 */
public class CompetitionWorksDetailInfo {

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
        /**
         * score and praiseNum are Strings, not numbers. Any arithmetic needs parsing, and parsing
         * can fail on an empty or non-numeric value.
         */
        private String score;
        private String projectName;
        private String actorGroup;
        private String praiseNum;
        /**
         * Null when absent. Entries keep the order in which Gson reads them.
         */
        private List<WorksListBean> worksList;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getScore() {
            return score;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getActorGroup() {
            return actorGroup;
        }

        public String getPraiseNum() {
            return praiseNum;
        }

        public List<WorksListBean> getWorksList() {
            return worksList;
        }

        public static class WorksListBean {

            /**
             * Image URL.
             */
            private String resourceId;

            public String getResourceId() {
                return resourceId;
            }
        }
    }
}
