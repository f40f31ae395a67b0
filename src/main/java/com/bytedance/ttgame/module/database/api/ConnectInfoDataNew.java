package com.bytedance.ttgame.module.database.api;

/** A third-party account bound to a stored user. */
public class ConnectInfoDataNew {
    public int user_type;
    public long puid;
    public String nickname;
    public String avatar_url;
    public String eternalAvatar;
    public String encryptedNickname;
}
