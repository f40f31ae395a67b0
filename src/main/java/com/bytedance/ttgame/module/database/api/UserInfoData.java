package com.bytedance.ttgame.module.database.api;

import java.util.List;

/** One account that logged in on this device (the login history), keyed by userId. */
public class UserInfoData {
    @PrimaryKey
    public long userId;
    public long ttUserId;
    public int userType;
    public String nickname;
    public String encryptedNickname;
    public String avatarUrl;
    public String eternalAvatar;
    /** The SDK access token, used to log in again with this account. */
    public String token;
    public long loginTime;
    public boolean isBound;
    public boolean hasPwd;
    public boolean isVerified;
    public List<ConnectInfoDataNew> connect_infos_new;
    public PassInfoData passInfoData;
}
