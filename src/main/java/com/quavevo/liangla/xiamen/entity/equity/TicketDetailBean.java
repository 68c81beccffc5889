/*
 * Response of the free-ride ticket request: a status code and one detail object, read through
 * getters only.
 */
package com.quavevo.liangla.xiamen.entity.equity;

/**
 * The free-ride ticket's detail: title, description, period (ms) and rules (";"-separated).
 */
public class TicketDetailBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String description;
        /**
         * Milliseconds, so it can go straight into new Date(beginTime).
         */
        private long beginTime;
        private long endTime;
        /**
         * All rules in one string; splitting on ";" turns "a;b" into two rules.
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getContent() {
            return content;
        }
    }
}
