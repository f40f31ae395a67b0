package com.bytedance.ttgame.module.cloud;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;

import java.util.Map;

/** The SDK server's cloud config of the channel (login list, protocol URLs, visitor switches…). */
public interface CloudApi {

    @FormUrlEncoded
    @POST("cloud/config")
    Call<RequestCloudResponse> requestCloudWithCall(@FieldMap Map<String, String> params);

    /** The same request on the privatization host (the retrofit's base URL is that host then). */
    @FormUrlEncoded
    @POST("cloud/config")
    Call<RequestCloudResponse> requestCloudWithCallPrivatization(@FieldMap Map<String, String> params);
}
