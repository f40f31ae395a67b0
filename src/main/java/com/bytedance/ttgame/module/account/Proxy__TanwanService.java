/*
 * Wraps a TanwanService it constructs and exposes the four event and log methods of
 * ITanwanService. Each method reports entry with onProxyApiEnter on the inner service's monitor,
 * using module tag "account:impl:DEFAULT", and then forwards its arguments unchanged. getProxy
 * returns the inner service, whose calls bypass the proxy report.
 */
package com.bytedance.ttgame.module.account;

import android.app.Activity;

import com.bytedance.ttgame.rocketapi.account.ITanwanService;

import java.util.HashMap;

public class Proxy__TanwanService implements ITanwanService{
    /**
     * Created once per proxy, so all four methods act on the same TanwanService instance.
     */
    private TanwanService proxy;

    public Proxy__TanwanService(){
        proxy = new TanwanService();
    }

    public ITanwanService getProxy(){
        return proxy;
    }

    @Override
    public void eventReport(Activity activity, String key, HashMap<String, Object> data) {
        // The map parameter is reported as "java.util.HashMap" with its generic arguments left
        // out.
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.ITanwanService", "com.bytedance.ttgame.module.account.TanwanService", "eventReport", new String[]{"android.app.Activity", "java.lang.String", "java.util.HashMap"}, "void");
        proxy.eventReport(activity, key, data);
    }

    @Override
    public void eventTrack(Activity activity, String eventName, HashMap<String, Object> data) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.ITanwanService", "com.bytedance.ttgame.module.account.TanwanService", "eventTrack", new String[]{"android.app.Activity", "java.lang.String", "java.util.HashMap"}, "void");
        proxy.eventTrack(activity, eventName, data);
    }

    @Override
    public void sendGameEventLog(String gameAppId, String eventType, String logType, String logName, String openId, String ext, int sendToRemote) {
        // Seven type names are listed in declaration order, with sendToRemote reported as
        // primitive "int".
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.ITanwanService", "com.bytedance.ttgame.module.account.TanwanService", "sendGameEventLog", new String[]{"java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "int"}, "void");
        proxy.sendGameEventLog(gameAppId, eventType, logType, logName, openId, ext, sendToRemote);
    }

    @Override
    public void ttEventReport(Activity activity, String eventType, HashMap<String, Object> jsonObject) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.ITanwanService", "com.bytedance.ttgame.module.account.TanwanService", "ttEventReport", new String[]{"android.app.Activity", "java.lang.String", "java.util.HashMap"}, "void");
        // Forwards the map passed as jsonObject as the same HashMap object, not as converted JSON.
        proxy.ttEventReport(activity, eventType, jsonObject);
    }
}
