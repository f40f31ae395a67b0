/*
 * Module service contract for the network layer: common parameters added to a URL or, with a
 * level, returned as a map, a client UUID to create, get and set, connection type, proxy and VPN
 * checks, and a TTLog client.
 */
package com.bytedance.ttgame.main.internal;

import android.content.Context;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.main.internal.net.INetworkClient;
import java.util.Map;

public interface INetService extends IModuleApi {

    String addCommonParams(String url, boolean isApi, Map<String, String> params);

    Map<String, String> addCommonParamsWithlevel(String url, boolean isApi, int level, Map<String, String> params);

    String createNewUUID();

    String getClientUUID();

    int getNetEffectiveConnectionType();

    boolean isUsingProxy(Context context);

    boolean isVpnOn(Context context);

    INetworkClient newTTLogNetworkClient(Context context);

    void setClientUUID(String uuid);
}
