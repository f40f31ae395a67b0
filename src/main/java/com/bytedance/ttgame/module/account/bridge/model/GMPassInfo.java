package com.bytedance.ttgame.module.account.bridge.model;

/** The pass account of a GMUserInfo, as the game bridge hands it on. */
public class GMPassInfo {
    public String passId;
    public String email;
    public int logoffStatus;
    public int subStatus;
    public String nickname;
    public String avatar;
}
