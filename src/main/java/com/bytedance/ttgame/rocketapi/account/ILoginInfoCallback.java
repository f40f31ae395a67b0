package com.bytedance.ttgame.rocketapi.account;

/** Receives the latest login info (getLatestUserInfo). */
public interface ILoginInfoCallback {
}
