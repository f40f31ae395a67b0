package com.bytedance.ttgame.core.net;

import com.bytedance.retrofit2.Retrofit;

/**
 * Sets up the retrofit clients: the app's package and version go into the common params, and with
 * the BOE flag on every request names the BOE environment in a header.
 */
public final class TTRetrofitFactory {
    static final String BOE_HEADER = "x-boe-env";

    static volatile String packageName;
    static volatile String versionCode;
    private static volatile boolean boeFlag;
    private static volatile String boeHeader;

    private TTRetrofitFactory() {
    }

    public static void init(String packageName, String versionCode, boolean boeFlag, String boeHeader) {
        TTRetrofitFactory.packageName = packageName;
        TTRetrofitFactory.versionCode = versionCode;
        TTRetrofitFactory.boeFlag = boeFlag;
        TTRetrofitFactory.boeHeader = boeHeader;
    }

    static Retrofit create(String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl)
                .commonParams(url -> TTNetUtil.addCommonParams(url, true, null));
        if (boeFlag && boeHeader != null) builder.addHeader(BOE_HEADER, boeHeader);
        return builder.build();
    }
}
