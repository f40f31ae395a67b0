/*
 * Wraps one GameSdkConfigService instance behind the IGameSdkConfigService interface and reports
 * each interface call to that instance's moduleApiMonitor before forwarding it unchanged. Each
 * overridden method sends the monitor a fixed module tag, the interface and implementation class
 * names, its own method name, an array of parameter type names and a return type name, and then
 * calls the same method on the delegate with the same arguments. The proxy keeps no state of its
 * own beyond that one delegate, so every value read or written lives in GameSdkConfigService.
 * Because the report comes first, an exception from the monitor stops the delegate from running.
 * getProxy hands out the bare delegate, and calls made through that reference are not reported.
 */
package com.bytedance.ttgame.core.gamesdkconfig;

import com.bytedance.ttgame.main.internal.IGameSdkConfigService;

/**
 * Works as a drop-in IGameSdkConfigService, since getProxy shows the delegate is assignable to the
 * same interface; callers holding this type cannot tell the two apart except by the monitoring.
 */
public class Proxy__GameSdkConfigService implements com.bytedance.ttgame.main.internal.IGameSdkConfigService {
    /**
     * The single delegate, created eagerly when the proxy is built and never reassigned here, so
     * one proxy always reaches the same instance and the same stored values. Every overridden
     * method reads this field twice: once for its moduleApiMonitor and once to forward the call.
     */
    private GameSdkConfigService proxy = new GameSdkConfigService();

    /**
     * Returns the delegate itself, typed as the interface, not this proxy. Code that calls through
     * the returned reference talks to GameSdkConfigService directly, so those calls reach no
     * onProxyApiEnter report.
     */
    public IGameSdkConfigService getProxy() {
        return proxy;
    }

