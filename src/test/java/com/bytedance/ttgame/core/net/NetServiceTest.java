/*
 * Tests INetService through Robolectric shadows of ConnectivityManager. It covers common query
 * parameters with the client UUID, parameter sets chosen by level, proxy and VPN detection, and
 * the connection type value read from the active network.
 */
package com.bytedance.ttgame.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.ProxyInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.INetService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

@RunWith(RobolectricTestRunner.class)
public class NetServiceTest {
    private final INetService net = ModuleManager.INSTANCE.getService(INetService.class);
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);

    @Test
    public void clientUuidGoesOutWithTheCommonParams() {
        String uuid = net.createNewUUID();
        // Each call makes a new UUID, so two calls differ.
        assertNotEquals(uuid, net.createNewUUID());
        net.setClientUUID(uuid);

        // The client UUID and the extra map are added as query parameters. The language already in
        // the URL stays a single value, neither repeated nor replaced.
        HttpUrl url = HttpUrl.get(net.addCommonParams("https://game.example/api?language=xx", false, Map.of("role", "1")));
        assertEquals(uuid, url.queryParameter("client_uuid"));
        assertEquals("1", url.queryParameter("role"));
        assertEquals(List.of("xx"), url.queryParameterValues("language"));
    }

    @Test
    public void levelsGiveMoreParamsAndApiCallsTheUserId() {
        // The user-info context is static, so it is cleared in finally to keep other tests free of
        // user id "42".
        TTNetUtil.setUserInfoContext(() -> "42");
        try {
            // Level 0 gives a basic set without os_api or user_id. Level 1 with the flag true adds
            // both.
            Map<String, String> basic = net.addCommonParamsWithlevel(null, false, 0, null);
            assertFalse(basic.containsKey("os_api") || basic.containsKey("user_id"));
            // The extra map's device_platform replaces the default value in the result.
            Map<String, String> full = net.addCommonParamsWithlevel(null, true, 1, Map.of("device_platform", "game"));
            assertEquals(String.valueOf(Build.VERSION.SDK_INT), full.get("os_api"));
            assertEquals("game", full.get("device_platform"));
            assertEquals("42", full.get("user_id"));
        } finally {
            TTNetUtil.setUserInfoContext(null);
        }
    }

    @Test
    public void proxyAndVpnChecks() {
        assertFalse(net.isUsingProxy(app));
        assertFalse(net.isVpnOn(app));
        // A direct proxy on the default network (null) is enough for isUsingProxy to report true.
        shadowOf(connectivity).setProxyForNetwork(null, ProxyInfo.buildDirectProxy("proxy.example", 8080));
        assertTrue(net.isUsingProxy(app));

        // A connected VPN network is added with the VPN transport in its capabilities. A null
        // context makes isVpnOn answer false.
        Network vpn = ShadowNetwork.newInstance(7);
        shadowOf(connectivity).addNetwork(vpn, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(connectivity).setNetworkCapabilities(vpn, capabilities);
        assertTrue(net.isVpnOn(app));
        assertFalse(net.isVpnOn(null));
    }

    @Test
    public void connectionTypeFollowsTheActiveNetwork() {
        // With no active network the expected value is 1.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(1, net.getNetEffectiveConnectionType());
        // Each row gives a network type, a subtype and the value getNetEffectiveConnectionType
        // should return for them.
        int[][] cases = {{ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, 3},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, 4},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, 5},
                {ConnectivityManager.TYPE_WIFI, 0, 5}};
        for (int[] c : cases) {
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    c[0], c[1], true, NetworkInfo.State.CONNECTED));
            assertEquals(c[2], net.getNetEffectiveConnectionType());
        }
    }
}
