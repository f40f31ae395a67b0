package com.bytedance.ttgame.rocketapi.account.pojo;

/** A platform account bound to the user. */
public class AccountBindInfo {

    public long puid;
    public int userType;
    public String nickname;
    public String avatarUrl;
    public String mobile;
    public boolean hasPwd;
    public String createTime;
    public String encryptedNickname;
}
