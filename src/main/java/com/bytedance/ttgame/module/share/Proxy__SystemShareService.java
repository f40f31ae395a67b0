/*
 * Wraps a SystemShareService behind ISystemShareService. Both calls are reported to its
 * moduleApiMonitor under the tag "share:impl:DEFAULT" and then forwarded unchanged.
 */
package com.bytedance.ttgame.module.share;

import com.bytedance.ttgame.module.share.api.ISystemShareService;
import com.bytedance.ttgame.sdk.module.bridge.IResultCallback;

import java.util.HashMap;

public class Proxy__SystemShareService implements ISystemShareService {

    private SystemShareService proxy = new SystemShareService();

    @Override
    public void initSystemShareModule() {
        proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.ISystemShareService", "com.bytedance.ttgame.module.share.SystemShareService", "initSystemShareModule", new String[]{}, "void");
        proxy.initSystemShareModule();
    }

    @Override
    public void onBridgeCalled(String method, HashMap params, IResultCallback callback) {
        // params is a raw HashMap, so the report lists "java.util.HashMap" with no type arguments.
        // The map and the callback reach the service as the same objects, and any result returns
        // through that callback.
        proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.ISystemShareService", "com.bytedance.ttgame.module.share.SystemShareService", "onBridgeCalled", new String[]{"java.lang.String", "java.util.HashMap", "com.bytedance.ttgame.sdk.module.bridge.IResultCallback"}, "void");
        proxy.onBridgeCalled(method,params,callback);
    }

    /**
     * Unmonitored access to the wrapped service.
     */
    public ISystemShareService getProxy() {
        return proxy;
    }
}
