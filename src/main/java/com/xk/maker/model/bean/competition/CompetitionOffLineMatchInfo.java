/*
 * Holds an integer code, a message, a raw string entity and a nested AppendInfoBean whose list of
 * MatchStatisticsBean entries pairs a match id and project name with a count. All state sits in
 * private fields behind plain getters and setters, with no validation or derived values, so
 * whatever a caller sets is returned unchanged.
 */
package com.xk.maker.model.bean.competition;

import java.util.List;

public class CompetitionOffLineMatchInfo {

    private int code;
    private String msg;
    /**
     * Stays null until setAppendInfo is called; nothing here creates a default.
     */
    private AppendInfoBean appendInfo;
    private String entity;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public AppendInfoBean getAppendInfo() {
        return appendInfo;
    }

    public void setAppendInfo(AppendInfoBean appendInfo) {
        this.appendInfo = appendInfo;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public static class AppendInfoBean {

        /**
         * Null by default; the getter returns the same list reference that was set, so changes
         * made through it show up here.
         */
        private List<MatchStatisticsBean> matchStatistics;

        public List<MatchStatisticsBean> getMatchStatistics() {
            return matchStatistics;
        }

        public void setMatchStatistics(List<MatchStatisticsBean> matchStatistics) {
            this.matchStatistics = matchStatistics;
        }

        public static class MatchStatisticsBean {

            private String matchId;
            private String projectName;
            /**
             * Defaults to 0 when never set, which cannot be told apart from a real count of zero.
             */
            private int num;

            public String getMatchId() {
                return matchId;
            }

            public void setMatchId(String matchId) {
                this.matchId = matchId;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
