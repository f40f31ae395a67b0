package com.bytedance.ttgame.core.init;

import com.bytedance.ttgame.rocketapi.callback.InitResult;

public class InitResultUtils {

    /** A successful init result (code 0) for the device id. */
    public static InitResult getSucInitResult(String did) {
        InitResult result = new InitResult();
        result.did = did;
        result.code = 0;
        return result;
    }
}
