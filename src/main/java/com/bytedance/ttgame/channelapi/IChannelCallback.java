package com.bytedance.ttgame.channelapi;

/** Answers a channel adapter call: code 0 is success, any other code a failure. */
public interface IChannelCallback<T> {
    void onResult(int code, T result);
}
