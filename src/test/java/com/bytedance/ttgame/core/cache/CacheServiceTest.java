/*
 * Checks the cache service in two parts: local values stored per repo and key, and remote settings
 * fetched from the backend's /settings endpoint. The cache helper takes the registry's service and
 * calls init(app) on it before use. The local tests cover typed getters, remove, clear and a new
 * type replacing an old one. The remote test points SdkCoreData at a backend with app id 77,
 * publishes "sdk" and "app" settings, and checks the merged values and which update listeners run.
 * The last test calls the settings request directly and expects an IOException when no app id is
 * configured.
 */
package com.bytedance.ttgame.core.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.ttgame.backend.Backend;
import com.bytedance.ttgame.backend.SettingsEndpoints;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.core.init.ConfigParserCommon;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.cache.ICacheService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class CacheServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ICacheService cache() {
        ICacheService cache = ModuleManager.INSTANCE.getService(ICacheService.class);
        cache.init(app);
        return cache;
    }

    @Test
    public void valuesKeptPerRepoAcrossNewServiceInstance() {
        ICacheService cache = cache();
        cache.putString("a", "k", "text");
        cache.putInt("b", "k", 7);
        // 1L << 40 lies beyond int range, so a truncating long store would not read back equal.
        cache.putLong("a", "long", 1L << 40);
        cache.putFloat("a", "float", 1.5f);
        cache.putBoolean("a", "bool", true);
        cache.putBytes("a", "bytes", new byte[]{1, 2});
        cache.putStringSet("a", "set", Collections.singleton("s"));

        // A separate Proxy__CacheService reads every value, so the values live outside any one
        // service instance.
        ICacheService fresh = new Proxy__CacheService();
        fresh.init(app);
        assertEquals("text", fresh.getString("a", "k", null));
        assertEquals(Integer.valueOf(7), fresh.getInt("b", "k", 0));
        assertEquals(Long.valueOf(1L << 40), fresh.getLong("a", "long", 0));
        assertEquals(Float.valueOf(1.5f), fresh.getFloat("a", "float", 0));
        assertTrue(fresh.getBoolean("a", "bool", false));
        assertArrayEquals(new byte[]{1, 2}, fresh.getBytes("a", "bytes", new byte[0]));
        assertEquals(Collections.singleton("s"), fresh.getStringSet("a", "set", Collections.emptySet()));
        // Repo "a" holds six keys: k, long, float, bool, bytes and set; the int went to repo "b".
        assertEquals(6, fresh.getAll("a").size());

        fresh.remove("a", "k");
        assertFalse(fresh.contains("a", "k"));
        assertTrue(fresh.contains("b", "k"));
        // Clearing repo "a" leaves repo "b" untouched, as the next assertion checks.
        fresh.clear("a");
        assertTrue(fresh.getAll("a").isEmpty());
        assertEquals(Integer.valueOf(7), fresh.getInt("b", "k", 0));
    }

    @Test
    public void wrongTypeGivesDefaultAndNewValueReplacesOldType() {
        ICacheService cache = cache();
        cache.putBytes("r", "k", new byte[]{9});
        cache.putString("r", "k", "now text");
        // The string replaced the bytes under the same key, so asking for bytes or an int answers
        // the given default.
        assertEquals(0, cache.getBytes("r", "k", new byte[0]).length);
        assertEquals(Integer.valueOf(3), cache.getInt("r", "k", 3));
        // One entry, not two: the key kept only its newest value.
        assertEquals(1, cache.getAll("r").size());
        // Putting a null string removes the key.
        cache.putString("r", "k", null);
        assertFalse(cache.contains("r", "k"));
        // The one-key contains looks at the remote settings only.
        cache.putString("r", "only_local", "x");
        assertFalse(cache.contains("only_local"));
    }

    @Test
    public void remoteSettingsFetchedAndListenersTold() throws Exception {
        Backend backend = Backend.start();
        try {
            ConfigParserCommon parser = new ConfigParserCommon();
            ConfigParserCommon.Config config = parser.parseConfig(app);
            Map<String, Object> overrides = new HashMap<>();
            overrides.put("sdk_host", backend.url());
            overrides.put("appId", "77");
            // The overrides set the host, without a trailing slash here, and app id 77, which the
            // settings published below are keyed on.
            parser.updateSDKConfig(config, overrides);
            SdkCoreData.getInstance().init(app, config.sdkConfig, config.channelConfig);
            SettingsEndpoints.publish("77", "sdk", new JSONObject()
                    .put("gsdk_middleware", new JSONObject().put("gsdk_backtrack_enable", true))
                    .put("firebase_coefficient", 0.5));
            SettingsEndpoints.publish("77", "app", new JSONObject().put("firebase_coefficient", 2).put("color", "#fff"));

            ICacheService cache = cache();
            AtomicInteger changed = new AtomicInteger();
            CountDownLatch forced = new CountDownLatch(1);
            // Two listeners on the same key: one that is not forced and one forced, the latter
            // counting down a latch.
            cache.addRemoteUpdateListener("firebase_coefficient", changed::incrementAndGet, false);
            cache.addRemoteUpdateListener("firebase_coefficient", forced::countDown, true);
            cache.update();
            // Waits up to ten seconds for the forced listener; the changed value must have told
            // the other listener exactly once.
            assertTrue(forced.await(10, TimeUnit.SECONDS));
            assertEquals(1, changed.get());

            // The app settings' 2 wins over the sdk settings' 0.5, and optDouble turns the int
            // into 2.0.
            assertEquals(2.0, cache.optDouble("firebase_coefficient", 0), 0);
            assertTrue(cache.optJsonObject("gsdk_middleware").optBoolean("gsdk_backtrack_enable"));
            assertEquals("#fff", cache.optString("color", ""));
            // A key present in neither set answers the given default.
            assertEquals(500, cache.optInt("gsdk_backtrack_file_count", 500));
            assertTrue(cache.contains("color"));
            // The update sent exactly two /settings requests.
            assertEquals(2, backend.requests("/settings").size());

            // Unchanged settings: only the listener that cares about forced updates hears again.
            CountDownLatch forcedAgain = new CountDownLatch(1);
            cache.addRemoteUpdateListener("firebase_coefficient", forcedAgain::countDown, true);
            cache.update();
            assertTrue(forcedAgain.await(10, TimeUnit.SECONDS));
            // Still 1: the unchanged value did not reach the listener that is not forced.
            assertEquals(1, changed.get());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void settingsRequestFailsOnErrorAnswer() throws Exception {
        Backend backend = Backend.start();
        try {
            SdkCoreData.getInstance().init(app, null, null);
            // Only the host is set in the raw config; no app id is present.
            SdkCoreData.getInstance().config.rawConfig = new JSONObject().put("sdk_host", backend.url());
            HashMap<String, Object> urls = new HashMap<>();
            urls.put("settings", "/settings");
            // Registers the settings path so the request can build its URL from the host.
            gsdk.impl.core.DEFAULT.UrlRegistry.setUrls(null, urls);
            // No app id: the server refuses.
            assertThrows(IOException.class, () -> new LuffyRequestImpl(SettingsMode.APP, new HashMap<>()).request());
        } finally {
            backend.stop();
        }
    }
}
