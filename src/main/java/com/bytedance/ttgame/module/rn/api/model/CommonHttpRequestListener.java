package com.bytedance.ttgame.module.rn.api.model;

/** The answer of an HTTP request made for RN: the body, a refusal of the server, or an error on the way. */
public interface CommonHttpRequestListener {

    void onSuccess(String body);

    void onFail(String message);

    void onError(String message);
}
