/*
 * Gson target for the projects of an offline match. Unlike the appendInfo replies, entity is the
 * list itself. Each entry gives a project id, a name and the string code of the entry form
 * template to use.
 */
package com.xk.maker.model.bean.competition;

import java.util.List;

/**
 * Reply of maker/matchOfflineProjectRelation/selectAll: the projects of an offline match.
 */
public class CompetitionOffLineProjectInfo {

    private int code;
    private String msg;
    /**
     * Null when the key is absent, not an empty list.
     */
    private List<EntityBean> entity;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

        private String projectId;
        private String projectName;
        /**
         * Entry form template, "111" to "118".
         */
        private String formType;

        public String getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getFormType() {
            return formType;
        }
    }
}
