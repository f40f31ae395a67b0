/*
 * Read through getLatestUserInfoSync and handed back through updateLatestUserInfoSync. sdkOpenId
 * is a String here, unlike ExtraData's long.
 */
package com.bytedance.ttgame.rocketapi.account;

/** The last logged-in user (getLatestUserInfoSync). */
public class LatestUserInfo {

    public long userId;
    public String sdkOpenId;
    public int userType;
    public boolean isGuest;
    public String nickname;
    public String avatarUrl;
    public String accessToken;
    public long loginTime;
}
