/*
 * Sends JSON-string calls to the firebase bridge module through GBridgeManager and checks that
 * they reach the application's FirebaseAnalytics instance and the remote config defaults. Getter
 * calls are read from the data field of the JSON object the bridge returns.
 */
package com.bytedance.ttgame.module.firebase.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.testing.GameStart;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseModuleTest {

    @Rule
    public final GameStart start = new GameStart();

    private static JSONObject call(String name, String params) {
        return GBridgeManager.call("firebase", name, params);
    }

    @Test
    public void gameBridgeCallsReachFirebase() throws Exception {
        // The string 9.5 is logged as a float, while the number 5 for item is logged as the string
        // 5.
        call("sendAnalyticsEvent", "{\"event\":\"shop\",\"params\":{\"value\":\"9.5\",\"item\":5}}");
        call("setFirebaseUserId", "{\"userId\":\"u7\"}");
        call("setFirebaseUserProperty", "{\"propertyName\":\"vip\",\"propertyValue\":\"2\"}");
        // Defaults mix strings, a double and an int; each getter converts on read, e.g. yes reads
        // as boolean true and 3 as long 3.
        call("setFirebaseRemoteConfigDefaults", "{\"defaultConfig\":{\"title\":\"Fair\",\"sale\":\"yes\",\"ratio\":0.25,\"days\":3}}");

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        Bundle shop = analytics.getEvents().stream().filter(e -> e.first.equals("shop")).findFirst().get().second;
        assertEquals(9.5f, shop.getFloat("value"), 0f);
        assertEquals("5", shop.getString("item"));
        assertEquals("u7", analytics.getUserId());
        assertEquals("2", analytics.getUserProperty("vip"));
        assertEquals("Fair", call("getFirebaseRemoteConfigStringValueForKey", "{\"key\":\"title\"}").getString("data"));
        assertTrue(call("getFirebaseRemoteConfigBooleanValueForKey", "{\"key\":\"sale\"}").getBoolean("data"));
        assertEquals(0.25, call("getFirebaseRemoteConfigDoubleValueForKey", "{\"key\":\"ratio\"}").getDouble("data"), 0);
        assertEquals(3L, call("getFirebaseRemoteConfigLongValueForKey", "{\"key\":\"days\"}").getLong("data"));
    }
}
