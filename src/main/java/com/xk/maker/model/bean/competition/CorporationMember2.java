/*
 * Holds one person of a template 115 entry as six string fields with setters only. Fields left
 * unset stay null, and with no getters the values can be read back only by reflection, as a
 * serializer does.
 */
package com.xk.maker.model.bean.competition;

/**
 * Member or teacher of a template 115 entry; sent in corporationMemberList and
 * corporationTeacherList.
 */
public class CorporationMember2 {

    private String name;
    private String idCode;
    private String sex;
    private String schoolName;
    private String phone;
    private String className;

    public void setName(String name) {
        this.name = name;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
