package com.bytedance.ttgame.rocketapi.account;

/** Answers a switch-account call once; a failure carries its error inside the result. */
public interface ISwitchCallback<T> {
    void onSuccess(T result);

    void onFailed(T result);
}
