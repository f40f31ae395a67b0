package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/** The latest user of a cloud-game device, with the token that logs it in there. */
public class LatestUserInfoForCloudGame {

    public GSDKError gsdkError;
    public long userId;
    public int userType;
    public String token;
}
