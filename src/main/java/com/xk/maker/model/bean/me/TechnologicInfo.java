/*
 * Models a reply with code, msg and a technology dictionary, each entry an id and a display name.
 */
package com.xk.maker.model.bean.me;

import java.util.List;

/**
 * Technology dictionary for tagging a work, in entity.dicList.
 */
public class TechnologicInfo {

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

        private List<DicListBean> dicList;

        public List<DicListBean> getDicList() {
            return dicList;
        }

        public static class DicListBean {

            /**
             * Each id and name pair is kept as two Strings; either is null when its key is absent.
             */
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
