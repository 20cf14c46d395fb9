/*
 * Holds five public string fields for one result row, each with a setter and getter that only
 * assign and return, so field access and accessors are interchangeable; nothing is validated.
 */
package com.xk.maker.model.bean.competition;

public class CorporationResult {
    public String name;
    public String projectName;
    public String shift;
    /**
     * A plain String, so no ordering or numeric range is enforced on it.
     */
    public String grade;
    public String student;

    public void setName(String name) {
        this.name = name;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setStudent(String student) {
        this.student = student;
    }

    public String getName() {
        return name;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getShift() {
        return shift;
    }

    public String getGrade() {
        return grade;
    }

    public String getStudent() {
        return student;
    }
}
