package com.bytedance.ttgame.rocketapi.account.internal;

/** What forceRebindNoUI binds: a platform's user type and its authorisation token. */
public class BindInfo {

    public int userType;
    public String token;
}
