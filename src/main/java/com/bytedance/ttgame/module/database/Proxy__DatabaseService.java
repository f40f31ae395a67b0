/*
 * Gives callers an IDatabaseService that delegates to one DatabaseService created in the
 * constructor, reporting each call to the delegate's moduleApiMonitor first. The monitor gets the
 * tag "main:impl:DEFAULT", which differs from the database package name. It also gets the
 * interface, implementation, method, parameter types and return type as strings. Getter calls
 * return whatever the delegate returns, DAO or flag, without caching, so every call asks the
 * delegate again.
 */
package com.bytedance.ttgame.module.database;

import com.bytedance.ttgame.module.database.api.FusionUserInfoDao;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.database.api.RequestCloudDao;
import com.bytedance.ttgame.module.database.api.SdkDatabase;
import com.bytedance.ttgame.module.database.api.UserInfoDao;

public class Proxy__DatabaseService implements IDatabaseService
{
    /**
     * Holds the only DatabaseService this wrapper uses. It is assigned once and never replaced,
     * and getProxy returns it to callers who need it without monitoring.
     */
    private DatabaseService proxy;
    public IDatabaseService getProxy() {
        return proxy;
    }
    public Proxy__DatabaseService() {
        proxy = new DatabaseService();
    }

    @Override
    public FusionUserInfoDao getFusionUserInfoDao() {
        // Methods with no parameters pass an empty String array, and the return type string is the
        // fully qualified DAO type, so the monitor receives the full signature.
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "getFusionUserInfoDao", new String[]{}, "com.bytedance.ttgame.module.database.api.FusionUserInfoDao");
        return proxy.getFusionUserInfoDao();
    }

    @Override
    public SdkDatabase getSdkDatabase() {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "getSdkDatabase", new String[]{}, "com.bytedance.ttgame.module.database.api.SdkDatabase");
        return proxy.getSdkDatabase();
    }

    @Override
    public UserInfoDao getUserInfoDao() {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "getUserInfoDao", new String[]{}, "com.bytedance.ttgame.module.database.api.UserInfoDao");
        return proxy.getUserInfoDao();
    }

    @Override
    public boolean hasCreateFusionUserDao() {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "hasCreateFusionUserDao", new String[]{}, "boolean");
        // The boolean comes straight from the delegate; this wrapper does not itself track whether
        // a DAO was created.
        return proxy.hasCreateFusionUserDao();
    }

    @Override
    public boolean hasCreateUserDao() {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "hasCreateUserDao", new String[]{}, "boolean");
        return proxy.hasCreateUserDao();
    }

    @Override
    public void init() {
        // init is forwarded like any other method. This wrapper neither calls it on construction
        // nor checks that it ran before the DAO getters, so any required order is left to
        // DatabaseService.
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "init", new String[]{}, "void");
        proxy.init();
    }

    @Override
    public RequestCloudDao requestCloudDao() {
        // This getter has no get prefix, and the monitor receives the method name exactly as
        // written, "requestCloudDao".
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "requestCloudDao", new String[]{}, "com.bytedance.ttgame.module.database.api.RequestCloudDao");
        return proxy.requestCloudDao();
    }
}
