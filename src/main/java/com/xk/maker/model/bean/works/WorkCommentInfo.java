/*
 * Models one page of comments on a work as three levels: code and msg at the top, entity with
 * paging values and the comment list, and inside each comment a CommentsBean wrapping its replies.
 * A comment carries its author, date, text, praise count, reply count and a praise flag; a reply
 * carries only its author, the name it answers and its text. Missing keys leave Strings and lists
 * null, ints 0 and the boolean false.
 */
package com.xk.maker.model.bean.works;

import java.util.List;

/**
 * One page of comments on a work; each comment carries its replies in comments.resultData.
 */
public class WorkCommentInfo {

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

        private int pageNum;
        private int totalNum;
        /**
         * ResultDataBeanX is the comment type; the reply type is the separate
         * CommentsBean.ResultDataBean, so the two names must not be swapped when reading either
         * list.
         */
        private List<ResultDataBeanX> resultData;

        public int getPageNum() {
            return pageNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public List<ResultDataBeanX> getResultData() {
            return resultData;
        }

        /**
         * One comment; url is the author's avatar, praise whether the current user praised it.
         */
        public static class ResultDataBeanX {

            private String id;
            private String url;
            private String createName;
            private String createDate;
            private String content;
            private int praiseCount;
            /**
             * A count as received; nothing here ties it to the number of entries in
             * comments.resultData.
             */
            private int replyNum;
            private boolean praise;
            /**
             * Null when the comment has no comments key, so reaching the replies needs a check
             * here and again on resultData.
             */
            private CommentsBean comments;

            public String getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }

            public String getCreateName() {
                return createName;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getContent() {
                return content;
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

                private List<ResultDataBean> resultData;

                public List<ResultDataBean> getResultData() {
                    return resultData;
                }

                /**
                 * One reply: who wrote it, to whom, and the text.
                 */
                public static class ResultDataBean {

                    private String createName;
                    private String replyUserName;
                    private String content;

                    public String getCreateName() {
                        return createName;
                    }

                    public String getReplyUserName() {
                        return replyUserName;
                    }

                    public String getContent() {
                        return content;
                    }
                }
            }
        }
    }
}
