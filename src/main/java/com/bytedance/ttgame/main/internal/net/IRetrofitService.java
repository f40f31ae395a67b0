/*
 * A module service that builds IRetrofit factories for the account hosts or for any base URL,
 * answers those hosts' URLs, and sets the hosts up from the SDK config through initHost.
 */
package com.bytedance.ttgame.main.internal.net;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface IRetrofitService extends IModuleApi {

    IRetrofit createAccountBsdkRetrofit();

    IRetrofit createAccountGsdkRetrofit();

    IRetrofit createNewRetrofit(String baseUrl);

    String getAccountBsdkUrl();

    String getAccountGsdkUrl();

    String getHostToPassport();

    void initHost(SdkConfig config);

    void mergeAccountHost(boolean merge);

    boolean needMergeAccountHost();

    boolean useAccountPrivatizationHost();
}
