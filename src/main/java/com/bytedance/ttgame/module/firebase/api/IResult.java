package com.bytedance.ttgame.module.firebase.api;

/** Answer of an asynchronous Firebase query: the value, or why it failed. */
public interface IResult {

    void onSuccess(String result);

    void onFailed(String message);
}
