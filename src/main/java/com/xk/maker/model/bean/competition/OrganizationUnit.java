/*
 * Holds one template 118 unit leader as five write-only strings; fields not set stay null.
 */
package com.xk.maker.model.bean.competition;

/**
 * Unit leader of a template 118 entry; sent in organizationUnitList.
 */
public class OrganizationUnit {

    private String name;
    /**
     * Age is a string, so no numeric check is made here.
     */
    private String age;
    private String phone;
    private String title;
    private String sex;

    public void setName(String name) {
        this.name = name;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
