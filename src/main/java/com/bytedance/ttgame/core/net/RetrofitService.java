/*
 * Holds the account server base URLs and host flags and builds TTRetrofit clients from them.
 * initHost picks the URLs from the SdkConfig and the flavor. mergeAccountHost can then make the
 * Bsdk URL equal the Gsdk one, and the create and get methods read whatever the fields hold at
 * call time. getHostToPassport resolves a registry key from the flavor, the server region and the
 * merge flag. Each interface method first reports itself to moduleApiMonitor with onApiEnter.
 */
package com.bytedance.ttgame.core.net;

import android.util.Log;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;

import gsdk.impl.core.DEFAULT.UrlRegistry;

public class RetrofitService implements IRetrofitService{
    /**
     * Read directly by the proxy class, which reports to this same monitor before forwarding;
     * final, so it cannot be replaced after construction.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();
    /**
     * Until initHost or mergeAccountHost runs, both URLs hold the channel defaults even though
     * accountMergeHost starts as true, because the merge copy happens only inside
     * mergeAccountHost.
     */
    private String accountBsdkUrl = ChannelConstants.BSDK_SERVER_URL;
    private String accountGsdkUrl = ChannelConstants.GSDK_SERVER_URL;
    /**
     * Stays null until initHost runs; getHostToPassport dereferences it in the i18n flavor, so
     * initHost must come first there.
     */
    private SdkConfig sdkConfig;
    private boolean accountMergeHost = true;
    private boolean useAccountPrivatizationHost = false;

    @Override
    public void initHost(SdkConfig sdkConfig) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService", "initHost", new String[]{"com.bytedance.ttgame.core.SdkConfig"}, "void");
        // Stored before the CN check, so the config is kept in every flavor.
        this.sdkConfig = sdkConfig;
        // In the CN flavor the URLs and the privatization flag are left as they are, including any
        // merge applied earlier.
        if(FlavorUtilKt.isCnFlavor()) {
            return;
        }
        useAccountPrivatizationHost = sdkConfig.account_use_privatization_host;
        // All three must hold: privatization requested, serverRegion exactly 10, and mIsBoe false.
        // Example: region 10 with mIsSandBox true sets both URLs to the
        // account_privatization_sandbox registry entry.
        if (useAccountPrivatizationHost && sdkConfig.serverRegion == 10 && !sdkConfig.mIsBoe) {
            accountBsdkUrl = sdkConfig.mIsSandBox ? UrlRegistry.getUrl("account_privatization_sandbox") : UrlRegistry.getUrl("account_privatization");
            accountGsdkUrl = sdkConfig.mIsSandBox ? UrlRegistry.getUrl("account_privatization_sandbox") : UrlRegistry.getUrl("account_privatization");
        } else {
            // Cleared so that useAccountPrivatizationHost reports false even when the config asked
            // for privatization in another region. Resetting the URLs here also undoes an earlier
            // mergeAccountHost(true), so mergeAccountHost has to be called after initHost to take
            // effect.
            useAccountPrivatizationHost = false;
            // Without the privatization host both URLs take the channel defaults.
            accountBsdkUrl = ChannelConstants.BSDK_SERVER_URL;
            accountGsdkUrl = ChannelConstants.GSDK_SERVER_URL;
        }
    }

    @Override
    public IRetrofit createNewRetrofit(String baseUrl) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService", "createNewRetrofit", new String[]{"java.lang.String"}, "com.bytedance.ttgame.main.internal.net.IRetrofit");
        return new TTRetrofit(baseUrl);
    }

    @Override
    public IRetrofit createAccountBsdkRetrofit() {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService", "createAccountBsdkRetrofit", new String[0], "com.bytedance.ttgame.main.internal.net.IRetrofit");
        // Uses the URL held at call time, so call it after initHost and any mergeAccountHost to
        // get the final host.
        return new TTRetrofit(accountBsdkUrl);
    }

    @Override
    public IRetrofit createAccountGsdkRetrofit() {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService", "createAccountGsdkRetrofit", new String[0], "com.bytedance.ttgame.main.internal.net.IRetrofit");
        return new TTRetrofit(accountGsdkUrl);
    }

    @Override
    public String getAccountGsdkUrl() {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService", "getAccountGsdkUrl", new String[0], "java.lang.String");
        return accountGsdkUrl;
    }

    @Override
    public String getAccountBsdkUrl() {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService", "getAccountBsdkUrl", new String[0], "java.lang.String");
        return accountBsdkUrl;
    }

    @Override
    public String getHostToPassport() {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService", "getHostToPassport", new String[0], "java.lang.String");
        String host;
        // Picks the key passed to UrlRegistry.getUrl. CN and i18n region 20 follow accountMergeHost, i18n
        // region 10 takes the merge key only when merging, and every other case uses
        // "passport_host".
        if (FlavorUtilKt.isCnFlavor()) {
            host = accountMergeHost ? "passport_host_merge" : "passport_host";
        } else if (FlavorUtilKt.isI18nFlavor() && sdkConfig.serverRegion == 20) {
            host = accountMergeHost ? "passport_host_merge_va" : "passport_host_va";
        } else if (FlavorUtilKt.isI18nFlavor() && sdkConfig.serverRegion == 10 && accountMergeHost) {
            host = "passport_host_merge";
        } else {
            host = "passport_host";
        }

        // Example: i18n flavor, region 10 and accountMergeHost false fall through to the last
        // branch, so "passport_host" is looked up, and the resolved URL is logged under the
        // passport_host tag before it is returned.
        String s = UrlRegistry.getUrl(host);
        Log.d("passport_host", s);
        return s;
    }

    @Override
    public void mergeAccountHost(boolean merge) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService", "mergeAccountHost", new String[]{"boolean"}, "void");
        // Passing false only clears the flag; accountBsdkUrl keeps the value it had, which may
        // already be the Gsdk URL.
        accountMergeHost = merge;
        if (accountMergeHost) {
            // Copies the current Gsdk URL. After privatization both URLs already match; otherwise
            // the Bsdk default is replaced by the Gsdk default.
            accountBsdkUrl = accountGsdkUrl;
        }
    }

    @Override
    public boolean useAccountPrivatizationHost() {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService", "useAccountPrivatizationHost", new String[0], "boolean");
        // The stored flag alone is not enough, because outside the i18n flavor this returns false.
        return useAccountPrivatizationHost && FlavorUtilKt.isI18nFlavor();
    }

    @Override
    public boolean needMergeAccountHost() {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService", "needMergeAccountHost", new String[0], "boolean");
        return accountMergeHost;
    }
}
