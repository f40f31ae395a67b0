package com.bytedance.ttgame.rocketapi.account.pojo;

/** The pass account tied to a user. */
public class PassInfo {

    public long passId;
    public String email;
    public int logoffStatus;
    public int subStatus;
    public String nickname;
    public String avatar;
}
