/*
 * Gson fills these fields from the JSON answer: code, message and data mirror its top-level keys.
 */
package com.bytedance.ttgame.channel.account.pojo;

import com.google.gson.annotations.SerializedName;

/** The server's answer to LoginApi.querySdkOpenIdByUserId. */
public class QuerySdkOpenIdResponse {

    public int code;
    public String message;
    public Data data;

    public static class Data {
        /**
         * Maps the JSON key sdk_open_id onto this camelCase field.
         */
        @SerializedName("sdk_open_id")
        public String sdkOpenId;
    }
}
