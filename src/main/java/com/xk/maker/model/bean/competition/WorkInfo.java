/*
 * Pairs a resource id with a name as two public strings.
 */
package com.xk.maker.model.bean.competition;

public class WorkInfo {
    public String resourceId;
    public String name;
}
