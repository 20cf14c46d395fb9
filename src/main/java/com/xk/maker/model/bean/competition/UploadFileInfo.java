/*
 * Holds resource id, name and sort as public strings; sort is not numeric here.
 */
package com.xk.maker.model.bean.competition;

public class UploadFileInfo {
    public String resourceId;
    public String name;
    public String sort;
}
