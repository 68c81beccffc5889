/*
 * Response with a status code and a list of message rows. None of the fields has a setter, so all
 * values come from deserialization.
 */
package com.quavevo.liangla.xiamen.entity.message;

import java.util.List;

/**
 * The user's messages: date (ms), title and content.
 */
public class MessageBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Milliseconds since the epoch, usable as new Date(messageDate).
         */
        private long messageDate;
        private String title;
        private String content;

        public long getMessageDate() {
            return messageDate;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
