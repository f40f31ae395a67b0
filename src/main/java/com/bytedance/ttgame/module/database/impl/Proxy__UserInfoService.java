/*
 * Wraps a UserInfoService created in the constructor and forwards each IUserInfoService call to
 * it. First it gives the delegate's moduleApiMonitor the tag "account:impl:DEFAULT" and the call's
 * interface, class, method, parameter and return type names. It mirrors the fusion user-info
 * wrapper method for method. The differences are that initDataStorageSettings also takes an
 * Android Context and the DAO getters return UserInfoDao.
 */
package com.bytedance.ttgame.module.database.impl;

import android.content.Context;

import com.bytedance.ttgame.module.database.api.IUserInfoService;
import com.bytedance.ttgame.module.database.api.UserInfoDao;

import org.json.JSONObject;

public class Proxy__UserInfoService implements IUserInfoService
{
    /**
     * The single delegate, assigned in the constructor. getProxy returns it typed as
     * IUserInfoService, and calls through it bypass the monitor.
     */
    private UserInfoService proxy;
    public IUserInfoService getProxy() {
        return proxy;
    }
    public Proxy__UserInfoService() {
        proxy = new UserInfoService();
    }

    @Override
    public UserInfoDao getDBDaoImpl() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IUserInfoService", "com.bytedance.ttgame.module.database.impl.UserInfoService", "getDBDaoImpl", new String[]{}, "com.bytedance.ttgame.module.database.api.UserInfoDao");
        return proxy.getDBDaoImpl();
    }

    @Override
    public UserInfoDao getLuffyDaoImpl() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IUserInfoService", "com.bytedance.ttgame.module.database.impl.UserInfoService", "getLuffyDaoImpl", new String[]{}, "com.bytedance.ttgame.module.database.api.UserInfoDao");
        return proxy.getLuffyDaoImpl();
    }

    @Override
    public boolean getMigrateDefaultValue() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IUserInfoService", "com.bytedance.ttgame.module.database.impl.UserInfoService", "getMigrateDefaultValue", new String[]{}, "boolean");
        return proxy.getMigrateDefaultValue();
    }

    @Override
    public void initDataStorageSettings(Context context, JSONObject settings) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IUserInfoService", "com.bytedance.ttgame.module.database.impl.UserInfoService", "initDataStorageSettings", new String[]{"android.content.Context","org.json.JSONObject"}, "void");
        // Context and settings are forwarded in their declared order. The monitor gets both type
        // names, "android.content.Context" then "org.json.JSONObject", so the reported order has
        // to track the signature if it changes.
        proxy.initDataStorageSettings(context, settings);
    }

    @Override
    public boolean isMigratedSuccess() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IUserInfoService", "com.bytedance.ttgame.module.database.impl.UserInfoService", "isMigratedSuccess", new String[]{}, "boolean");
        return proxy.isMigratedSuccess();
    }

    @Override
    public boolean isNoDB() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IUserInfoService", "com.bytedance.ttgame.module.database.impl.UserInfoService", "isNoDB", new String[]{}, "boolean");
        // Returns the delegate's answer unchanged; this wrapper stores nothing that could make it
        // differ between calls.
        return proxy.isNoDB();
    }
}
