/*
 * Holds account bind data as public fields, set directly by GMBindInfoMapper, with a toString for
 * logging.
 */
package com.bytedance.ttgame.module.account.bridge.model;

public class GMAccountBindInfo {
    public long puid;
    public int userType;
    public String nickname;
    public String avatarUrl;
    public String mobile;
    public boolean hasPwd;
    public String createTime;
    public String encryptedNickname;

    @Override
    public String toString() {
        // The text carries every field, including mobile, and labels the nickname as nickName
        // under the AccountBindInfo heading, so any log of it holds those values.
        return "AccountBindInfo{" +
                "puid=" + puid +
                ", userType=" + userType +
                ", nickName='" + nickname + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", mobile='" + mobile + '\'' +
                ", hasPwd=" + hasPwd +
                ", createTime=" + createTime +
                ", encryptedNickname=" + encryptedNickname +
                '}';
    }
}
