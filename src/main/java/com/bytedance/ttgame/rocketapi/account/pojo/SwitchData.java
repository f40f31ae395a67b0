package com.bytedance.ttgame.rocketapi.account.pojo;

/** Which account of the login history to switch to. */
public class SwitchData {

    public long userId;
}
