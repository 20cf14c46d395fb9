/*
 * Models the reply for one work's detail: code, then entity with the work's name, type name, date,
 * author id, name and avatar, introduction, and a list of resources, each a resource id with a
 * numeric type.
 */
package com.xk.maker.model.bean.works;

import java.util.List;

/**
 * Detail of one work with its pictures and videos in workResource.
 */
public class WorkDetailsInfo {

    private int code;
    private EntityBean entity;

    public int getCode() {
        return code;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private String workName;
        private String workTypeName;
        private String createDate;
        private String createId;
        private String userName;
        private String face;
        private String introduction;
        /**
         * Null when the key is absent, which callers must tell apart from an empty list.
         */
        private List<WorkResourceBean> workResource;

        public String getWorkName() {
            return workName;
        }

        public String getWorkTypeName() {
            return workTypeName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCreateId() {
            return createId;
        }

        public String getUserName() {
            return userName;
        }

        public String getFace() {
            return face;
        }

        public String getIntroduction() {
            return introduction;
        }

        public List<WorkResourceBean> getWorkResource() {
            return workResource;
        }

        /**
         * resourceType 1 is a picture, 2 and 5 are videos. A blank one is used as a placeholder
         * banner page.
         */
        public static class WorkResourceBean {

            private String resourceId;
            /**
             * A missing key reads as 0, which is none of the listed types 1, 2 or 5; the same
             * holds for any other unlisted number.
             */
            private int resourceType;

            public String getResourceId() {
                return resourceId;
            }

            public int getResourceType() {
                return resourceType;
            }
        }
    }
}
