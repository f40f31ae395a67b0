package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/** Result of creating an account code or changing its password. */
public class AccountCodeResult {

    public GSDKError gsdkError;

    public AccountCodeResult(GSDKError gsdkError) {
        this.gsdkError = gsdkError;
    }
}
