package com.bytedance.ttgame.rocketapi.account;

/** The last logged-in user (getLatestUserInfoSync). */
public class LatestUserInfo {
}
