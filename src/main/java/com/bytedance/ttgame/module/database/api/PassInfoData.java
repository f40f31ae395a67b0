package com.bytedance.ttgame.module.database.api;

/** The pass account of a stored user. */
public class PassInfoData {
    public long passId;
    public String email;
    public int logoffStatus;
    public int subStatus;
    public String nickname;
    public String avatar;
}
