/*
 * Listener with a load notice and delivery of one UserInfoBean.DataBean.
 */
package com.quavevo.liangla.xiamen.callback;

import com.quavevo.liangla.xiamen.entity.userInfo.UserInfoBean;

public interface UserInfoCallback {
    void onUserInfo(UserInfoBean.DataBean dataBean);

    void onLoad();
}
