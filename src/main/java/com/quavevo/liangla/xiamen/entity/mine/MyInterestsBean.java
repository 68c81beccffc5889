/*
 * Response with a status code and a list of benefit rows, read through getters only.
 */
package com.quavevo.liangla.xiamen.entity.mine;

import java.util.List;

/**
 * The user's benefits: title and period (ms).
 */
public class MyInterestsBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        /**
         * Milliseconds like endTime, so the period length is endTime - beginTime, e.g. 86,400,000
         * for one day.
         */
        private long beginTime;
        private long endTime;

        public String getTitle() {
            return title;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
