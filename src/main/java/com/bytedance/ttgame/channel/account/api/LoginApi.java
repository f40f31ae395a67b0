package com.bytedance.ttgame.channel.account.api;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.ttgame.channel.account.pojo.QuerySdkOpenIdResponse;

import java.util.Map;

/**
 * The SDK server's account API, under its gsdk host. Each call answers
 * {"code": 0 or an error code, "message", "data": {...}}.
 */
public interface LoginApi {

    /** An account action (login/visitor, bind, succession/create…) with its form fields. */
    @FormUrlEncoded
    @POST("account/{action}")
    Call<String> post(@AddCommonParam boolean addCommonParams, @Path("action") String action,
                      @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("account/open_id")
    Call<QuerySdkOpenIdResponse> querySdkOpenIdByUserId(@AddCommonParam boolean addCommonParams,
                                                        @Field("access_token") String accessToken,
                                                        @Query("user_id") long userId);

    /** The same query on the privatization host (the retrofit's base URL is that host then). */
    @FormUrlEncoded
    @POST("account/open_id")
    Call<QuerySdkOpenIdResponse> querySdkOpenIdByUserIdPrivatization(@AddCommonParam boolean addCommonParams,
                                                                     @Field("access_token") String accessToken,
                                                                     @Query("user_id") long userId);
}
