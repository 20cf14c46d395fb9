/*
 * Gson target for one page of the match list. entity holds the page number, the total count and
 * the items. Each item has an id, a title, a cover URL, an author and two int codes, matchStatus
 * for the phase of the match and matchType for whether it is online or offline.
 */
package com.xk.maker.model.bean.competition;

import java.util.List;

/**
 * Reply of maker/match/selectPager: one page of the match list.
 */
public class CompetitionInfo {

    private int code;
    private EntityBean entity;

    public int getCode() {
        return code;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        /**
         * Both are primitive ints, so they read as 0 when the keys are missing.
         */
        private int pageNum;
        private int totalNum;
        private List<ResultDataBean> resultData;

        public int getPageNum() {
            return pageNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public List<ResultDataBean> getResultData() {
            return resultData;
        }

        public static class ResultDataBean {

            /**
             * The id is kept as a string.
             */
            private String id;
            private String title;
            /**
             * Cover image URL.
             */
            private String coverList;
            private String createName;
            /**
             * 1 not started, 2 under way, 3 ended.
             */
            private int matchStatus;
            /**
             * 1 online, 2 offline.
             */
            private int matchType;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCoverList() {
                return coverList;
            }

            public String getCreateName() {
                return createName;
            }

            public int getMatchStatus() {
                return matchStatus;
            }

            public int getMatchType() {
                return matchType;
            }
        }
    }
}
