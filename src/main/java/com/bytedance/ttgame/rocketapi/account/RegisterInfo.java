package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/** Whether an account is registered (isAccountRegistered). */
public class RegisterInfo {

    public GSDKError gsdkError;
    public boolean isRegistered;
}
