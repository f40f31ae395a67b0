package com.bytedance.ttgame.framework.module.callback;

/** Answers an asynchronous call once, with its result or with what went wrong. */
public interface ICallback<T> {
    void onSuccess(T result);

    void onFailed(T result);
}
