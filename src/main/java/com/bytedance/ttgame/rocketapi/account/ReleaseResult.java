package com.bytedance.ttgame.rocketapi.account;

/** Result of releaseGuest. */
public class ReleaseResult {
}
