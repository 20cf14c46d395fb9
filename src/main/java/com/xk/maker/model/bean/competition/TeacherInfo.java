/*
 * Parses the all-teachers reply into a code and a list of id and name pairs.
 */
package com.xk.maker.model.bean.competition;

import java.util.List;

/**
 * Reply of maker/baseTeacher/selectAllTeacherList.
 */
public class TeacherInfo {

    private int code;
    /**
     * A list directly, not a paged entity; null when the reply omits it.
     */
    private List<EntityBean> entity;

    public int getCode() {
        return code;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
