package com.bytedance.ttgame.rocketapi.account;

/** A third-party account linked to a user. */
public class ExtraBindData {

    public int user_type;
    public long userId;
    public String nickname;
    public String avatar_url;
    public String eternalAvatar;
    public String encryptedNickname;
}
