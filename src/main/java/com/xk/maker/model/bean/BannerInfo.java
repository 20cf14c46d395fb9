package com.xk.maker.model.bean;

import java.util.List;

/**
 * Banner reply; the images are in appendInfo.list.
 */
public class BannerInfo {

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

        /**
         * One banner image. A blank one (imageUrl null) is used as a placeholder page.
         */
        public static class ListBean {

            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
