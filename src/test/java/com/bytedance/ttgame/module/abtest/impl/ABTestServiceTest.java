/*
 * A Robolectric test of A/B experiments: it registers them with the component from Rocket,
 * publishes remote settings to the test backend, refreshes the cache service and checks the value
 * each experiment then serves. Before the refresh, each key serves its registered default and an
 * unregistered key serves null. After it, listeners are called and the remote values win, until a
 * forced re-registration changes which field is read.
 */
package com.bytedance.ttgame.module.abtest.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.backend.SettingsEndpoints;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.module.abtest.api.IABTestService;
import com.bytedance.ttgame.testing.GameStart;

import org.json.JSONObject;
import com.bytedance.ttgame.rocketapi.Rocket;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ABTestServiceTest {

    @Rule
    public final GameStart start = new GameStart();

    @Test
    public void experimentsTakeTheirRemoteValuesAndListenersAreTold() throws Exception {
        ICacheService cache = ModuleManager.INSTANCE.getService(ICacheService.class);
        IABTestService ab = Rocket.getInstance().getComponent(IABTestService.class);
        // Arguments are key, version, the field read from the remote object, and the default; an
        // empty field serves the whole remote object as JSON text, as the assertion after the
        // refresh shows.
        ab.registerExperiment("sdk_key_PushSDK", "", "", "");
        ab.registerExperiment("exp_color", "1", "color", "blue");
        // The latch needs two listener calls before the ten-second wait below succeeds.
        CountDownLatch told = new CountDownLatch(2);
        ab.registerListener(told::countDown);
        assertEquals("", ab.getExperimentValue("sdk_key_PushSDK"));
        assertEquals("blue", ab.getExperimentValue("exp_color"));
        assertNull(ab.getExperimentValue("not_registered"));

        SettingsEndpoints.publish("1", "sdk", new JSONObject()
                .put("sdk_key_PushSDK", new JSONObject().put("alive", true))
                .put("exp_color", new JSONObject().put("color", "red")));
        // Fetching the settings just published is what delivers them to the registered experiments
        // and to the listener.
        cache.update();
        assertTrue(told.await(10, TimeUnit.SECONDS));
        assertEquals("{\"alive\":true}", ab.getExperimentValue("sdk_key_PushSDK"));
        assertEquals("red", ab.getExperimentValue("exp_color"));

        // Kept at the same version unless forced; the forced one's key has no remote value.
        ab.registerExperiment("exp_color", "1", "size", "S");
        assertEquals("red", ab.getExperimentValue("exp_color"));
        ab.registerExperiment("exp_color", "1", "size", "S", true);
        assertEquals("S", ab.getExperimentValue("exp_color"));
    }
}
