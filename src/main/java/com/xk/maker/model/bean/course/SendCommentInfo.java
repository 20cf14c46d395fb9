package com.xk.maker.model.bean.course;

/**
 * Reply to posting a course evaluation: only code and msg are read.
 */
public class SendCommentInfo {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
