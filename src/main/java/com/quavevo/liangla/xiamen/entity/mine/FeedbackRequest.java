package com.quavevo.liangla.xiamen.entity.mine;

/**
 * Feedback sent as JSON: text, contact e-mail and phone, time (ms) and the user's token.
 */
public class FeedbackRequest {

    private String content;
    private String email;
    private String phone;
    private long time;
    private String userToken;

    public FeedbackRequest(String content, String email, String phone, long time, String userToken) {
        this.content = content;
        this.email = email;
        this.phone = phone;
        this.time = time;
        this.userToken = userToken;
    }
}
