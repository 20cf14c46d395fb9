/*
 * Holds the template 112 form as eight write-only strings covering school, contact and personal
 * details; any field not set stays null.
 */
package com.xk.maker.model.bean.competition;

/**
 * Template 112 form data; sent as steamTemplate.
 */
public class SteamTemplate {

    private String schoolId;
    private String address;
    /**
     * Age is text, so no numeric range is enforced here.
     */
    private String age;
    private String idCode;
    private String phone;
    private String qq;
    private String teach;
    private String sex;

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setTeach(String teach) {
        this.teach = teach;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
