/*
 * Forwards the two migration-flag calls to a LuffySettingsService created in the constructor. Each
 * time, it first reports the method's signature to that service's moduleApiMonitor under
 * "account:impl:DEFAULT". The settings JSONObject and the boolean result pass through unchanged.
 */
package com.bytedance.ttgame.module.database.impl;

import com.bytedance.ttgame.module.database.api.ILuffySettingsService;

import org.json.JSONObject;

public class Proxy__LuffySettingsService implements ILuffySettingsService
{
    private LuffySettingsService proxy;
    public ILuffySettingsService getProxy() {
        return proxy;
    }
    public Proxy__LuffySettingsService() {
        proxy = new LuffySettingsService();
    }

    @Override
    public boolean getDBDataNeedMigrated() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.ILuffySettingsService", "com.bytedance.ttgame.module.database.impl.LuffySettingsService", "getDBDataNeedMigrated", new String[]{}, "boolean");
        return proxy.getDBDataNeedMigrated();
    }

    @Override
    public void initDBDataNeedMigrated(JSONObject settings) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.ILuffySettingsService", "com.bytedance.ttgame.module.database.impl.LuffySettingsService", "initDBDataNeedMigrated", new String[]{"org.json.JSONObject"}, "void");
        // The monitor gets only the parameter type name, not the settings object, so the settings
        // contents never reach it from here.
        proxy.initDBDataNeedMigrated(settings);
    }
}
