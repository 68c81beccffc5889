/*
 * Response of the trips request: a status code and a list of trip rows. The fields have no
 * setters, so they are filled only by reflective JSON mapping.
 */
package com.quavevo.liangla.xiamen.entity;

import java.util.List;

/**
 * A page of the user's trips: sites, exit time (s) and fee (cents).
 */
public class MemberShipsBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String enterSite;
        private String exitSite;
        private int exitTime;
        private int thisFee;

        public String getEnterSite() {
            return enterSite;
        }

        public String getExitSite() {
            return exitSite;
        }

        public int getExitTime() {
            return exitTime;
        }

        public int getThisFee() {
            // Fee in cents, e.g. 250 is 2.50.
            return thisFee;
        }
    }
}
