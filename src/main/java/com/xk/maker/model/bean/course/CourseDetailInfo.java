/*
 * Models the reply for one course's detail as a tree of plain objects: code at the top, entity
 * holding the course's text fields, and technologyRelationList inside entity with one entry per
 * related technology. Nothing here assigns the private fields, so a key missing from the input
 * leaves code at 0 and every String or object null.
 */
package com.xk.maker.model.bean.course;

import java.util.List;

/**
 * Detail of one course; score is kept as text.
 */
public class CourseDetailInfo {

    private int code;
    private EntityBean entity;

    public int getCode() {
        return code;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private String name;
        private String cover;
        private String score;
        private String target;
        private String content;
        /**
         * Null when the key is absent rather than an empty list, so iterate it only after a null
         * check.
         */
        private List<TechnologyRelationListBean> technologyRelationList;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getScore() {
            return score;
        }

        public String getTarget() {
            return target;
        }

        public String getContent() {
            return content;
        }

        public List<TechnologyRelationListBean> getTechnologyRelationList() {
            return technologyRelationList;
        }

        public static class TechnologyRelationListBean {

            private String technologyName;

            public String getTechnologyName() {
                return technologyName;
            }
        }
    }
}
