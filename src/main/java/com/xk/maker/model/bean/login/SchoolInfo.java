/*
 * Models a reply listing schools, each an id and a school name, nested one level down under
 * appendInfo, plus code and msg.
 */
package com.xk.maker.model.bean.login;

import java.util.List;

/**
 * Schools to choose from, in appendInfo.comboxList.
 */
public class SchoolInfo {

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

        private List<ComboxListBean> comboxList;

        /**
         * Returns the held list as is, without a copy or a null check, so callers get null when
         * the key is absent.
         */
        public List<ComboxListBean> getComboxList() {
            return comboxList;
        }

        public static class ComboxListBean {

            private String id;
            private String schoolName;

            public String getId() {
                return id;
            }

            public String getSchoolName() {
                return schoolName;
            }
        }
    }
}
