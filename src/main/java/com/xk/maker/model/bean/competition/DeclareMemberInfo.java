/*
 * Holds one template 111 team member as eight write-only string fields, including parent contact
 * and a leader flag. Setters are the only way in, no getter exists, and any field not set stays
 * null.
 */
package com.xk.maker.model.bean.competition;

/**
 * Team member of a template 111 entry; sent in declareMemberList.
 * isAdmin is "1" for the team leader, "0" otherwise.
 */
public class DeclareMemberInfo {

    private String name;
    private String idCode;
    private String schoolName;
    private String phone;
    private String parentName;
    private String parentPhone;
    /**
     * A String, not a boolean: setIsAdmin takes the text flag, and leaving it unset keeps null
     * rather than "0".
     */
    private String isAdmin;
    private String qq;

    public void setName(String name) {
        this.name = name;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setParentPhone(String parentPhone) {
        this.parentPhone = parentPhone;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
}
