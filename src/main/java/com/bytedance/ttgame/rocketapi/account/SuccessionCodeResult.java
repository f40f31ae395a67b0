package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/** Result of a succession-code call: the code that takes the account over. */
public class SuccessionCodeResult {

    public GSDKError gsdkError;
    public String successionCode;
}
