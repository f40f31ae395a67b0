/*
 * Holds seamless-login user data as public fields, filled by GMSeamlessMapper.
 */
package com.bytedance.ttgame.module.account.bridge.model;

public class GMSeamlessLoginInfo {
    public String userId;
    public String nickname;
    public String avatarUrl;
    public String token;
    public int userType;

    @Override
    public String toString() {
        // Unlike the mapper's log line, this text includes the token.
        return "GMSeamlessLoginInfo{" +
                "userId='" + userId + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", token='" + token + '\'' +
                ", userType=" + userType +
                '}';
    }
}
