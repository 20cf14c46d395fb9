/*
 * Gson target shared by the online and offline match detail endpoints. entity holds the title,
 * cover, status, author, HTML details, the enrolment and match date ranges, and an ordered list of
 * phases. The phase beans are the only ones here with setters, so their name, status and dates can
 * be rewritten after parsing.
 */
package com.xk.maker.model.bean.competition;

import java.util.List;

/**
 * Reply of maker/match/selectDetail and maker/matchOffline/selectDetail.
 */
public class CompetitionDetailInfo {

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
         * All text fields are null when absent. The HTML in details has to be rendered as HTML,
         * not shown as plain text.
         */
        private String title;
        /**
         * Cover image URL.
         */
        private String coverList;
        /**
         * 1 not started, 2 under way, 3 ended.
         */
        private int matchStatus;
        private String createName;
        /**
         * HTML text.
         */
        private String details;
        /**
         * Dates are kept as the strings the server sends, and nothing here parses them. Formatting
         * or comparing them is up to the caller.
         */
        private String enrollStartDate;
        private String enrollEndDate;
        private String matchStartDate;
        private String matchEndDate;
        /**
         * Phases keep the order in which Gson reads them. The sort field is carried along, but
         * this class does not reorder the list by it.
         */
        private List<PhaseListBean> phaseList;

        public String getTitle() {
            return title;
        }

        public String getCoverList() {
            return coverList;
        }

        public int getMatchStatus() {
            return matchStatus;
        }

        public String getCreateName() {
            return createName;
        }

        public String getDetails() {
            return details;
        }

        public String getEnrollStartDate() {
            return enrollStartDate;
        }

        public String getEnrollEndDate() {
            return enrollEndDate;
        }

        public String getMatchStartDate() {
            return matchStartDate;
        }

        public String getMatchEndDate() {
            return matchEndDate;
        }

        public List<PhaseListBean> getPhaseList() {
            return phaseList;
        }

        public static class PhaseListBean {

            private String name;
            /**
             * Unlike the other phase fields, sort has no setter, so it always keeps the parsed
             * value.
             */
            private int sort;
            /**
             * "1" not started, "2" under way, "3" ended.
             */
            private String status;
            private String startDate;
            private String endDate;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSort() {
                return sort;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }
        }
    }
}
