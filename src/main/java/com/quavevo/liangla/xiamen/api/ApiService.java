/*
 * Declares the HTTP endpoints as a Retrofit interface. Paths are relative to the base URL given to
 * ApiServiceFactory. Each method returns a Call that must be run with execute or enqueue, and the
 * Gson converter fills the bean types.
 */
package com.quavevo.liangla.xiamen.api;

import com.quavevo.liangla.xiamen.entity.ExchangeBean;
import com.quavevo.liangla.xiamen.entity.OrderDTO;
import com.quavevo.liangla.xiamen.entity.PostOrderBean;
import com.quavevo.liangla.xiamen.entity.SuggestionBean;
import com.quavevo.liangla.xiamen.entity.TicketDetailBean;
import com.quavevo.liangla.xiamen.entity.UploadIconBean;
import com.quavevo.liangla.xiamen.entity.UploadTradeMsg;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * The relative "agm" is appended to the base path. With a base ending in "orders/", the
     * request goes to "orders/agm".
     */
    @PUT("agm")
    Call<UploadIconBean> uploadTrade(@Body UploadTradeMsg tradeMsg, @Query("startTimestamp") long startTimestamp);

    @POST("api/v2/order/agm")
    Call<PostOrderBean> postOrder(@Body OrderDTO orderDTO);

    /**
     * encoded = true inserts userId and ticketId without URL-encoding. A "/" in either value
     * therefore adds an extra path segment.
     */
    @POST("exchange/{userId}/{ticketId}")
    Call<ExchangeBean> postExchange(@Path(value = "userId", encoded = true) String userId, @Path(value = "ticketId", encoded = true) String ticketId, @Query("equipment") String equipment,
                                    @Query("pictureSize") String pictureSize, @Query("startTimestamp") long timeStamp);

    /**
     * startTimestamp is a boxed Long. If it is null, Retrofit leaves the query parameter out.
     */
    @GET("ticket-detailed/{ticketId}")
    Call<TicketDetailBean> getTicketDetail(@Path(value = "ticketId", encoded = true) String ticketId,
                                           @Query("equipment")String equipment,
                                           @Query("pictureSize")String pictureSize,
                                           @Query("startTimestamp")Long startTimestamp);

    /**
     * Sends the token, timestamp and sign as headers, and the suggestion and email as query
     * parameters. The POST has no body.
     */
    @POST("{userId}/suggestion")
    Call<SuggestionBean> postSuggestion(@Header("userToken") String userToken,
                                        @Header("timeStamp") Long timeStamp,
                                        @Header("sign") String sign,
                                        @Path(value = "userId", encoded = true) String userId,
                                        @Query("suggestion") String suggestion,
                                        @Query("email") String email);
}
