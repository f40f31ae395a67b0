/*
 * Wraps a ZlongService it constructs and implements every IZlongService method the same way. First
 * it calls onProxyApiEnter on the inner service's moduleApiMonitor with module tag
 * "account:impl:DEFAULT", interface and implementation names, method name, parameter type names
 * and return type. Then it forwards the arguments unchanged and, for String-returning methods,
 * returns the inner value as is. Callbacks are handed to the service directly, so results reach
 * callers without passing back through the proxy. getProxy gives direct access to the service,
 * bypassing the proxy report.
 */
package com.bytedance.ttgame.module.account;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.rocketapi.account.IResultCallback;
import com.bytedance.ttgame.rocketapi.account.IZlongService;

public class Proxy__ZlongService implements IZlongService{
    /**
     * Built in the constructor and never replaced, so every method shares one ZlongService and its
     * monitor.
     */
    private ZlongService proxy;

    public Proxy__ZlongService(){
        proxy = new ZlongService();
    }

    public IZlongService getProxy(){
        return proxy;
    }

    @Override
    public void gameStarted(String token, String region, String accessToken, String userName, String roleName, String score, int level, String account, int roleId, String didStr, Long time) {
        // Lists eleven type names matching the parameters in order; time is reported as boxed
        // "java.lang.Long" while level and roleId are primitive "int", and a null time is
        // forwarded as is.
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "gameStarted", new String[]{"java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "int", "java.lang.String", "int", "java.lang.String", "java.lang.Long"}, "void");
        proxy.gameStarted(token, region, accessToken, userName, roleName, score, level, account, roleId, didStr, time);
    }

    @Override
    public String getChannelID() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "getChannelID", new String[0], "java.lang.String");
        // An empty type array marks a method with no parameters, and the channel ID comes straight
        // from the service.
        return proxy.getChannelID();
    }

    @Override
    public String getDeviceId(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "getDeviceId", new String[]{"android.content.Context"}, "java.lang.String");
        // The given Context is passed through, so the service decides which context it reads the
        // device ID from.
        return proxy.getDeviceId(context);
    }

    @Override
    public String getECID() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "getECID", new String[0], "java.lang.String");
        return proxy.getECID();
    }

    @Override
    public void getNoticeState(int type, String gameAppId, IResultCallback resultCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "getNoticeState", new String[]{"int", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IResultCallback"}, "void");
        // The callback is forwarded unwrapped, so notice-state results arrive from the service
        // itself.
        proxy.getNoticeState(type, gameAppId, resultCallback);
    }

    @Override
    public void initBBS(String channelId) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "initBBS", new String[]{"java.lang.String"}, "void");
        proxy.initBBS(channelId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "onRequestPermissionsResult", new String[]{"int", "java.lang.String[]", "int[]"}, "void");
        // Array parameters are reported as "java.lang.String[]" and "int[]", and the arrays
        // themselves are forwarded by reference.
        proxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void openBBS(int type, String gameAppId, String channelId, IResultCallback resultCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "openBBS", new String[]{"int", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IResultCallback"}, "void");
        // Reports four parameter types, including the callback interface, before opening the BBS
        // through the service.
        proxy.openBBS(type, gameAppId, channelId, resultCallback);
    }

    @Override
    public void registerRewardsOutside(IResultCallback resultCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "registerRewardsOutside", new String[]{"com.bytedance.ttgame.rocketapi.account.IResultCallback"}, "void");
        // The callback is registered with the service exactly as given; the proxy keeps no
        // reference to it.
        proxy.registerRewardsOutside(resultCallback);
    }

    @Override
    public void rewardsPurchaseOutside(Activity activity, String ext, String extra) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "rewardsPurchaseOutside", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String"}, "void");
        // The Activity and both strings are forwarded unchanged to the service's purchase call.
        proxy.rewardsPurchaseOutside(activity, ext, extra);
    }

    @Override
    public String sendExtAction(String action, String params, IResultCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "sendExtAction", new String[]{"java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IResultCallback"}, "java.lang.String");
        // Returns the service's synchronous string result; any asynchronous reply goes through the
        // forwarded callback.
        return proxy.sendExtAction(action, params, callback);
    }

    @Override
    public void sendGameEventLog(String gta, String ext) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "sendGameEventLog", new String[]{"java.lang.String", "java.lang.String"}, "void");
        // This two-string overload is unrelated to the seven-argument sendGameEventLog in the
        // other account proxy, since it belongs to IZlongService.
        proxy.sendGameEventLog(gta, ext);
    }

    @Override
    public void showUserCenter() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "showUserCenter", new String[0], "void");
        // Takes no arguments, so the report uses an empty type array and "void".
        proxy.showUserCenter();
    }

    @Override
    public void startQRLoginPC(String gameAppId, IResultCallback resultCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "startQRLoginPC", new String[]{"java.lang.String", "com.bytedance.ttgame.rocketapi.account.IResultCallback"}, "void");
        // Forwards the game app ID and callback for the PC QR login flow after reporting entry.
        proxy.startQRLoginPC(gameAppId, resultCallback);
    }
}
