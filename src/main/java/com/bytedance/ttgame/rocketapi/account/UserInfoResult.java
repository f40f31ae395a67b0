package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/** Result of a login, bind or switch call: the user, or the error. */
public class UserInfoResult {

    public GSDKError gsdkError;
    public ExtraData data;
}
