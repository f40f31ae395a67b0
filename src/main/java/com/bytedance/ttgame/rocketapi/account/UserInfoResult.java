package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/** Result of a login, bind or switch call. */
public class UserInfoResult {

    public GSDKError gsdkError;
}
