/*
 * Models a reply carrying three yes/no flags for the current user plus code and msg. The praise
 * and collection flags have setters, so a caller can change them on an object already read; the
 * share flag has only a getter.
 */
package com.xk.maker.model.bean.course;

/**
 * Whether the current user has praised, collected and shared an item (keys isPraise,
 * isCollection, isShare in appendInfo).
 */
public class IsPariseCollectShareInfo {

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
         * boolean fields default to false, so a missing key reads as not done.
         */
        private boolean isPraise;
        private boolean isCollection;
        private boolean isShare;

        public boolean isIsPraise() {
            return isPraise;
        }

        public void setIsPraise(boolean isPraise) {
            this.isPraise = isPraise;
        }

        public boolean isIsCollection() {
            return isCollection;
        }

        public void setIsCollection(boolean isCollection) {
            this.isCollection = isCollection;
        }

        public boolean isIsShare() {
            return isShare;
        }
    }
}
