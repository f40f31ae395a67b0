// Stand-in for the vendor's push manager client: records what the app allows the push service.
package com.ss.android.pushmanager.client;

import android.content.Context;

public final class b {
    private static final b INSTANCE = new b();
    public volatile boolean allowNetwork;
    public volatile boolean shutPushOnStopService;

    public static b getInstance() {
        return INSTANCE;
    }

    public void notifyAllowNetwork(Context context, boolean allow) {
        allowNetwork = allow;
    }

    public void notifyShutPushOnStopService(Context context, boolean shut) {
        shutPushOnStopService = shut;
    }
}
