/*
 * Holds six string fields for one member, each public and also wrapped by a setter and getter that
 * only assign and return, so direct field access and accessor calls see the same value.
 */
package com.xk.maker.model.bean.competition;

public class CorporationMember {
    public String name;
    public String idCode;
    public String shift;
    public String phone;
    /**
     * Kept as a String rather than a boolean, so any text is accepted and no yes/no check is made
     * here.
     */
    public String isAdmin;
    public String qq;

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

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getName() {
        return name;
    }

    public String getIdCode() {
        return idCode;
    }

    public String getShift() {
        return shift;
    }

    public String getPhone() {
        return phone;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public String getQq() {
        return qq;
    }
}
