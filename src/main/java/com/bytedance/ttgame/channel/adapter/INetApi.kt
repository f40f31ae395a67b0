/*
 * Retrofit declarations for the two payment-notice endpoints that `NotifyServerApi` chooses
 * between.
 */
package com.bytedance.ttgame.channel.adapter

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.http.AddCommonParam
import com.bytedance.retrofit2.http.FieldMap
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.QueryMap

interface INetApi {

    /**
     * The v2 form body accepts values of any type, as produced by `QooEncyptObject.getMap`.
     */
    @FormUrlEncoded
    @POST("gsdk/v2/payment/notice/qooapp")
    fun notifyServerApi(
        @AddCommonParam addCommonPara:Boolean,
        @FieldMap paramMap: Map<String, Any>
    ): Call<NotifySuccessResponse>

    /**
     * The v3 endpoint takes query parameters separately and string-only fields, matching the
     * encrypted map from `QooEncyptObject.getEncryptionMap`.
     */
    @FormUrlEncoded
    @POST("gsdk/v3/payment/notice/qooapp")
    fun notifyServerApiV3(
        @AddCommonParam addCommonPara:Boolean,
        @QueryMap queryMap: Map<String, String>,
        @FieldMap paramMap: Map<String, String>
    ): Call<NotifySuccessResponse>
}
