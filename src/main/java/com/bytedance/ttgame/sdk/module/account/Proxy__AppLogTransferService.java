/*
 * Implements IAppLogTransfer by forwarding both methods to one AppLogTransferService it creates
 * itself. Each method first calls onProxyApiEnter on that service's public moduleApiMonitor,
 * giving the module key, the interface and implementation names, the method name, its parameter
 * type names and its return type. It then makes the same call on the service with the same
 * argument.
 */
package com.bytedance.ttgame.sdk.module.account;

import com.bytedance.ttgame.module.account.toutiao.account.api.IAppLogTransfer;

/** Forwards to one AppLogTransferService, reporting each call to its moduleApiMonitor first. */
public class Proxy__AppLogTransferService implements IAppLogTransfer {

    private final AppLogTransferService proxy = new AppLogTransferService();

    @Override
    public void sendSwitchLoginBegin() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.toutiao.account.api.IAppLogTransfer",
                "com.bytedance.ttgame.sdk.module.account.AppLogTransferService", "sendSwitchLoginBegin", new String[]{}, "void");
        proxy.sendSwitchLoginBegin();
    }

    @Override
    public void sendSwitchLoginCheckResult(boolean passed) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.toutiao.account.api.IAppLogTransfer",
                "com.bytedance.ttgame.sdk.module.account.AppLogTransferService", "sendSwitchLoginCheckResult", new String[]{"boolean"}, "void");
        proxy.sendSwitchLoginCheckResult(passed);
    }
}
