/*
 * Holds four public string fields for one result row; the setters and getters only assign and
 * return, so they match direct field access. It carries the same fields as CorporationResult
 * except shift.
 */
package com.xk.maker.model.bean.competition;

public class SteamResult {
    public String name;
    public String projectName;
    public String grade;
    public String student;

    public void setName(String name) {
        this.name = name;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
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

    public String getGrade() {
        return grade;
    }

    public String getStudent() {
        return student;
    }
}
