/*
 * Parses the paged offline works reply into a code and an entity whose resultData list holds one
 * row per work, with id, cover, name, project name and template type. The reply has no msg field,
 * unlike the detail replies, and all fields are filled only reflectively.
 */
package com.xk.maker.model.bean.competition;

import java.util.List;

/**
 * Reply of maker/matchOfflineOpus/selectReceptionPager: the works of an offline match.
 */
public class CompetitionWorksOfflineInfo {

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
         * Null when the reply carries no rows key; check it before iterating.
         */
        private List<ResultDataBean> resultData;

        public List<ResultDataBean> getResultData() {
            return resultData;
        }

        public static class ResultDataBean {

            private String id;
            /**
             * Cover as sent, unprocessed.
             */
            private String cover;
            private String name;
            private String projectName;
            /**
             * Entry form template, "111" to "118".
             */
            private String templateType;

            public String getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }

            public String getName() {
                return name;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getTemplateType() {
                return templateType;
            }
        }
    }
}
