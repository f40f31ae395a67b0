package com.bytedance.ttgame.module.gameinfo.api;

public interface IPingServerCallback {
    /** result: JSON array text, one pingMethod answer a host, in the order given. */
    void onResult(String result);
}
