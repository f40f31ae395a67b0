package com.bytedance.ttgame.rocketapi.account;

/** Answers an account call once; a failure carries its error inside the result. */
public interface IAccountCallback<T> {
    void onSuccess(T result);

    void onFailed(T result);
}
