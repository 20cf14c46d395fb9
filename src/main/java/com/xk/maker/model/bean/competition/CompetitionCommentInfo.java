/*
 * Gson target for one page of match comments. entity holds the page number, the total count and
 * the comment list. Each comment carries its author, avatar, text, date, praise state and count,
 * and a nested comments page whose entries hold only the replier's name and text.
 */
package com.xk.maker.model.bean.competition;

import java.util.List;

/**
 * Reply of maker/matchComment/selectPager: one page of match comments with their replies.
 */
public class CompetitionCommentInfo {

    private int code;
    private String msg;
    private EntityBean entity;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        /**
         * Primitive ints, so both read as 0 when the keys are absent.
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

            private String id;
            private String userName;
            /**
             * Avatar image URL.
             */
            private String url;
            private String content;
            private String createDate;
            /**
             * praiseCount and the praise flag are two separate fields. This class does not keep
             * them in step when one of them changes.
             */
            private int praiseCount;
            /**
             * replyNum arrives as its own number. It is not computed from the size of
             * comments.resultData.
             */
            private int replyNum;
            /**
             * Whether the current user has praised this comment; read through isPraise().
             */
            private boolean praise;
            /**
             * Null when a comment comes without a comments object. Check it before reaching
             * getResultData.
             */
            private CommentsBean comments;

            public String getId() {
                return id;
            }

            public String getUserName() {
                return userName;
            }

            public String getUrl() {
                return url;
            }

            public String getContent() {
                return content;
            }

            public String getCreateDate() {
                return createDate;
            }

            public int getPraiseCount() {
                return praiseCount;
            }

            public int getReplyNum() {
                return replyNum;
            }

            public boolean isPraise() {
                return praise;
            }

            public CommentsBean getComments() {
                return comments;
            }

            public static class CommentsBean {

                /**
                 * The list element type is ResultData, which is a different class from the outer
                 * ResultDataBean. The two share only the userName and content field names.
                 */
                private List<ResultData> resultData;

                public List<ResultData> getResultData() {
                    return resultData;
                }

                public static class ResultData {

                    private String userName;
                    private String content;

                    public String getUserName() {
                        return userName;
                    }

                    public String getContent() {
                        return content;
                    }
                }
            }
        }
    }
}
