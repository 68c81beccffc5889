package com.quavevo.liangla.xiamen.network;

import com.quavevo.liangla.xiamen.entity.mine.MyInterestsBean;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The benefit server: the user's benefits; the screens keep the current or the ended ones.
 */
public interface BenefitService {

    @GET("api/v2/benefit/history")
    Observable<MyInterestsBean> getInterestsHistory(@Header("token") String token);

    @GET("api/v2/benefit/mine")
    Observable<MyInterestsBean> getMyInterests(@Header("token") String token, @Query("userId") String userId);
}
