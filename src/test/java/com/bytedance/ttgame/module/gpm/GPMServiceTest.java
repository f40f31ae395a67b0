/*
 * Tests the GPM service's device facts and its monitor events. The device facts come from
 * ShadowBuild's system-on-chip values, a shadowed ActivityManager memory figure and ShadowDriver,
 * which is applied through @Config to that test alone. The event test makes scene and cost calls,
 * then polls the backend's /monitor/collect requests. It keeps only service_monitor records whose
 * service is in SERVICES, waits until it has three, and checks them in arrival order.
 */
package com.bytedance.ttgame.module.gpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.opengl.GLES20;

import com.bytedance.ttgame.backend.Backend;
import com.bytedance.ttgame.module.gpm.api.IGPMService;
import com.bytedance.ttgame.testing.GameStart;

import org.json.JSONObject;
import com.bytedance.ttgame.rocketapi.Rocket;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GPMServiceTest {

    @Rule
    public final GameStart start = new GameStart();

    /** The GL driver of a device, which Robolectric lacks. */
    @Implements(GLES20.class)
    public static class ShadowDriver {
        /**
         * Answers only the renderer and extension names; every other name gets null.
         */
        @Implementation
        protected static String glGetString(int name) {
            return name == GLES20.GL_RENDERER ? "Adreno (TM) 740" : name == GLES20.GL_EXTENSIONS ? "GL_OES_EGL_image GL_EXT_debug_marker" : null;
        }
    }

    /**
     * The service is taken from the Rocket registry afresh for each test instance.
     */
    private final IGPMService service = Rocket.getInstance().getComponent(IGPMService.class);

    @Test
    @Config(shadows = ShadowDriver.class)
    public void deviceFactsAsTheDeviceReportsThem() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setSystemOnChipManufacturer("QTI");
        ShadowBuild.setSystemOnChipModel("SM8550");
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 6L << 30 bytes is 6 GiB, and the expected getRAMSize of 6144 is 6 × 1024, so the size is
        // reported in megabytes.
        memory.totalMem = 6L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        // The CPU model is expected to be the manufacturer and the model joined by one space.
        assertEquals("QTI SM8550", service.getCPUModel());
        assertEquals("Adreno (TM) 740", service.getGPUModel());
        assertTrue(service.getGLExtensions().contains("GL_OES_EGL_image"));
        assertEquals(6144, service.getRAMSize());
    }

    /** This test's events (the SDK's own monitor events, as push's, may reach the backend too). */
    private static final Set<String> SERVICES = Set.of("gpm_scene", "login_auth", "pay_order");

    @Test
    public void scenesAndCostsGoOutAsMonitorEvents() throws Exception {
        service.logSceneStart("lobby", "ui", null);
        // The assertions below expect the first kept record to be the battle scene, so this ended
        // lobby scene must not come before it among the records for gpm_scene.
        service.logSceneEnd("lobby", "ui", false);
        service.logSceneStart("battle", "pve", Map.of("map", "m1"));
        // The fps value given here is expected under the record's category, next to the scene type
        // "pve", while the start map lands under extra.
        service.logSceneInfo("battle", "pve", "fps", 58);
        service.logSceneEnd("battle", "pve");
        service.monitorCostStart("login", "auth", "begin", Map.of("way", "guest"));
        service.monitorCostStage("login", "auth", "token");
        // The cost metric must equal the sum of its stage times: for example, token 12 and done 30
        // give a cost of 42. The start stage name is expected as extra.start_stage.
        service.monitorCostEnd("login", "auth", "done", null);
        // A failed rate call is expected to produce a record with status 1.
        service.monitorRateFailed("pay", "order", null);

        List<JSONObject> records = new ArrayList<>();
        // Polls at most 500 times, 10 ms apart, which is about five seconds. The list is rebuilt
        // on each pass because requests returns every request recorded so far.
        for (int i = 0; i < 500 && records.size() < 3; i++) {
            Thread.sleep(10);
            records.clear();
            for (Backend.Request r : start.backend.requests("/monitor/collect")) {
                // Only the first element of each request's data array is looked at.
                JSONObject record = r.json().getJSONArray("data").getJSONObject(0);
                if (record.getString("log_type").equals("service_monitor") && SERVICES.contains(record.getString("service"))) records.add(record);
            }
        }
        JSONObject scene = records.get(0);
        assertEquals("gpm_scene", scene.getString("service"));
        assertEquals(58, scene.getJSONObject("category").getInt("fps"));
        assertEquals("pve", scene.getJSONObject("category").getString("type"));
        assertEquals("m1", scene.getJSONObject("extra").getString("map"));
        JSONObject cost = records.get(1);
        assertEquals("login_auth", cost.getString("service"));
        JSONObject metric = cost.getJSONObject("metric");
        assertEquals(metric.getLong("cost"), metric.getLong("token") + metric.getLong("done"));
        assertEquals("begin", cost.getJSONObject("extra").getString("start_stage"));
        assertEquals(1, records.get(2).getInt("status"));
    }
}
