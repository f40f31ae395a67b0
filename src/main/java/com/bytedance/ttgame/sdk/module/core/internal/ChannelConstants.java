package com.bytedance.ttgame.sdk.module.core.internal;

import gsdk.impl.core.DEFAULT.UrlRegistry;

/** The SDK's server hosts, from the config URLs (keys "bsdk_host", "gsdk_host"): read on first use and whenever the config is given. */
public final class ChannelConstants {
    public static String BSDK_SERVER_URL;
    public static String GSDK_SERVER_URL;

    static {
        read();
    }

    private ChannelConstants() {
    }

    /** Reads the hosts again from the config now given (SdkCoreData.init). */
    public static void read() {
        BSDK_SERVER_URL = UrlRegistry.getUrl("bsdk_host");
        GSDK_SERVER_URL = UrlRegistry.getUrl("gsdk_host");
    }
}
