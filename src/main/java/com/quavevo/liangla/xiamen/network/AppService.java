/*
 * Declares the app server's Retrofit endpoints as rx.Observable calls.
 * RetrofitHelper.getApiService binds them to the fixed app URL, and PublicRequest subscribes to
 * the JSON ones. Login and auth-code are form posts, the ticket calls put the id into the path,
 * and calls for a signed-in user carry a token header.
 */
package com.quavevo.liangla.xiamen.network;

import com.google.gson.JsonObject;
import com.quavevo.liangla.xiamen.entity.BaseRsp;
import com.quavevo.liangla.xiamen.entity.ExchangeBean;
import com.quavevo.liangla.xiamen.entity.equity.TicketDetailBean;
import com.quavevo.liangla.xiamen.entity.login.LoginBean;
import com.quavevo.liangla.xiamen.entity.userInfo.UserInfoBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The app server: login, session and the public requests (version, home, tickets, user info).
 */
public interface AppService {

    /**
     * Form-encoded, so the three fields travel in the body as phone=…&authCode=…&imei=….
     */
    @FormUrlEncoded
    @POST("api/v1/i/users/login")
    Observable<LoginBean> login(@Field("phone") String phone, @Field("authCode") String authCode, @Field("imei") String imei);

    @FormUrlEncoded
    @POST("api/v1/i/users/authcode")
    Observable<BaseRsp> getAuthCode(@Field("phone") String phone, @Field("service") String service, @Field("sign") String sign);

    /**
     * With encoded = true the id is put into the path as given, so a slash or percent sign in it
     * is not escaped.
     */
    @GET("api/v2/benefit/ticket-detailed/{ticketId}")
    Observable<TicketDetailBean> getTicketDetail(@Header("token") String token, @Path(value = "ticketId", encoded = true) String ticketId,
                                                 @Query("equipment") String equipment, @Query("pictureSize") String pictureSize);

    /**
     * A POST with no body; the exchange is named only by the path id and the two query values.
     */
    @POST("api/v2/benefit/exchange-cash/{ticketId}")
    Observable<ExchangeBean> exchangeCash(@Header("token") String token, @Path(value = "ticketId", encoded = true) String ticketId,
                                          @Query("equipment") String equipment, @Query("pictureSize") String pictureSize);

    /**
     * The answer is an untyped JsonObject, so PublicRequest reads code and data by name, and a
     * renamed field fails at run time rather than at compile time.
     */
    @GET("api/v1/app/version")
    Observable<JsonObject> checkVersion(@Query("areaspell") String areaspell);

    @GET("api/v1/home/display")
    Observable<JsonObject> getHomeDisplay();

    @GET("api/v2/benefit/activity-ticket")
    Observable<JsonObject> getActivityTicket();

    @GET("api/v2/benefit/quota")
    Observable<JsonObject> checkExchangeQuota(@Header("token") String token);

    @GET("api/v1/i/users/info")
    Observable<UserInfoBean> getUserInfo(@Header("token") String token);

    /**
     * Answers with short-lived OSS keys, which PublicRequest.getOssClient turns into a client.
     */
    @GET("api/v1/oss/sts")
    Observable<JsonObject> getOssToken(@Header("token") String token);
}
