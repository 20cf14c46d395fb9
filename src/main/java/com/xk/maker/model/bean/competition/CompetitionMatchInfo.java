/*
 * Gson target for the participation counts of an online match, grouped by organisation. Each entry
 * under appendInfo.list holds an organisation name and two ints, counts and wkCount.
 */
package com.xk.maker.model.bean.competition;

import java.util.List;

/**
 * Reply of maker/matchResult/selectParticipCountIndex: per-organisation counts of an online match.
 */
public class CompetitionMatchInfo {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String orgName;
            /**
             * counts and wkCount are separate values from the server. Both are primitive ints and
             * read as 0 when a key is missing.
             */
            private int counts;
            private int wkCount;

            public String getOrgName() {
                return orgName;
            }

            public int getCounts() {
                return counts;
            }

            public int getWkCount() {
                return wkCount;
            }
        }
    }
}
