/*
 * Every method takes the full target through @Url, so the base URL of the TTRetrofit that creates
 * the service doesn't limit where a call goes. Each method returns an unexecuted Call that its
 * holder must run.
 */
package com.bytedance.ttgame.core.net;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;

import java.util.List;
import java.util.Map;

/** Requests to any URL, for TTHttpApiImpl; the flags add the common params. */
public interface TTHttpRetrofitApi {

    /**
     * The flag comes first, so the caller decides per request whether the common params are added.
     */
    @GET
    Call<String> get(@AddCommonParam boolean isApi, @Url String url, @QueryMap Map<String, String> params,
                     @HeaderList List<Header> headers, @ExtraInfo Object extra);

    @FormUrlEncoded
    @POST
    Call<String> doPost(@Url String url, @HeaderList List<Header> headers, @FieldMap Map<String, String> fields);

    /**
     * The doPost overloads differ by body: form-encoded fields, raw bytes without a flag, or raw
     * bytes with an explicit common-param flag.
     */
    @POST
    Call<String> doPost(@Url String url, @HeaderList List<Header> headers, @Body TypedByteArray body);

    @POST
    Call<String> doPost(@Url String url, @HeaderList List<Header> headers, @Body TypedByteArray body,
                        @AddCommonParam boolean addCommonParams);

    /**
     * Returns TypedInput rather than String, so the response stays as raw bytes.
     */
    @POST
    Call<TypedInput> postDataStream(@Url String url, @HeaderList List<Header> headers, @Body TypedByteArray body,
                                    @AddCommonParam boolean addCommonParams);
}
