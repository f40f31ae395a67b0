/*
 * A login-history account kept as a bean of private fields behind getters. The same type also
 * carries the user in UserInfoResult and PeerNetworkUserInfoResult and the accounts in
 * OSAccountData. Only some fields have setters. conflictUserId, deleteAccountStatus, guest,
 * register, cancelLogoff, thirdLogoff, channel, channelId and accountCode have none, so nothing in
 * this class moves them from their Java defaults (0, false, null).
 */
package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.rocketapi.account.pojo.PassInfo;

import java.util.List;

/** One account of the login history (getHistoryAccount). */
public class ExtraData {

    private long userId;
    private long ttUserId;
    /**
     * A long here, while IAccountService.getSdkOpenId and LatestUserInfo give the open id as a
     * String, so moving it between them needs a conversion.
     */
    private long sdkOpenId;
    private long loginTime;
    /**
     * GameUserInfo has a field of this name typed String.
     */
    private long conflictUserId;
    private int userType;
    private int deleteAccountStatus;
    private boolean guest;
    private boolean bound;
    private boolean verified;
    private boolean hasPwd;
    private boolean register;
    private boolean cancelLogoff;
    private boolean thirdLogoff;
    private String nickname;
    private String encryptedNickname;
    private String avatarUrl;
    private String eternalAvatar;
    private String token;
    private String channel;
    private String channelId;
    private String accountCode;
    /**
     * Starts null, not empty, and stays null until setI18nBindData is called.
     */
    private List<ExtraBindData> i18nBindData;
    private PassInfo passInfo;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getTtUserId() {
        return ttUserId;
    }

    public void setTtUserId(long ttUserId) {
        this.ttUserId = ttUserId;
    }

    public long getSdkOpenId() {
        return sdkOpenId;
    }

    public void setSdkOpenId(long sdkOpenId) {
        this.sdkOpenId = sdkOpenId;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public long getConflictUserId() {
        return conflictUserId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getDeleteAccountStatus() {
        return deleteAccountStatus;
    }

    public boolean isGuest() {
        return guest;
    }

    public boolean isBound() {
        return bound;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }

    public boolean isRegister() {
        return register;
    }

    public boolean isCancelLogoff() {
        return cancelLogoff;
    }

    public boolean isThirdLogoff() {
        return thirdLogoff;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEncryptedNickname() {
        return encryptedNickname;
    }

    public void setEncryptedNickname(String encryptedNickname) {
        this.encryptedNickname = encryptedNickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getEternalAvatar() {
        return eternalAvatar;
    }

    public void setEternalAvatar(String eternalAvatar) {
        this.eternalAvatar = eternalAvatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getAccountCode() {
        return accountCode;
    }

    /**
     * Returns the held list itself, so changes made through it show in this object.
     */
    public List<ExtraBindData> getI18nBindData() {
        return i18nBindData;
    }

    /**
     * Keeps the caller's list as given, so the caller's later changes show here too.
     */
    public void setI18nBindData(List<ExtraBindData> i18nBindData) {
        this.i18nBindData = i18nBindData;
    }

    public PassInfo getPassInfo() {
        return passInfo;
    }

    /**
     * passInfo stays null until this is called.
     */
    public void setPassInfo(PassInfo passInfo) {
        this.passInfo = passInfo;
    }
}
