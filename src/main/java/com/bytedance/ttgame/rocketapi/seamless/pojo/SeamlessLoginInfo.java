/*
 * Holds one account entry for seamless login. Gson maps each public field to the snake_case JSON
 * key named in its @SerializedName, so renaming a Java field leaves the JSON keys unchanged.
 */
package com.bytedance.ttgame.rocketapi.seamless.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * 无感登录的数据模型
 */
public class SeamlessLoginInfo {

    @SerializedName(value = "user_id")
    public long userId;

    @SerializedName(value = "nickname")
    public String nickname;

    @SerializedName(value = "avatar_url")
    public String avatarUrl;

    @SerializedName(value = "token")
    public String token;

    @SerializedName(value = "user_type")
    public int userType;


    @Override
    public String toString() {
        // Builds a debug string that prints every field, including the token, in plain form.
        return "SeamlessLoginInfo{" +
                "userId=" + userId +
                ", nickname='" + nickname + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", token='" + token + '\'' +
                ", userType=" + userType +
                '}';
    }
}
