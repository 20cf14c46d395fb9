/*
 * Holds three public strings, name, description and cover, with no behaviour attached.
 */
package com.xk.maker.model.bean.competition;

public class Opus {
    public String name;
    public String description;
    public String cover;
}
