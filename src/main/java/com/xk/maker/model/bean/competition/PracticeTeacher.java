/*
 * Holds one template 117 teacher as six write-only strings; any field not set stays null.
 */
package com.xk.maker.model.bean.competition;

/**
 * Teacher of a template 117 entry; sent in practiceTeacherList.
 */
public class PracticeTeacher {

    private String name;
    private String sex;
    /**
     * Birthday is plain text; this class applies no date format or validation.
     */
    private String birthday;
    private String title;
    private String unit;
    private String phone;

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