    @Override
    public java.lang.String getAccessToken() {
        // The monitor is looked up on the delegate at each call rather than cached in this class,
        // so moduleApiMonitor must be non-null before the first call; otherwise a
        // NullPointerException is thrown here and the delegate is never reached. The first
        // argument is the same module tag in every method of this class.
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getAccessToken", 
              new String[]{}, 
              "java.lang.String");
        // The token is returned exactly as the delegate gives it, null or empty included; the
        // proxy neither checks nor converts it.
        return proxy.getAccessToken();
    }

    @Override
    public java.lang.String getAdid() {
        // An empty String[] tells the monitor the method takes no arguments, and the last argument
        // names the declared return type in fully qualified form, here java.lang.String.
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getAdid", 
              new String[]{}, 
              "java.lang.String");
        return proxy.getAdid();
    }

    @Override
    public int getAgeType() {
        // Primitive return types are reported by keyword, "int" here, while object types use full
        // class names such as "java.lang.String", so a consumer of these reports sees both styles.
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getAgeType", 
              new String[]{}, 
              "int");
        // The int comes straight from the delegate; the proxy applies no range check, so any value
        // the delegate holds reaches the caller.
        return proxy.getAgeType();
    }

    @Override
    public java.lang.String getAppsFlyerUID() {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getAppsFlyerUID", 
              new String[]{}, 
              "java.lang.String");
        return proxy.getAppsFlyerUID();
    }

    @Override
    public java.lang.String getBoeHeader() {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getBoeHeader", 
              new String[]{}, 
              "java.lang.String");
        return proxy.getBoeHeader();
    }

    @Override
    public long getFirstLoginShowTime() {
        // A primitive long is reported as "long" and passed back untouched; the proxy does no unit
        // or clock conversion of the stored time.
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getFirstLoginShowTime", 
              new String[]{}, 
              "long");
        return proxy.getFirstLoginShowTime();
    }

    @Override
    public java.lang.String getGMPatchVersion() {
        // The method name is a plain string literal that the compiler does not check, so renaming
        // getGMPatchVersion in the interface without editing this literal would make the monitor
        // report the old name while the code still compiles.
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getGMPatchVersion", 
              new String[]{}, 
              "java.lang.String");
        return proxy.getGMPatchVersion();
    }

    @Override
    public java.lang.String getGlobalSdkVersion() {
        // The interface and implementation names are repeated as literals in every method rather
        // than taken from the classes at run time, so moving either class to another package means
        // updating each copy here to keep reports accurate.
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getGlobalSdkVersion", 
              new String[]{}, 
              "java.lang.String");
        return proxy.getGlobalSdkVersion();
    }

    @Override
    public java.lang.String getGoogleGiftId() {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getGoogleGiftId", 
              new String[]{}, 
              "java.lang.String");
        return proxy.getGoogleGiftId();
    }

    @Override
    public java.lang.String getLoginEventSeq() {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getLoginEventSeq", 
              new String[]{}, 
              "java.lang.String");
        return proxy.getLoginEventSeq();
    }

    @Override
    public java.lang.String getLoginId() {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getLoginId", 
              new String[]{}, 
              "java.lang.String");
        return proxy.getLoginId();
    }

    @Override
    public java.lang.String getLoginPage() {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getLoginPage", 
              new String[]{}, 
              "java.lang.String");
        return proxy.getLoginPage();
    }

    @Override
    public java.lang.String getLoginType() {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getLoginType", 
              new String[]{}, 
              "java.lang.String");
        return proxy.getLoginType();
    }

    @Override
    public java.lang.String getLoginWay() {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getLoginWay", 
              new String[]{}, 
              "java.lang.String");
        return proxy.getLoginWay();
    }

    @Override
    public java.util.HashMap getPassInfoFromWebview() {
        // The signature uses the raw HashMap type, and the reported return type is
        // "java.util.HashMap" with no generic arguments; the monitor gets only the type name,
        // never the map.
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getPassInfoFromWebview", 
              new String[]{}, 
              "java.util.HashMap");
        // The map reference the delegate returns is handed back as is, with no wrapping or
        // filtering by the proxy.
        return proxy.getPassInfoFromWebview();
    }

    @Override
    public java.lang.String getRoleId() {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getRoleId", 
              new String[]{}, 
              "java.lang.String");
        return proxy.getRoleId();
    }

    @Override
    public java.lang.String getRoleName() {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getRoleName", 
              new String[]{}, 
              "java.lang.String");
        return proxy.getRoleName();
    }

    @Override
    public java.lang.String getSdkVersion() {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getSdkVersion", 
              new String[]{}, 
              "java.lang.String");
        return proxy.getSdkVersion();
    }

    @Override
    public java.lang.String getServerId() {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getServerId", 
              new String[]{}, 
              "java.lang.String");
        return proxy.getServerId();
    }

    @Override
    public long getStartSendLoginCallTime() {
        // Reported as "long" with an empty parameter list, matching the declared signature; the
        // delegate's value is returned without change.
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getStartSendLoginCallTime", 
              new String[]{}, 
              "long");
        return proxy.getStartSendLoginCallTime();
    }

    @Override
    public java.lang.String getStoreRegion() {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getStoreRegion", 
              new String[]{}, 
              "java.lang.String");
        // Like the other String getters, a null from the delegate is passed straight through, so
        // callers must handle it themselves.
        return proxy.getStoreRegion();
    }

    @Override
    public java.lang.String getTtToken() {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getTtToken", 
              new String[]{}, 
              "java.lang.String");
        return proxy.getTtToken();
    }

    @Override
    public int getUiFlag() {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getUiFlag", 
              new String[]{}, 
              "int");
        // Reported with return type "int"; the flag value is whatever the delegate returns.
        return proxy.getUiFlag();
    }

    @Override
    public java.lang.String getUniqueId() {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getUniqueId", 
              new String[]{}, 
              "java.lang.String");
        return proxy.getUniqueId();
    }

    @Override
    public java.lang.String getUserCreateTime() {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getUserCreateTime", 
              new String[]{}, 
              "java.lang.String");
        return proxy.getUserCreateTime();
    }

    @Override
    public boolean getsIsVerify() {
        // The method name is reported exactly as spelled in the code, "getsIsVerify", and the
        // return type as "boolean".
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getsIsVerify", 
              new String[]{}, 
              "boolean");
        // Returns the delegate's boolean directly, so the proxy has no default value of its own
        // when the delegate is uninitialised.
        return proxy.getsIsVerify();
    }

    @Override
    public java.lang.String getsUniqueIdLast() {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getsUniqueIdLast", 
              new String[]{}, 
              "java.lang.String");
        return proxy.getsUniqueIdLast();
    }

    @Override
    public long getsUserId() {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "getsUserId", 
              new String[]{}, 
              "long");
        // The long user id is returned without any sign or zero check; a zero from the delegate
        // reaches the caller unchanged.
        return proxy.getsUserId();
    }

    @Override
    public void init(android.content.Context context) {
        // init reports "android.content.Context" as its one parameter type; the Context object
        // itself is not sent to the monitor, which only ever sees type names, never argument
        // values.
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "init", 
              new String[]{"android.content.Context", }, 
              "void");
        // Forwarding comes after the report, and since init returns void, nothing comes back; any
        // exception thrown by the delegate passes through to the caller unchanged.
        proxy.init(context);
    }

    @Override
    public boolean isIsCreateVisitor() {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "isIsCreateVisitor", 
              new String[]{}, 
              "boolean");
        // The boolean-flag getters with an "is" prefix follow the same pattern: empty parameter
        // array, return type "boolean", then direct delegation.
        return proxy.isIsCreateVisitor();
    }

    @Override
    public boolean isIsExitLogout() {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "isIsExitLogout", 
              new String[]{}, 
              "boolean");
        return proxy.isIsExitLogout();
    }

    @Override
    public boolean isIsSwitchLogout() {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "isIsSwitchLogout", 
              new String[]{}, 
              "boolean");
        return proxy.isIsSwitchLogout();
    }

    @Override
    public boolean isLogining() {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "isLogining", 
              new String[]{}, 
              "boolean");
        // Whatever the delegate reports as the in-progress login state is returned as is; the
        // proxy adds no locking, so concurrent setIsLogining calls are ordered only by the
        // delegate.
        return proxy.isLogining();
    }

    @Override
    public boolean isLogoff() {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "isLogoff", 
              new String[]{}, 
              "boolean");
        return proxy.isLogoff();
    }

    @Override
    public void resetUserInfo() {
        // resetUserInfo takes no arguments and returns nothing, so its report is an empty
        // parameter array with "void"; the proxy itself has nothing to reset, since it holds no
        // user fields.
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "resetUserInfo", 
              new String[]{}, 
              "void");
        proxy.resetUserInfo();
    }

    @Override
    public void setAccessToken(java.lang.String accessToken) {
        // Each single-argument setter reports a one-element array, here {"java.lang.String"}, with
        // return type "void". The trailing comma inside the array initializer is legal Java and
        // adds no extra element.
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setAccessToken", 
              new String[]{"java.lang.String", }, 
              "void");
        // The token is passed on unchanged, null included; any validation is left to the delegate.
        proxy.setAccessToken(accessToken);
    }

    @Override
    public void setAdid(java.lang.String adid) {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setAdid", 
              new String[]{"java.lang.String", }, 
              "void");
        proxy.setAdid(adid);
    }

    @Override
    public void setAgeType(int ageType) {
        // Example: setAgeType(3) reports method "setAgeType", parameter types {"int"} and return
        // "void", then calls proxy.setAgeType(3); the value 3 is never part of the report.
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setAgeType", 
              new String[]{"int", }, 
              "void");
        proxy.setAgeType(ageType);
    }

    @Override
    public void setAppsFlyerUID(java.lang.String appsFlyerUid) {
        // The parameter name differs in case from the method name, but only the method name and
        // the type "java.lang.String" go to the monitor, so parameter names never appear in
        // reports.
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setAppsFlyerUID", 
              new String[]{"java.lang.String", }, 
              "void");
        proxy.setAppsFlyerUID(appsFlyerUid);
    }

    @Override
    public void setBoeHeader(java.lang.String boeHeader) {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setBoeHeader", 
              new String[]{"java.lang.String", }, 
              "void");
        proxy.setBoeHeader(boeHeader);
    }

    @Override
    public void setFirstLoginShowTime(long firstLoginShowTime) {
        // A long parameter is reported as "long", matching how the getter reports its return type,
        // so a matching setter and getter share the same type name in their reports.
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setFirstLoginShowTime", 
              new String[]{"long", }, 
              "void");
        proxy.setFirstLoginShowTime(firstLoginShowTime);
    }

    @Override
    public void setGMPatchVersion(java.lang.String patchVersion) {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setGMPatchVersion", 
              new String[]{"java.lang.String", }, 
              "void");
        proxy.setGMPatchVersion(patchVersion);
    }

    @Override
    public void setGoogleGiftId(java.lang.String googleGiftId) {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setGoogleGiftId", 
              new String[]{"java.lang.String", }, 
              "void");
        proxy.setGoogleGiftId(googleGiftId);
    }

    @Override
    public void setIsCreateVisitor(boolean isCreateVisitor) {
        // Boolean setters report {"boolean"} as their parameter types; the flag is forwarded
        // unchanged.
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setIsCreateVisitor", 
              new String[]{"boolean", }, 
              "void");
        proxy.setIsCreateVisitor(isCreateVisitor);
    }

    @Override
    public void setIsExitLogout(boolean isExitLogout) {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setIsExitLogout", 
              new String[]{"boolean", }, 
              "void");
        proxy.setIsExitLogout(isExitLogout);
    }

    @Override
    public void setIsLogining(boolean isLogining) {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setIsLogining", 
              new String[]{"boolean", }, 
              "void");
        // Reports "setIsLogining", while the matching getter reports "isLogining", so the two
        // names differ in the monitor output.
        proxy.setIsLogining(isLogining);
    }

    @Override
    public void setIsLogoff(boolean isLogoff) {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setIsLogoff", 
              new String[]{"boolean", }, 
              "void");
        proxy.setIsLogoff(isLogoff);
    }

    @Override
    public void setIsSwitchLogout(boolean isSwitchLogout) {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setIsSwitchLogout", 
              new String[]{"boolean", }, 
              "void");
        proxy.setIsSwitchLogout(isSwitchLogout);
    }

    @Override
    public void setLoginEventSeq() {
        // Unlike most setters, setLoginEventSeq takes no argument, so its report carries an empty
        // parameter array and no value passes from the caller to the delegate through this proxy.
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setLoginEventSeq", 
              new String[]{}, 
              "void");
        proxy.setLoginEventSeq();
    }

    @Override
    public void setLoginId() {
        // Same shape as setLoginEventSeq: no parameters, "void" return, and the call is forwarded
        // with nothing added by the proxy.
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setLoginId", 
              new String[]{}, 
              "void");
        proxy.setLoginId();
    }

    @Override
    public void setLoginPage(java.lang.String loginPage) {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setLoginPage", 
              new String[]{"java.lang.String", }, 
              "void");
        proxy.setLoginPage(loginPage);
    }

    @Override
    public void setLoginType(java.lang.String loginType) {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setLoginType", 
              new String[]{"java.lang.String", }, 
              "void");
        proxy.setLoginType(loginType);
    }

    @Override
    public void setLoginWay(java.lang.String loginWay) {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setLoginWay", 
              new String[]{"java.lang.String", }, 
              "void");
        proxy.setLoginWay(loginWay);
    }

    @Override
    public void setPassInfoFromWebview(java.util.HashMap passInfo) {
        // The raw HashMap parameter is reported as "java.util.HashMap" and the reference is
        // forwarded without wrapping or inspecting its entries.
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setPassInfoFromWebview", 
              new String[]{"java.util.HashMap", }, 
              "void");
        proxy.setPassInfoFromWebview(passInfo);
    }

    @Override
    public void setRoleId(java.lang.String roleId) {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setRoleId", 
              new String[]{"java.lang.String", }, 
              "void");
        proxy.setRoleId(roleId);
    }

    @Override
    public void setRoleName(java.lang.String roleName) {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setRoleName", 
              new String[]{"java.lang.String", }, 
              "void");
        proxy.setRoleName(roleName);
    }

    @Override
    public void setServerId(java.lang.String serverId) {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setServerId", 
              new String[]{"java.lang.String", }, 
              "void");
        proxy.setServerId(serverId);
    }

    @Override
    public void setStartSendLoginCallTime(long startSendLoginCallTime) {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setStartSendLoginCallTime", 
              new String[]{"long", }, 
              "void");
        // The long start time is forwarded unchanged; the proxy does not compare it with any other
        // stored time.
        proxy.setStartSendLoginCallTime(startSendLoginCallTime);
    }

    @Override
    public void setStoreRegion(java.lang.String storeRegion) {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setStoreRegion", 
              new String[]{"java.lang.String", }, 
              "void");
        proxy.setStoreRegion(storeRegion);
    }

    @Override
    public void setTtToken(java.lang.String ttToken) {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setTtToken", 
              new String[]{"java.lang.String", }, 
              "void");
        proxy.setTtToken(ttToken);
    }

    @Override
    public void setUiFlag(int uiFlag) {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setUiFlag", 
              new String[]{"int", }, 
              "void");
        proxy.setUiFlag(uiFlag);
    }

    @Override
    public boolean setUniqueId(java.lang.String uniqueId) {
        // setUniqueId is the only setter here that returns a value, so its report carries
        // "boolean" as the return type where every other setter reports "void".
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setUniqueId", 
              new String[]{"java.lang.String", }, 
              "boolean");
        // Returning the delegate's result directly keeps its boolean outcome visible to the
        // caller; dropping the return here would hide it.
        return proxy.setUniqueId(uniqueId);
    }

    @Override
    public void setUserCreateTime(java.lang.String userCreateTime) {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setUserCreateTime", 
              new String[]{"java.lang.String", }, 
              "void");
        proxy.setUserCreateTime(userCreateTime);
    }

    @Override
    public void setsIsVerify(boolean isVerify) {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setsIsVerify", 
              new String[]{"boolean", }, 
              "void");
        // The report names "setsIsVerify" as spelled and {"boolean"} as the parameter types; the
        // flag then goes to the delegate untouched.
        proxy.setsIsVerify(isVerify);
    }

    @Override
    public void setsUserId(long userId) {
        proxy.moduleApiMonitor.onProxyApiEnter(
              "core:impl:DEFAULT", 
              "com.bytedance.ttgame.main.internal.IGameSdkConfigService", 
              "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService", 
              "setsUserId", 
              new String[]{"long", }, 
              "void");
        // The last forward in the class follows the same order as every other method: report
        // first, then delegate, so a failing monitor leaves the user id unset.
        proxy.setsUserId(userId);
    }
}
