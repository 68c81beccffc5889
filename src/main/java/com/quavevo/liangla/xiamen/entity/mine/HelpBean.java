/*
 * Response with a status code and a list of help rows, each pairing a title with the URL of the
 * page to open.
 */
package com.quavevo.liangla.xiamen.entity.mine;

import java.util.List;

/**
 * Help articles: title and page URL.
 */
public class HelpBean {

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
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
