/*
 * Each test sets the backend's answers with CloudEndpoints or SettingsEndpoints and resets them in
 * a finally block, so no test leaves config behind for the next. restart() clears CloudManager's
 * static instance by reflection, restarts GameStart and runs the home activity's init, which lets
 * a single test observe a second app start. The first test uses this to show that a config fetched
 * once is saved to the database and answered when the server later has none. The other tests cover
 * the built-in privacy address from GameStart's config, and the storage switches read from the
 * settings.
 */
package com.bytedance.ttgame.module.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bytedance.ttgame.backend.CloudEndpoints;
import com.bytedance.ttgame.backend.SettingsEndpoints;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.rocketapi.IRocketApi;
import com.bytedance.ttgame.sdk.module.account.pojo.ProtocolAddressData;
import com.bytedance.ttgame.testing.GameStart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The cloud config as the program gets it: the home activity's init -> CloudService -> CloudManager -> the backend. */
@RunWith(RobolectricTestRunner.class)
public class CloudServiceTest {

    /**
     * The built-in privacy address in the start config is what the no-server test expects when
     * neither the server nor the database has an answer.
     */
    @Rule
    public final GameStart start = new GameStart(Map.of("privacy_protocol_url", "https://game.test/built-in-privacy"));

    /** A new start of the app, whose cloud state begins anew (the process's is kept between tests). */
    private ICloudService restart() throws Exception {
        // Setting the static sInstance to null drops the previous start's CloudManager, so the
        // next use builds a fresh one. Without this, the old fetched state would carry over into
        // the new start.
        Field instance = CloudManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        start.restart();
        // The home activity's init is what triggers the fetch, so each restart builds and sets up
        // a fresh Activity to pass in.
        ModuleManager.INSTANCE.getService(IRocketApi.class).initOnHomeActivity(Robolectric.buildActivity(Activity.class).setup().get());
        return ModuleManager.INSTANCE.getService(ICloudService.class);
    }

    @Test
    public void configIsFetchedOnTheHomeActivityAndStoredForWhenTheServerFails() throws Exception {
        // The config is stored under the channel key. loginList [8, 1] should come back as a list
        // under "login_list", and policyUrl under "policy_url".
        CloudEndpoints.store("qooapp", new JSONObject().put("protocolUrl", "https://game.test/terms").put("protocolUrlVersion", "2.0.0")
                .put("policyUrl", "https://game.test/privacy").put("loginList", new JSONArray().put(8).put(1)));
        try {
            ICloudService cloud = restart();
            GameStart.await(cloud::isRequestSuccess);
            assertEquals(Arrays.asList(8, 1), cloud.fetchValue("login_list"));
            assertEquals("https://game.test/privacy", cloud.fetchValue("policy_url"));
            // Waits until the fetched config has a row in the database, because the second start
            // depends on that stored row.
            GameStart.await(() -> ModuleManager.INSTANCE.getService(IDatabaseService.class).requestCloudDao().getLastWithThread() != null);

            // The server has lost the config: the next start answers the stored one, addresses included.
            CloudEndpoints.store("qooapp", null);
            ICloudService next = restart();
            GameStart.await(() -> Arrays.asList(8, 1).equals(next.fetchValue("login_list")));
            // The server had nothing, so the request did not succeed; the login list above still
            // came from the stored config.
            assertFalse(next.isRequestSuccess());
            AtomicReference<ProtocolAddressData> address = new AtomicReference<>();
            next.loadCloudInfo(address::set);
            GameStart.await(() -> address.get() != null);
            assertEquals("https://game.test/terms", address.get().userAgreementUrl);
            assertEquals("2.0.0", address.get().protocolUrlVersion);
        } finally {
            // Cleared in finally, so a failed assertion leaves no config for later tests.
            CloudEndpoints.store("qooapp", null);
        }
    }

    @Test
    public void withNoServerAndNothingStoredTheBuiltInPrivacyAddressAnswers() throws Exception {
        ICloudService cloud = restart();
        // The backend is stopped after the restart. loadCloudInfo then reaches no server, finds
        // nothing stored, and falls back to the built-in address.
        start.backend.stop();
        AtomicReference<ProtocolAddressData> address = new AtomicReference<>();
        cloud.loadCloudInfo(address::set);
        GameStart.await(() -> address.get() != null);
        assertEquals("https://game.test/built-in-privacy", address.get().privacyPolicy);
    }

    @Test
    public void storageSwitchesComeWithTheSettings() throws Exception {
        ICacheService cache = ModuleManager.INSTANCE.getService(ICacheService.class);
        // Publishes a gsdk_data_storage section with the no-db switch set to true and the
        // write-only switch set to false.
        SettingsEndpoints.publish("1", "sdk", new JSONObject().put("gsdk_data_storage", new JSONObject()
                .put("gsdk_request_cloud_no_db", true).put("gsdk_request_cloud_write_only_luffy", false)));
        try {
            // Pulls the new settings into the cache and waits for the section to arrive before the
            // service reads it.
            cache.update();
            GameStart.await(() -> cache.optJsonObject("gsdk_data_storage") != null);
            ICloudService cloud = ModuleManager.INSTANCE.getService(ICloudService.class);
            // init is called again by hand so the service reads the switches that are now in the
            // cache.
            cloud.init();
            assertTrue(cloud.isNoDB());
            // The default passed here is true, so a false result can only come from the write-only
            // switch having been copied into the local cache repo.
            assertFalse(cache.getBoolean("gsdk_cache_repo", "gsdk_request_cloud_write_only_luffy_local", true));
        } finally {
            // Publishing an empty object resets the settings for later tests.
            SettingsEndpoints.publish("1", "sdk", new JSONObject());
        }
    }
}
