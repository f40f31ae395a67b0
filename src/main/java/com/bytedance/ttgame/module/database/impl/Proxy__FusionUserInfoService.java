/*
 * Delegates fusion user-info storage queries to a FusionUserInfoService built in the constructor.
 * Before forwarding each call, it reports the call to that service's moduleApiMonitor under the
 * tag "account:impl:DEFAULT". getDBDaoImpl and getLuffyDaoImpl each return a FusionUserInfoDao
 * from the delegate. The remaining methods return flags or accept the settings JSONObject. No
 * result is altered or cached here.
 */
package com.bytedance.ttgame.module.database.impl;

import com.bytedance.ttgame.module.database.api.FusionUserInfoDao;
import com.bytedance.ttgame.module.database.api.IFusionUserInfoService;

import org.json.JSONObject;

public class Proxy__FusionUserInfoService implements IFusionUserInfoService
{
    /**
     * Created once per wrapper and never reassigned. getProxy returns it directly, so calls made
     * on that reference are not reported to the monitor.
     */
    private FusionUserInfoService proxy;
    public IFusionUserInfoService getProxy() {
        return proxy;
    }
    public Proxy__FusionUserInfoService() {
        proxy = new FusionUserInfoService();
    }

    @Override
    public FusionUserInfoDao getDBDaoImpl() {
        // The two DAO getters report the same return type string, so in the monitor they differ
        // only by method name.
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IFusionUserInfoService", "com.bytedance.ttgame.module.database.impl.FusionUserInfoService", "getDBDaoImpl", new String[]{}, "com.bytedance.ttgame.module.database.api.FusionUserInfoDao");
        return proxy.getDBDaoImpl();
    }

    @Override
    public FusionUserInfoDao getLuffyDaoImpl() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IFusionUserInfoService", "com.bytedance.ttgame.module.database.impl.FusionUserInfoService", "getLuffyDaoImpl", new String[]{}, "com.bytedance.ttgame.module.database.api.FusionUserInfoDao");
        return proxy.getLuffyDaoImpl();
    }

    @Override
    public boolean getMigrateDefaultValue() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IFusionUserInfoService", "com.bytedance.ttgame.module.database.impl.FusionUserInfoService", "getMigrateDefaultValue", new String[]{}, "boolean");
        return proxy.getMigrateDefaultValue();
    }

    @Override
    public void initDataStorageSettings(JSONObject settings) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IFusionUserInfoService", "com.bytedance.ttgame.module.database.impl.FusionUserInfoService", "initDataStorageSettings", new String[]{"org.json.JSONObject"}, "void");
        // The settings object is passed through as is. Its type, "org.json.JSONObject", forms the
        // only non-empty parameter list this class reports.
        proxy.initDataStorageSettings(settings);
    }

    @Override
    public boolean isMigratedSuccess() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IFusionUserInfoService", "com.bytedance.ttgame.module.database.impl.FusionUserInfoService", "isMigratedSuccess", new String[]{}, "boolean");
        return proxy.isMigratedSuccess();
    }

    @Override
    public boolean isNoDB() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IFusionUserInfoService", "com.bytedance.ttgame.module.database.impl.FusionUserInfoService", "isNoDB", new String[]{}, "boolean");
        // Like isMigratedSuccess and getMigrateDefaultValue, this is a plain pass-through. Its
        // value is whatever the delegate reports at the moment of the call.
        return proxy.isNoDB();
    }
}
