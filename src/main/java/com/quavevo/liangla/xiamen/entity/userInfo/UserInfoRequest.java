package com.quavevo.liangla.xiamen.entity.userInfo;

/**
 * Profile sent as JSON: signature, avatar OSS object key (null when unchanged), nickname, phone,
 * time (ms) and a type flag.
 */
public class UserInfoRequest {

    private String autograph;
    private String avatar;
    private String nickname;
    private String phone;
    private long time;
    private int type;

    public UserInfoRequest(String autograph, String avatar, String nickname, String phone, long time, int type) {
        this.autograph = autograph;
        this.avatar = avatar;
        this.nickname = nickname;
        this.phone = phone;
        this.time = time;
        this.type = type;
    }
}
