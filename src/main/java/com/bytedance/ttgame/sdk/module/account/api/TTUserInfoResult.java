package com.bytedance.ttgame.sdk.module.account.api;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.rocketapi.account.ExtraData;

/** A login the SDK server answered (seamless login): the user, or the error. */
public class TTUserInfoResult {

    public GSDKError gsdkError;
    public ExtraData data;
}
