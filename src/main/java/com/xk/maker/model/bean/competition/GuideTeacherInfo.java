/*
 * Pairs a user id with a relation type as two public strings.
 */
package com.xk.maker.model.bean.competition;

public class GuideTeacherInfo {
    public String userId;
    public String relationType;
}
