package com.xk.maker.model.bean.competition;

/**
 * Reply of maker/matchOfflineActor/isApply (offline sign-up check for one project).
 */
public class CompetitionApplyInfo {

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
         * 1 already signed up, -1 may sign up, -3 not started, 3 ended.
         */
        private int isApply;

        public int getIsApply() {
            return isApply;
        }
    }
}
