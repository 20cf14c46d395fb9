/*
 * Plain holder of four public strings, read and written directly, with no logic.
 */
package com.xk.maker.model.bean.competition;

public class AttachmentInfo {
    public String documentId;
    public String resourceId;
    public String name;
    public String size;
}
