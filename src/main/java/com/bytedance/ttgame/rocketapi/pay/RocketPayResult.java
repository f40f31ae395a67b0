package com.bytedance.ttgame.rocketapi.pay;

import com.bytedance.ttgame.base.GSDKError;

/** Result of a payment: its error (code 0 on success) and the game's order and product ids. */
public class RocketPayResult {

    public GSDKError gsdkError;
    public String gameOrderId;
    public String gameProductId;

    public static RocketPayResult newSuccessPayResult() {
        return newErrorResult(0, "success");
    }

    public static RocketPayResult newErrorResult(int code, String message) {
        RocketPayResult result = new RocketPayResult();
        result.gsdkError = new GSDKError(code, message);
        return result;
    }

    /** An error reported by the channel's billing: its code and message are kept as the inner pair too. */
    public static RocketPayResult newChannelErrorPayResult(int channelCode, String channelMessage) {
        RocketPayResult result = new RocketPayResult();
        result.gsdkError = new GSDKError(channelCode, channelMessage, channelCode, channelMessage);
        return result;
    }
}
