/*
 * Holds one template 113 teacher as five write-only string fields. Any setter not called leaves
 * its field null, and with no getters only reflection can read the values.
 */
package com.xk.maker.model.bean.competition;

/**
 * Teacher of a template 113 entry; sent in corporationTeacherList.
 */
public class CorporationTeacher {

    private String name;
    private String idCode;
    private String shift;
    private String phone;
    private String qq;

    public void setName(String name) {
        this.name = name;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
}
