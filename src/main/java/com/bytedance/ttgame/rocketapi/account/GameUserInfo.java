package com.bytedance.ttgame.rocketapi.account;

import java.util.List;

/** A logged-in user as the game's scripts see it. */
public class GameUserInfo {

    public boolean isGuest;
    public int userType;
    public boolean isVerified;
    public String userId;
    public String channel;
    public String channelId;
    public List<ExtraBindData> connect_infos;
    public String conflictUserId;
    public String accountCode;
    public long loginTime;
}
