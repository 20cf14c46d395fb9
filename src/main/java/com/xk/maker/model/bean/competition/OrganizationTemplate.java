/*
 * Holds the template 118 organization form as seven write-only strings; any setter not called
 * leaves its field null.
 */
package com.xk.maker.model.bean.competition;

/**
 * Template 118 form data; sent as organizationTemplate.
 */
public class OrganizationTemplate {

    private String name;
    private String grade;
    private String unit;
    private String phone;
    private String address;
    /**
     * Kept as text, so leading zeros or letters are preserved as entered.
     */
    private String postalCode;
    private String description;

    public void setName(String name) {
        this.name = name;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
