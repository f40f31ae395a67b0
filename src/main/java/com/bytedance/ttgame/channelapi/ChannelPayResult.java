package com.bytedance.ttgame.channelapi;

import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;

/** A channel's answer to payOnSuccess: the result for the game, and the channel's code and message. */
public class ChannelPayResult {
    public RocketPayResult rocketPayResult;
    public int code;
    public String message;
}
