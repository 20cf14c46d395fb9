package com.xk.maker.model.bean.competition;

/**
 * Reply of maker/matchActor/isApply (online sign-up check).
 */
public class CompetitionApplyOnlineInfo {

    private int code;
    private String msg;
    private AppendInfoBean appendInfo;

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
         * true when the user's region may take part; the getter is isIsProhibit().
         */
        private boolean isProhibit;
        /**
         * -3 not started, -2 rejected, -1 may apply, 1 pending, 2 approved, 3 ended.
         */
        private int isApply;

        public boolean isIsProhibit() {
            return isProhibit;
        }

        public int getIsApply() {
            return isApply;
        }
    }
}
