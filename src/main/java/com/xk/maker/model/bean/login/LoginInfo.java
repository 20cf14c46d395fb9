package com.xk.maker.model.bean.login;

/**
 * Login reply: the token and the user's profile, in appendInfo. The whole object is stored in Hawk
 * and read back; Hawk writes it with Gson under its class name, so every nested class is a public
 * static class with a no-argument constructor.
 */
public class LoginInfo {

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

        private String token;
        private UserInfoBean userInfo;

        public String getToken() {
            return token;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        /**
         * identityCode holds the user's school id.
         */
        public static class UserInfoBean {

            private String id;
            private String userName;
            private String face;
            private String identity;
            private String identityCode;
            private String idCode;
            private String schoolName;
            private String phone;

            public String getId() {
                return id;
            }

            public String getUserName() {
                return userName;
            }

            public String getFace() {
                return face;
            }

            public void setFace(String face) {
                this.face = face;
            }

            public String getIdentity() {
                return identity;
            }

            public String getIdentityCode() {
                return identityCode;
            }

            public String getIdCode() {
                return idCode;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
