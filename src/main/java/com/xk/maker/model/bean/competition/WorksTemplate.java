/*
 * Holds eleven public string fields: an author, school, class and teacher ids, a phone, and six
 * free-text fields for demand, function, hardware, program, resources and other notes. Each field
 * has a matching setter and getter that only assign and return, so direct field access and
 * accessor calls read and write the same value. Nothing is validated or defaulted, so every field
 * stays null until set.
 */
package com.xk.maker.model.bean.competition;

public class WorksTemplate {

    public String author;
    /**
     * The three id fields are kept as strings and are not checked against anything here; an empty
     * or unknown id is stored as given.
     */
    public String schoolId;
    public String classId;
    public String teacherId;
    public String phone;
    /**
     * These text fields accept any length, including empty or null.
     */
    public String demand;
    public String functionDescription;
    public String hardwareDescription;
    public String programDescription;
    public String resourceDescription;
    public String otherDescription;

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public void setFunctionDescription(String functionDescription) {
        this.functionDescription = functionDescription;
    }

    public void setHardwareDescription(String hardwareDescription) {
        this.hardwareDescription = hardwareDescription;
    }

    public void setProgramDescription(String programDescription) {
        this.programDescription = programDescription;
    }

    public void setResourceDescription(String resourceDescription) {
        this.resourceDescription = resourceDescription;
    }

    public void setOtherDescription(String otherDescription) {
        this.otherDescription = otherDescription;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getClassId() {
        return classId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getPhone() {
        return phone;
    }

    public String getDemand() {
        return demand;
    }

    public String getFunctionDescription() {
        return functionDescription;
    }

    public String getHardwareDescription() {
        return hardwareDescription;
    }

    public String getProgramDescription() {
        return programDescription;
    }

    public String getResourceDescription() {
        return resourceDescription;
    }

    public String getOtherDescription() {
        return otherDescription;
    }
}
