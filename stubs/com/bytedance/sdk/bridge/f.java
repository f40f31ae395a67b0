// Stand-in for the vendor's JS bridge registry: global bridge modules are kept here for the web
// views to call (the web views and their JS side are the web view part's).
package com.bytedance.sdk.bridge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class f {

    public static final f INSTANCE = new f();

    private final List<Object> globalBridges = new CopyOnWriteArrayList<>();

    private f() {
    }

    public void registerGlobalBridge(Object bridgeModule) {
        if (!globalBridges.contains(bridgeModule)) globalBridges.add(bridgeModule);
    }
}
