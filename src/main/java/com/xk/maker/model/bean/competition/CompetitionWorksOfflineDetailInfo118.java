/*
 * Parses the selectDetail reply for a template 118 work: code and msg wrap one entity with the
 * work's name, project, declarer, praise count, image resource ids and an organization template.
 * Unlike the other offline detail beans, the entity has no description of its own; the description
 * sits inside the organization template, next to a list of units, each with a name and unit.
 * Values arrive only through reflective deserialization.
 */
package com.xk.maker.model.bean.competition;

import java.util.List;

/**
 * Reply of maker/matchOfflineOpus/selectDetail for a template 118 work.
 */
public class CompetitionWorksOfflineDetailInfo118 {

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
        private String projectName;
        private String declareName;
        /**
         * Praise count as text.
         */
        private String praiseNum;
        private List<ImgAttchListBean> imgAttchList;
        /**
         * Null when the reply omits it, which also leaves the work without any description.
         */
        private OrganizationTemplateBean organizationTemplate;

        public String getName() {
            return name;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getDeclareName() {
            return declareName;
        }

        public String getPraiseNum() {
            return praiseNum;
        }

        public List<ImgAttchListBean> getImgAttchList() {
            return imgAttchList;
        }

        public OrganizationTemplateBean getOrganizationTemplate() {
            return organizationTemplate;
        }

        public static class ImgAttchListBean {

            private String resourceId;

            public String getResourceId() {
                return resourceId;
            }
        }

        public static class OrganizationTemplateBean {

            private String description;
            /**
             * May be null; each entry exposes only a name and a unit.
             */
            private List<OrganizationUnitListBean> organizationUnitList;

            public String getDescription() {
                return description;
            }

            public List<OrganizationUnitListBean> getOrganizationUnitList() {
                return organizationUnitList;
            }

            public static class OrganizationUnitListBean {

                private String name;
                private String unit;

                public String getName() {
                    return name;
                }

                public String getUnit() {
                    return unit;
                }
            }
        }
    }
}
