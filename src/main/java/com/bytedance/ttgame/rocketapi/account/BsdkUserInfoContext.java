package com.bytedance.ttgame.rocketapi.account;

/** The logged-in user as the web view and the network layer see it. */
public interface BsdkUserInfoContext {
    String getUserId();

    int getUserType();
}
