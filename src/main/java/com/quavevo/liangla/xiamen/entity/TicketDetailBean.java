/*
 * Response of the coupon-screen ticket request: a status code and one detail object. Its fields
 * have no setters and are filled by deserialization.
 */
package com.quavevo.liangla.xiamen.entity;

/**
 * A ticket's detail for the coupon screen: title, points needed, period and content.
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
        /**
         * The points needed arrive as text; parse them before any numeric comparison.
         */
        private String needPoint;
        /**
         * beginTime and endTime are plain longs; this class does not give their unit.
         */
        private long beginTime;
        private long endTime;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getNeedPoint() {
            return needPoint;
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
