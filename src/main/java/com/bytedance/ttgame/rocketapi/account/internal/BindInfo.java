package com.bytedance.ttgame.rocketapi.account.internal;

/** What forceRebindNoUI binds. */
public class BindInfo {
}
