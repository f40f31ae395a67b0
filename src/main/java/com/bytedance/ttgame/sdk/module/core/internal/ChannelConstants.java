package com.bytedance.ttgame.sdk.module.core.internal;

import gsdk.impl.core.DEFAULT.a_2;

/** The SDK's server hosts, read from the config URLs (keys "bsdk_host", "gsdk_host") on first use. */
public final class ChannelConstants {
    public static final String BSDK_SERVER_URL = a_2.a("bsdk_host");
    public static final String GSDK_SERVER_URL = a_2.a("gsdk_host");

    private ChannelConstants() {
    }
}
