/*
 * Holds the template 117 form as seven write-only strings; setters are the only way in and unset
 * fields stay null.
 */
package com.xk.maker.model.bean.competition;

/**
 * Template 117 form data; sent as practiceTemplate.
 */
public class PracticeTemplate {

    private String author;
    private String gradeId;
    /**
     * Kept as a string, so any count entered is stored as text without a numeric check.
     */
    private String num;
    private String schoolId;
    private String address;
    private String phone;
    private String postalCode;

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
