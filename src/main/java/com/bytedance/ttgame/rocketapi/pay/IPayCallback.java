package com.bytedance.ttgame.rocketapi.pay;

/** Answers a pay call once; a failure carries its error inside the result. */
public interface IPayCallback<T> {
    void onSuccess(T result);

    void onFailed(T result);
}
