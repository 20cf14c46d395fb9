package com.xk.maker.model.bean;

/**
 * Reply of the plain action endpoints (add, cancel, send code...). The entity is kept as whatever
 * Gson read: a String for the upload ticket, a Boolean for the follow state, or null; callers
 * cast it to the type they expect.
 */
public class ActionInfo {

    private int code;
    private String msg;
    private Object entity;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getEntity() {
        return entity;
    }
}
