/*
 * Holds two public strings that start as empty text instead of null.
 */
package com.xk.maker.model.bean.competition;

public class DeclareTemplate {
    public String institution = "";
    public String address = "";
}
