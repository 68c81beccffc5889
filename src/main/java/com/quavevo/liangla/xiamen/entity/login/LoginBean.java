/*
 * Response of the login request: a code plus the session data, set only by deserialization.
 */
package com.quavevo.liangla.xiamen.entity.login;

/**
 * Answer of the SMS-code login: the session of the user.
 */
public class LoginBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * LaApplication.saveUserInfo stores only userId and userToken; loginToken and tokenEndTime are
     * not kept there.
     */
    public static class DataBean {
        private String userId;
        private String userToken;
        private String loginToken;
        /**
         * Token expiry as a long; this class does not give its unit.
         */
        private long tokenEndTime;

        public String getUserId() {
            return userId;
        }

        public String getUserToken() {
            return userToken;
        }

        public String getLoginToken() {
            return loginToken;
        }

        public long getTokenEndTime() {
            return tokenEndTime;
        }
    }
}
