package com.bytedance.ttgame.module.database.api;

/** The SDK open id of a channel user. */
public class FusionUserInfoData {
    @PrimaryKey
    public String channelUserId;
    public String sdkOpenId;
}
