/*
 * Supplies the international info string for network requests by delegating to TTNetUtil, with
 * each call recorded by the API monitor first.
 */
package com.bytedance.ttgame.main.internal.net;

import com.bytedance.ttgame.core.net.TTNetUtil;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;

public class NetworkCommonParam implements INetworkCommonParam{
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public String getIntlInfo() {
        // Records the module tag, interface, implementation, method, parameter types and return
        // type before the value is built.
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.INetworkCommonParam", "com.bytedance.ttgame.main.internal.net.NetworkCommonParam", "getIntlInfo", new String[0], "java.lang.String");
        return TTNetUtil.createIntl_info();
    }
}
