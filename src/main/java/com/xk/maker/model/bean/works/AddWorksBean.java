/*
 * Collects the inputs for one work: a submit flag, a name, a type and its parent type, an
 * introduction, a list of technology ids and a list of WorkResource entries, each giving a name,
 * resource type and resource id. All fields are private with setters and getters that only assign
 * and return, and the lists are stored by reference, not copied.
 */
package com.xk.maker.model.bean.works;

import java.util.List;

public class AddWorksBean {

    /**
     * Stored as an int rather than a boolean, so no 0/1 rule is enforced; it is 0 until set.
     */
    private int isSubmit;
    private String workName;
    private String workType;
    private String workTypeParent;
    private String introduction;
    /**
     * Both lists stay null unless set, and a caller that adds to a list after passing it in
     * changes this bean too.
     */
    private List<String> technologyIds;
    private List<WorkResource> workResource;

    public void setIsSubmit(int isSubmit) {
        this.isSubmit = isSubmit;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public void setWorkTypeParent(String workTypeParent) {
        this.workTypeParent = workTypeParent;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setTechnologyIds(List<String> technologyIds) {
        this.technologyIds = technologyIds;
    }

    public void setWorkResource(List<WorkResource> workResource) {
        this.workResource = workResource;
    }

    public int getIsSubmit() {
        return isSubmit;
    }

    public String getWorkName() {
        return workName;
    }

    public String getWorkType() {
        return workType;
    }

    public String getWorkTypeParent() {
        return workTypeParent;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<String> getTechnologyIds() {
        return technologyIds;
    }

    public List<WorkResource> getWorkResource() {
        return workResource;
    }

    public static class WorkResource {

        private String name;
        private String resourceType;
        private String resourceId;

        public void setName(String name) {
            this.name = name;
        }

        public void setResourceType(String resourceType) {
            this.resourceType = resourceType;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public String getName() {
            return name;
        }

        public String getResourceType() {
            return resourceType;
        }

        public String getResourceId() {
            return resourceId;
        }
    }
}
