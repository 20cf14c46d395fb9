/*
 * Models a reply listing a school's classes, each with an id and a class name, plus code and msg.
 */
package com.xk.maker.model.bean.login;

import java.util.List;

/**
 * Classes of a school; the entity is the list itself.
 */
public class ClassInfo {

    private int code;
    private String msg;
    /**
     * Null when the key is absent and empty when the list is empty; callers see these as two
     * different cases.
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

        private String id;
        private String className;

        public String getId() {
            return id;
        }

        public String getClassName() {
            return className;
        }
    }
}
