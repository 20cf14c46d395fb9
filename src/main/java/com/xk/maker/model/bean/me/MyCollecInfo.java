/*
 * Models one page of the user's collected items: code, then entity with paging values and
 * resultData, where each entry gives the item's id, image, name and a user name.
 */
package com.xk.maker.model.bean.me;

import java.util.List;

/**
 * One page of the user's collected items; busId is the collected item's id.
 */
public class MyCollecInfo {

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
         * pageNum and totalNum are int, so a missing key reads as 0, which cannot be told apart
         * from a real zero.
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

            private String busId;
            private String image;
            private String name;
            private String userName;

            public String getBusId() {
                return busId;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}
