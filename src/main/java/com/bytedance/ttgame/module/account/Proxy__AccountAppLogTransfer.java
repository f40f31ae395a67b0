/*
 * Wraps an AccountAppLogTransfer it constructs and reports each catchSQLiteException call through
 * the inner monitor before forwarding the source label and exception unchanged.
 */
package com.bytedance.ttgame.module.account;

import com.bytedance.ttgame.module.account.api.IAccountAppLogTransfer;

public class Proxy__AccountAppLogTransfer implements IAccountAppLogTransfer{
    private AccountAppLogTransfer proxy;

    public Proxy__AccountAppLogTransfer(){
        proxy = new AccountAppLogTransfer();
    }

    public IAccountAppLogTransfer getProxy(){
        return proxy;
    }

    @Override
    public void catchSQLiteException(String caughtFrom, Exception e) {
        // Records the exception parameter as "java.lang.Exception", the declared type, whatever
        // subclass is actually passed.
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.api.IAccountAppLogTransfer", "com.bytedance.ttgame.module.account.AccountAppLogTransfer", "catchSQLiteException", new String[]{"java.lang.String", "java.lang.Exception"}, "void");
        proxy.catchSQLiteException(caughtFrom, e);
    }
}
