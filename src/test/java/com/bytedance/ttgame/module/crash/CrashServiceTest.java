/*
 * Drives the crash component and reads what it uploads by filtering the requests the test backend
 * recorded on the Java crash path, each parsed as JSON. The start rule runs with appId 11, which
 * every report must carry as aid in its header, along with the device id the start produced. One
 * helper waits for a report with a given crash name; another crashes a named thread and collects
 * the reports carrying that thread name. Together they cover uncaught exceptions, reports sent
 * through reportCrash, and the custom params, tags and scene tag attached to them.
 */
package com.bytedance.ttgame.module.crash;

import static com.bytedance.ttgame.testing.GameStart.await;
import static org.junit.Assert.assertEquals;

import com.bytedance.ttgame.backend.Backend;
import com.bytedance.ttgame.module.crash.api.ICrashService;
import com.bytedance.ttgame.rocketapi.Rocket;
import com.bytedance.ttgame.testing.GameStart;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CrashServiceTest {

    /**
     * Backend path whose recorded requests are the uploaded crash reports.
     */
    private static final String UPLOADS = "/gpm/crash/java";

    @Rule
    public final GameStart start = new GameStart(Map.of("appId", "11"));

    private ICrashService crash;

    @Before
    public void reach() {
        crash = Rocket.getInstance().getComponent(ICrashService.class);
    }

    /** The reports uploaded so far that match. */
    private List<JSONObject> reports(Predicate<JSONObject> match) {
        // Reads everything recorded on each call, so later calls also see reports that arrived in
        // between; order is the backend's recording order.
        return start.backend.requests(UPLOADS).stream().map(Backend.Request::json).filter(match).collect(Collectors.toList());
    }

    /** The report with this crash name, once it came (null after 10 s). */
    private JSONObject report(String name) {
        Predicate<JSONObject> match = r -> name.equals(r.optString("crash_name"));
        // If the wait runs out with no match, the second read still finds nothing and findFirst
        // falls back to null.
        await(() -> !reports(match).isEmpty());
        return reports(match).stream().findFirst().orElse(null);
    }

    /** Crashes a thread of this name; the crash handler uploads before the thread ends. */
    private List<JSONObject> crashThread(String name) throws InterruptedException {
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom in " + name);
        }, name);
        // No await follows the join: the reports read right after must already include the upload,
        // so the caller's count reflects only what arrived by then.
        thread.start();
        thread.join();
        return reports(r -> name.equals(r.optString("crash_thread_name")));
    }

    @Test
    public void anUncaughtExceptionIsUploadedOnceToTheConfiguredHost() throws Exception {
        // The host came with the config given after attach; a second init adds no capture.
        ((CrashService) ((Proxy__CrashService) crash).getProxy()).init(RuntimeEnvironment.getApplication());
        List<JSONObject> reports = crashThread("crash-worker");
        // Exactly one report for the thread; two would mean the repeated init added a second
        // capture.
        assertEquals(1, reports.size());
        JSONObject report = reports.get(0);
        assertEquals("boom in crash-worker", report.getString("crash_reason"));
        assertEquals("11", report.getJSONObject("header").getString("aid"));
        // The device id must equal the one the start rule's init produced.
        assertEquals(start.init.did, report.getJSONObject("header").getString("device_id"));
    }

    @Test
    public void customParamsTagsAndSceneGoWithAReport() throws Exception {
        crash.addCustomParams(Map.of("level", "5"));
        crash.addTags(Map.of("server", "s1"));
        // Two scene tags are added, but only the later one, battle, is expected under
        // SCENE_TAG_KEY, so a new scene tag replaces the previous one.
        crash.addSceneTag("lobby");
        crash.addSceneTag("battle");
        crash.reportCrash("TagCheck", "reason", "stack");
        JSONObject report = report("TagCheck");
        // Custom params land in the report's custom object, while tags land under header.tags.
        assertEquals("5", report.getJSONObject("custom").getString("level"));
        assertEquals("battle", report.getJSONObject("custom").getString(CrashService.SCENE_TAG_KEY));
        assertEquals("s1", report.getJSONObject("header").getJSONObject("tags").getString("server"));
    }

    @Test
    public void aReportedGameExceptionIsUploadedWithItsFields() throws Exception {
        crash.reportCrash("LuaError", "attempt to index nil", "main.lua:12");
        JSONObject plain = report("LuaError");
        // Counted after the wait to show that one reportCrash call gives exactly one upload.
        assertEquals(1, reports(r -> "LuaError".equals(r.optString("crash_name"))).size());
        assertEquals("game", plain.getString("crash_type"));
        assertEquals("attempt to index nil", plain.getString("crash_reason"));
        // The stack argument is sent as data, and a reported crash has crash_type game.
        assertEquals("main.lua:12", plain.getString("data"));

        // The longer overload adds a filters map and a custom map, and its report is expected with
        // upload_scene direct.
        crash.reportCrash("ScriptError", "bad arg", "ui.lua:3", Map.of("module", "ui"), Map.of("role", "r1"));
        JSONObject full = report("ScriptError");
        assertEquals("bad arg", full.getString("crash_reason"));
        assertEquals("ui", full.getJSONObject("filters").getString("module"));
        assertEquals("r1", full.getJSONObject("custom").getString("role"));
        assertEquals("direct", full.getString("upload_scene"));
    }
}
