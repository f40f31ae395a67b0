/*
 * Module service contract holding the player's session data: tokens, ids, role and server, store
 * region, versions, login page, type, way and timing, and flags for visitor, logout, logoff, login
 * in progress and verification. Nearly every value has a getter and a setter; init takes a Context
 * and resetUserInfo takes nothing.
 */
package com.bytedance.ttgame.main.internal;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface IGameSdkConfigService extends IModuleApi {

    java.lang.String getAccessToken();

    java.lang.String getAdid();

    int getAgeType();

    java.lang.String getAppsFlyerUID();

    java.lang.String getBoeHeader();

    long getFirstLoginShowTime();

    java.lang.String getGMPatchVersion();

    java.lang.String getGlobalSdkVersion();

    java.lang.String getGoogleGiftId();

    java.lang.String getLoginEventSeq();

    java.lang.String getLoginId();

    java.lang.String getLoginPage();

    java.lang.String getLoginType();

    java.lang.String getLoginWay();

    /**
     * The webview pass info is a mutable HashMap, the same type on get and set.
     */
    java.util.HashMap<java.lang.String, java.lang.Object> getPassInfoFromWebview();

    java.lang.String getRoleId();

    java.lang.String getRoleName();

    java.lang.String getSdkVersion();

    java.lang.String getServerId();

    long getStartSendLoginCallTime();

    java.lang.String getStoreRegion();

    java.lang.String getTtToken();

    int getUiFlag();

    java.lang.String getUniqueId();

    java.lang.String getUserCreateTime();

    boolean getsIsVerify();

    /**
     * getsUniqueIdLast has no setter here, unlike getUniqueId.
     */
    java.lang.String getsUniqueIdLast();

    long getsUserId();

    void init(android.content.Context context);

    boolean isIsCreateVisitor();

    boolean isIsExitLogout();

    boolean isIsSwitchLogout();

    boolean isLogining();

    boolean isLogoff();

    void resetUserInfo();

    void setAccessToken(java.lang.String accessToken);

    void setAdid(java.lang.String adid);

    void setAgeType(int ageType);

    void setAppsFlyerUID(java.lang.String appsFlyerUid);

    void setBoeHeader(java.lang.String boeHeader);

    void setFirstLoginShowTime(long firstLoginShowTime);

    void setGMPatchVersion(java.lang.String patchVersion);

    void setGoogleGiftId(java.lang.String googleGiftId);

    void setIsCreateVisitor(boolean isCreateVisitor);

    void setIsExitLogout(boolean isExitLogout);

    void setIsLogining(boolean isLogining);

    void setIsLogoff(boolean isLogoff);

    void setIsSwitchLogout(boolean isSwitchLogout);

    /**
     * Takes no value, so the sequence is made by the service itself, like setLoginId.
     */
    void setLoginEventSeq();

    /**
     * The login id is made inside the service; BaseModuleIniter.sendLoginIdGenerate reads it back
     * through getLoginId and reports it as login_id.
     */
    void setLoginId();

    void setLoginPage(java.lang.String loginPage);

    void setLoginType(java.lang.String loginType);

    void setLoginWay(java.lang.String loginWay);

    void setPassInfoFromWebview(java.util.HashMap<java.lang.String, java.lang.Object> passInfo);

    void setRoleId(java.lang.String roleId);

    void setRoleName(java.lang.String roleName);

    void setServerId(java.lang.String serverId);

    void setStartSendLoginCallTime(long startSendLoginCallTime);

    void setStoreRegion(java.lang.String storeRegion);

    void setTtToken(java.lang.String ttToken);

    void setUiFlag(int uiFlag);

    /**
     * The only setter in this contract that returns a result.
     */
    boolean setUniqueId(java.lang.String uniqueId);

    void setUserCreateTime(java.lang.String userCreateTime);

    void setsIsVerify(boolean isVerify);

    void setsUserId(long userId);
}
