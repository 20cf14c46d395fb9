/*
 * Holds three write-only strings for a template 113 or 115 entry; any field not set stays null.
 */
package com.xk.maker.model.bean.competition;

/**
 * Template 113/115 form data; sent as corporationTemplate.
 */
public class CorporationTemplate {

    private String id;
    private String address;
    private String schoolId;

    public void setId(String id) {
        this.id = id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }
}
