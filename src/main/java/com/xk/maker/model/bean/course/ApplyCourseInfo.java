package com.xk.maker.model.bean.course;

/**
 * Course membership reply (is-applied query and join). appendInfo starts as an empty bean, so a
 * fresh ApplyCourseInfo reads "not joined" instead of failing before the first reply arrives.
 */
public class ApplyCourseInfo {

    private int code;
    private String msg;
    private AppendInfoBean appendInfo = new AppendInfoBean();

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public AppendInfoBean getAppendInfo() {
        return appendInfo;
    }

    public static class AppendInfoBean {

        /**
         * 1 means the user has joined the course.
         */
        private int isApply;

        public int getIsApply() {
            return isApply;
        }

        public void setIsApply(int isApply) {
            this.isApply = isApply;
        }

        /**
         * True when joined; follows isApply, so setIsApply(1) after a join opens the member tabs.
         */
        public boolean getApply() {
            return isApply == 1;
        }
    }
}
