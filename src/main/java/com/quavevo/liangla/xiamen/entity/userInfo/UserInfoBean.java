/*
 * Holds the user-info answer as Gson fills it from JSON: a numeric code and a nested data object
 * whose fields are all strings, reachable only through getters. PublicRequest.getUserInfo reads
 * data only when code is 0 and copies each field into PreferenceStore.
 */
package com.quavevo.liangla.xiamen.entity.userInfo;

/**
 * The user's profile and ride figures: balance (yuan), rides, carbon saved, points.
 */
public class UserInfoBean {

    /**
     * Zero means success to PublicRequest; any other value leaves data unread.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Every figure arrives as a string, so balance, rides and points are stored and shown exactly
     * as sent, with no number parsing here.
     */
    public static class DataBean {
        private String phone;
        private String nickname;
        private String avatar;
        private String autograph;
        private String integral;
        private String userAccount;
        private String rideTime;
        private String lowCarbon;

        public String getPhone() {
            return phone;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAutograph() {
            return autograph;
        }

        public String getIntegral() {
            return integral;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public String getRideTime() {
            return rideTime;
        }

        public String getLowCarbon() {
            return lowCarbon;
        }
    }
}
