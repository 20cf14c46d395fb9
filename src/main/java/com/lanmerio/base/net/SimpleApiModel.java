/*
 * A plain holder for one request's values, set and read through accessors without any checks.
 */
package com.lanmerio.base.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 接口请求参数: the action path, the token header, optional paging and the JSON body parameters.
 */
public class SimpleApiModel {

    private String action;
    private String token;
    /**
     * Both page fields stay 0 when they are never set.
     */
    private int pageNum;
    private int pageSize;
    /**
     * LinkedHashMap keeps the parameters in the order they were set. Setting the same key again
     * replaces the earlier value but keeps its position.
     */
    private Map<String, Object> mParam = new LinkedHashMap<>();

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Returns the live map, so changes made through it change this request.
     */
    public Map<String, Object> getmParam() {
        return mParam;
    }

    public void setParam(String key, Object value) {
        mParam.put(key, value);
    }
}
