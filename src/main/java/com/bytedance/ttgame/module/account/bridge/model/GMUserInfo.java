/*
 * Holds the logged-in user's data for the account bridge. GMUserInfoMapper fills it by chaining
 * setters that each return this. Most setters store their value as given. Two setters convert:
 * setConnectInfos turns ExtraBindData items into nested GMConnectInfo objects, and setPassInfo
 * turns a PassInfo into a GMPassInfo. Getters return the stored references directly, so the
 * connect list and pass object can be changed by callers.
 */
package com.bytedance.ttgame.module.account.bridge.model;

import com.bytedance.ttgame.rocketapi.account.ExtraBindData;
import com.bytedance.ttgame.rocketapi.account.pojo.PassInfo;

import java.util.ArrayList;
import java.util.List;

public class GMUserInfo {

    private String nickName;
    private String encryptedNickname;
    private String avatarUrl;
    private String eternalAvatar;
    /**
     * Stored as text because both mapper overloads pass loginTime through String.valueOf.
     */
    private String loginTime;
    private boolean isGuest;
    private int userType;
    private boolean isVerified;
    private String userId;
    private String channel;
    private String channelId;
    /**
     * Either null or a non-empty list built by setConnectInfos. It is never an empty list.
     */
    private List<GMConnectInfo> connectInfos;
    private String conflictUserId;
    private String accountCode;
    private boolean cancelLogoff;
    private int deleteAccountStatus;
    private boolean isRegister;
    private String sdkOpenId;
    /**
     * Set only by a non-null setPassInfo call, so it stays null until one happens.
     */
    private GMPassInfo passInfo;
    private boolean thirdLogoff;

    /**
     * 用户昵称
     */
    public String getNickName() {
        return nickName;
    }

    public GMUserInfo setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    /**
     * 加密后得昵称
     */
    public String getEncryptedNickname() {
        return encryptedNickname;
    }

    public GMUserInfo setEncryptedNickname(String encryptedNickname) {
        this.encryptedNickname = encryptedNickname;
        return this;
    }

    /**
     * 用户头像 url
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public GMUserInfo setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    /**
     * 永久 url
     */
    public String getEternalAvatar() {
        return eternalAvatar;
    }

    public GMUserInfo setEternalAvatar(String eternalAvatar) {
        this.eternalAvatar = eternalAvatar;
        return this;
    }

    /**
     * 登录完成时间
     */
    public String getLoginTime() {
        return loginTime;
    }

    public GMUserInfo setLoginTime(String loginTime) {
        this.loginTime = loginTime;
        return this;
    }

    /**
     * 是否游客用户
     */
    public boolean isGuest() {
        return isGuest;
    }

    public GMUserInfo setGuest(boolean guest) {
        isGuest = guest;
        return this;
    }

    /**
     * 用户类型
     */
    public int getUserType() {
        return userType;
    }

    public GMUserInfo setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public GMUserInfo setVerified(boolean verified) {
        isVerified = verified;
        return this;
    }

    /**
     * 用户ID
     */
    public String getUserId() {
        return userId;
    }

    public GMUserInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public GMUserInfo setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public GMUserInfo setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    /**
     * 关联账号列表
     */
    public List<GMConnectInfo> getConnectInfos() {
        return connectInfos;
    }

    /**
     * Turns each ExtraBindData into a GMConnectInfo in the same order, so two source items give a
     * new list of two. A null or empty input clears the field to null.
     */
    public GMUserInfo setConnectInfos(List<ExtraBindData> connectInfos) {
        if (connectInfos != null && !connectInfos.isEmpty()) {
            // A new list on each call replaces any earlier entries instead of adding to them.
            this.connectInfos = new ArrayList<>();
            for (int i = 0; i < connectInfos.size(); i++) {
                GMConnectInfo gmConnectInfo = new GMConnectInfo();
                gmConnectInfo.user_type = connectInfos.get(i).user_type;
                // The source's userId is stored in the puid field.
                gmConnectInfo.puid = connectInfos.get(i).userId;
                gmConnectInfo.avatar_url = connectInfos.get(i).avatar_url;
                gmConnectInfo.nickname = connectInfos.get(i).nickname;
                gmConnectInfo.eternal_avatar = connectInfos.get(i).eternalAvatar;
                gmConnectInfo.encrypted_nickname = connectInfos.get(i).encryptedNickname;
                this.connectInfos.add(gmConnectInfo);
            }
        } else {
            // An empty input is stored as null, so getConnectInfos never returns an empty list.
            this.connectInfos = null;
        }
        return this;
    }

    /**
     * 需要合并账号冲突用户ID
     */
    public String getConflictUserId() {
        return conflictUserId;
    }

    public GMUserInfo setConflictUserId(String conflictUserId) {
        this.conflictUserId = conflictUserId;
        return this;
    }

    /**
     * 账号code
     */
    public String getAccountCode() {
        return accountCode;
    }

    public GMUserInfo setAccountCode(String accountCode) {
        this.accountCode = accountCode;
        return this;
    }
    
    public boolean isCancelLogoff() {
        return cancelLogoff;
    }

    public GMUserInfo setCancelLogoff(boolean cancelLogoff) {
        this.cancelLogoff = cancelLogoff;
        return this;
    }

    /**
     * 用户删除账号状态
     */
    public int getDeleteAccountStatus() {
        return deleteAccountStatus;
    }

    public GMUserInfo setDeleteAccountStatus(int deleteAccountStatus) {
        this.deleteAccountStatus = deleteAccountStatus;
        return this;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public GMUserInfo setRegister(boolean register) {
        isRegister = register;
        return this;
    }

    public GMUserInfo setSdkOpenId(String sdkOpenId) {
        this.sdkOpenId = sdkOpenId;
        return this;
    }

    public String getSdkOpenId() {
        return sdkOpenId;
    }

    /**
     * A null argument leaves any earlier pass info in place instead of clearing it, unlike
     * setConnectInfos.
     */
    public GMUserInfo setPassInfo(PassInfo passInfo) {
        if (passInfo != null) {
            GMPassInfo gmPassInfo = new GMPassInfo();
            // Concatenating with an empty string turns passId into text, so 42 becomes "42".
            gmPassInfo.passId = "" + passInfo.passId;
            gmPassInfo.email = passInfo.email;
            gmPassInfo.logoffStatus = passInfo.logoffStatus;
            gmPassInfo.subStatus = passInfo.subStatus;
            gmPassInfo.nickname = passInfo.nickname;
            gmPassInfo.avatar = passInfo.avatar;
            this.passInfo = gmPassInfo;
        }
        return this;
    }

    public GMPassInfo getPassInfo() {
        return passInfo;
    }

    public GMUserInfo setThirdLogoff(boolean thirdLogoff) {
        this.thirdLogoff = thirdLogoff;
        return this;
    }

    public boolean isThirdLogoff() {
        return thirdLogoff;
    }

    /**
     * A flat holder with snake_case public fields, filled only by setConnectInfos.
     */
    public static class GMConnectInfo {
        public int user_type;
        public long puid;
        public String avatar_url;
        public String eternal_avatar;
        public String nickname;
        public String encrypted_nickname;
    }
}
