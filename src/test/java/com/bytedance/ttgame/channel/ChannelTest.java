/*
 * Drives the channel facade from the module registry against one local Backend, started before the
 * first test and stopped after the last. Each test that calls the static init helper first sets
 * sdk_host to the backend URL with a slash appended. It then runs the init through GameStart,
 * which answers either an InitResult or a GSDKError. Events, monitor records, log uploads and
 * launch traces leave asynchronously. They are checked by polling the backend's recorded requests
 * with await and then asserting the same condition, because await can return without the condition
 * holding, as RocketMiniChannelTest relies on.
 */
package com.bytedance.ttgame.channel;

import static com.bytedance.ttgame.testing.GameStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.bytedance.react.framework.GReactNativeActivity;
import com.bytedance.ttgame.backend.Backend;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.main.internal.log.IGLogUploadCallback;
import com.bytedance.ttgame.module.monitor.api.IMonitorService;
import com.bytedance.ttgame.rocketapi.IRocketApi;
import com.bytedance.ttgame.rocketapi.callback.InitResult;
import com.bytedance.ttgame.testing.GameStart;
import com.unity3d.player.ByteUnityPlayerActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The facade as the game reaches it: the Application attached it, the game inits it. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    private static Backend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Points the SDK at a host and inits it; answers the init result (InitResult or GSDKError). */
    static Object init(IRocketApi api, Application app, String host) {
        Map<String, Object> config = new HashMap<>();
        // The backend URL gets a trailing slash here, so the host the SDK is given ends in one.
        config.put("sdk_host", host + "/");
        api.setSDKConfig(config);
        // The config is put in place before init is called, so this init sees the given host;
        // GameStart.init hands the lambda the callback and returns what that callback reported.
        return GameStart.init(callback -> api.init(app, callback));
    }

    /** The facade the Application attached. */
    private IRocketApi api() {
        return ModuleManager.INSTANCE.getService(IRocketApi.class);
    }

    @Test
    public void attachAndInitAnswerTheBackendsDeviceIdTwice() {
        IRocketApi api = api();
        // The Application's attach is counted.
        assertEquals(Integer.valueOf(1), ModuleManager.INSTANCE.getService(ICacheService.class).getInt("launch_count", "count", 0));
        Object first = init(api, app, backend.url());
        // Passing the result as the assertion message shows the error's text when init answered a
        // GSDKError instead.
        assertTrue(String.valueOf(first), first instanceof InitResult);
        String did = ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId();
        assertFalse(did.isEmpty());
        // The backend recorded at least one /device/register request.
        assertFalse(backend.requests("/device/register").isEmpty());
        Object again = init(api, app, backend.url());
        // The second init on the same facade must answer the device id that the first one
        // produced, as read from the internal service.
        assertEquals(did, ((InitResult) again).did);
    }

    @Test
    public void initWithoutBackendFails() throws Exception {
        // A backend is started and stopped only to obtain a URL at which nothing answers, so the
        // init's requests fail.
        Backend gone = Backend.start();
        String url = gone.url();
        gone.stop();
        IRocketApi channel = api();
        Map<String, Object> config = new HashMap<>();
        config.put("sdk_host", url + "/");
        channel.setSDKConfig(config);
        // The init with an extra string runs the same init.
        Object result = GameStart.init(callback -> channel.init(app, "extra", callback));
        assertTrue(String.valueOf(result), result instanceof GSDKError);
    }

    @Test
    public void eventsMonitorAndLogsReachTheBackend() throws Exception {
        IRocketApi api = api();
        init(api, app, backend.url());
        api.onEvent("game_event", new JSONObject().put("k", "v"));
        // The patch version set here must show up as gm_patch_version inside the later monitor
        // record, which the monitor check below looks for.
        api.setGMPatchVersion(app, "1.2.3-p4");
        api.monitorEvent("game_monitor", new JSONObject(), new JSONObject().put("cost", 3), new JSONObject());
        AtomicReference<String> upload = new AtomicReference<>();
        // The callback records "ok" or "fail " plus the message, so a failed upload shows its
        // reason in the assertion against "ok".
        api.uploadLog(0, System.currentTimeMillis(), "test", new IGLogUploadCallback() {
            @Override
            public void onSuccess() {
                upload.set("ok");
            }

            @Override
            public void onFail(String message) {
                upload.set("fail " + message);
            }
        });
        // Each supplier queries the backend again every time it is evaluated, so await sees
        // requests that arrive after it starts.
        BooleanSupplier events = () -> backend.requests("/event/collect").stream().anyMatch(r -> r.text().contains("game_event"));
        BooleanSupplier monitor = () -> backend.requests("/monitor/collect").stream()
                .anyMatch(r -> r.text().contains("game_monitor") && r.text().contains("\"gm_patch_version\":\"1.2.3-p4\""));
        // Waits for all three conditions at once: the upload callback, the event and the monitor
        // record; the asserts after it are what fail the test if await gave up.
        await(() -> upload.get() != null && events.getAsBoolean() && monitor.getAsBoolean());
        assertEquals("ok", upload.get());
        assertTrue(events.getAsBoolean());
        assertTrue(monitor.getAsBoolean());
    }

    @Test
    public void deepLinksReachTheCallbackAndTheRouter() {
        IRocketApi api = api();
        init(api, app, backend.url());
        AtomicReference<String> link = new AtomicReference<>();
        // The callback receives the link's full string.
        api.setDeepLinkUrlCallback(link::set);
        api.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("gsdk://rnpage?id=7")));
        assertEquals("gsdk://rnpage?id=7", link.get());
        // An intent with no data leaves the last link in place, so the earlier value is still
        // expected.
        api.handleIntent(new Intent(Intent.ACTION_MAIN));
        assertEquals("gsdk://rnpage?id=7", link.get());

        // The launcher given an RN page link: initOnHomeActivity and onNewIntent each start the
        // container, which shows the page it opened in the engine.
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("gsdk://rnpage?url=" + Uri.encode("gsdk://rn?rctModule=shop") + "&id=8"));
        // The page intent's inner url was encoded with Uri.encode so its own ? and = stay inside
        // that parameter instead of splitting the outer query; the launcher activity is created
        // with that intent.
        Activity home = Robolectric.buildActivity(ByteUnityPlayerActivity.class, page).create().get();
        api.initOnHomeActivity(home);
        api.onNewIntent(home, page);
        // Two iterations because the two calls above each started one container; each iteration
        // takes the next started intent from the home activity's queue.
        for (int i = 0; i < 2; i++) {
            Intent routed = shadowOf(home).getNextStartedActivity();
            assertEquals(GReactNativeActivity.class.getName(), routed.getComponent().getClassName());
            // setup runs the container through its lifecycle so the page view exists; the view is
            // found by the tag "shop", the rctModule in the inner link, and its text must carry
            // the outer id=8.
            Activity container = Robolectric.buildActivity(GReactNativeActivity.class, routed).setup().get();
            assertTrue(((TextView) container.getWindow().getDecorView().findViewWithTag("shop")).getText().toString().contains("id=8"));
        }
        // Nothing is started for a route to an undeclared activity, nor for a scheme the app doesn't declare.
        api.onNewIntent(home, new Intent(Intent.ACTION_VIEW, Uri.parse("gsdk://bt.InviteBind/InviteBind")));
        api.onNewIntent(home, new Intent(Intent.ACTION_VIEW, Uri.parse("other://rnpage")));
        // The loop already took both container starts, so null here means neither of the two links
        // above started anything.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void launchTraceReachesTheMonitor() {
        Map<String, Object> config = new HashMap<>();
        config.put("openLaunchTrace", true);
        config.put("sdk_host", backend.url() + "/");
        // A fresh Proxy__Channel instead of the registry's instance, given openLaunchTrace before
        // its attach step runs.
        IRocketApi api = new Proxy__Channel();
        api.setSDKConfig(config);
        api.initAfterAttachBaseContext(app);
        // The monitor is taken from this facade's components after initAfterAttachBaseContext.
        IMonitorService monitor = api.getComponent(IMonitorService.class);
        monitor.startSpan("launch", "attach");
        monitor.endSpan("launch", "attach");
        monitor.endTrace("launch", "gsdk_launch_trace", 0);
        // The reported record must carry both the trace's event name gsdk_launch_trace and the
        // span name attach.
        BooleanSupplier reported = () -> backend.requests("/monitor/collect").stream()
                .anyMatch(r -> r.text().contains("gsdk_launch_trace") && r.text().contains("attach"));
        await(reported);
        assertTrue(reported.getAsBoolean());
    }
}
