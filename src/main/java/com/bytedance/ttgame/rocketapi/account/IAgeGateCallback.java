package com.bytedance.ttgame.rocketapi.account;

/** Answers the age-gate dialog. */
public interface IAgeGateCallback {
    void onResult(boolean success);
}
