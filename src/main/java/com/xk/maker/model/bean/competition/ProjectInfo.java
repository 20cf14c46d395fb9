/*
 * Wraps a single public project id string, null until assigned.
 */
package com.xk.maker.model.bean.competition;

public class ProjectInfo {
    public String projectId;
}
