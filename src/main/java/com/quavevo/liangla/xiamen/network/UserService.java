/*
 * Declares the user server's Retrofit endpoints; RetrofitHelper.getUserService binds them to
 * whatever base URL the caller passes. Profile update and logout take a whole header map, trips
 * take a userToken header and a page number, and the remaining calls carry a token header.
 */
package com.quavevo.liangla.xiamen.network;

import com.quavevo.liangla.xiamen.entity.BaseRsp;
import com.quavevo.liangla.xiamen.entity.MemberShipsBean;
import com.quavevo.liangla.xiamen.entity.message.MessageBean;
import com.quavevo.liangla.xiamen.entity.mine.FeedbackRequest;
import com.quavevo.liangla.xiamen.entity.mine.HelpBean;
import com.quavevo.liangla.xiamen.entity.userInfo.UserInfoBean;
import com.quavevo.liangla.xiamen.entity.userInfo.UserInfoRequest;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The user server: feedback, trips, profile, logout, help articles and messages.
 */
public interface UserService {

    /**
     * userId goes in the query, while the feedback itself is serialized by Gson as the JSON body.
     */
    @POST("api/v1/i/users/feedback")
    Observable<BaseRsp> sendFeedback(@Query("userId") String userId, @Body FeedbackRequest request);

    /**
     * The page number travels as a query value, for example page=2.
     */
    @GET("api/v1/i/users/trips")
    Observable<MemberShipsBean> getMemberShips(@Query("userId") String userId, @Header("userToken") String userToken, @Query("page") int page);

    /**
     * The body is a UserInfoRequest serialized as JSON; the answer is parsed as UserInfoBean, the
     * same shape as the info GET.
     */
    @PUT("api/v1/i/users/info")
    Observable<UserInfoBean> updateUserInfo(@HeaderMap Map<String, String> headers, @Body UserInfoRequest request);

    @POST("api/v1/i/users/logout")
    Observable<BaseRsp> logout(@HeaderMap Map<String, String> headers, @Query("time") String time);

    @GET("api/v1/help/hot")
    Observable<HelpBean> getHelpList(@Header("token") String token, @Query("type") String type);

    @GET("api/v1/help/all")
    Observable<HelpBean> getAllHelpList(@Header("token") String token);

    @GET("api/v1/messages")
    Observable<MessageBean> getMessages(@Header("token") String token);
}
