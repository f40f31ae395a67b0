/*
 * Declares the two upgrade-check requests. The V2 check posts a request body and is read as
 * UpgradeInfoResponse. The older check sends channel, version and id as GET query parameters and
 * is read as UpgradeCheckResponse.
 */
package com.bytedance.ttgame.module.upgrade.http;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse;
import com.bytedance.ttnet.http.e;

import gsdk.impl.upgrade.DEFAULT.UpgradeInfoResponse;
import okhttp3.RequestBody;

/** The upgrade checks on the SDK server; path is relative to its base URL. */
public interface IUpgradeAPI {

    @POST
    Call<UpgradeInfoResponse> fetchUpgradeInfoV2(@AddCommonParam boolean addCommonParams, @Url String path,
                                                 @Body RequestBody body, @ExtraInfo e extra);

    @GET
    Call<UpgradeCheckResponse> fetchUpgradeInfo(@AddCommonParam boolean addCommonParams, @Url String path,
                                                @Query("channel") String channel, @Query("version") String version,
                                                @Query("id") String id, @ExtraInfo e extra);
}
