/*
 * Holds one teacher for a template 111 or 116 entry as five write-only strings; fields not set
 * stay null, and only reflection can read them back.
 */
package com.xk.maker.model.bean.competition;

/**
 * Teacher of a template 111 or 116 entry; sent in declareTeacherList.
 */
public class DeclareTeacherInfo {

    private String name;
    private String idCode;
    private String schoolName;
    private String phone;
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

    public void setQq(String qq) {
        this.qq = qq;
    }
}
