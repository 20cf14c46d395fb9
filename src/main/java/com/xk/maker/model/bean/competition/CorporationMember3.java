/*
 * Holds one player of a template 116 entry as five string fields, set one by one through setters.
 * There are no getters, so unset fields stay null and only reflection, as a serializer uses, can
 * read them back.
 */
package com.xk.maker.model.bean.competition;

/**
 * Player of a template 116 entry; sent in declareMemberList.
 */
public class CorporationMember3 {

    private String name;
    private String className;
    private String sex;
    private String teacher;
    private String phone;

    public void setName(String name) {
        this.name = name;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
