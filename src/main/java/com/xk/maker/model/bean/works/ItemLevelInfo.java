/*
 * Models a reply holding work types as a two-level tree: code and msg, then a list of parents,
 * each with an id, a name and a list of children that have an id and a name of their own.
 */
package com.xk.maker.model.bean.works;

import java.util.List;

/**
 * Two-level work type list: the entity is the list of parent types, each with its children.
 */
public class ItemLevelInfo {

    private int code;
    private String msg;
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
        private String name;
        /**
         * Null when a parent has no children key, so walking the tree needs a null check at this
         * level.
         */
        private List<ChildrenBean> children;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean {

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
}
