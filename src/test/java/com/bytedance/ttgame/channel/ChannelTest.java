package com.bytedance.ttgame.channel;

import static com.bytedance.ttgame.testing.GameStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.ttgame.backend.Backend;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.main.internal.log.IGLogUploadCallback;
import com.bytedance.ttgame.module.monitor.api.IMonitorService;
import com.bytedance.ttgame.module.share.ITwitterShareService;
import com.bytedance.ttgame.rocketapi.IRocketApi;
import com.bytedance.ttgame.rocketapi.Rocket;
import com.bytedance.ttgame.rocketapi.callback.InitResult;
import com.bytedance.ttgame.testing.GameStart;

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
        config.put("sdk_host", host + "/");
        api.setSDKConfig(config);
        return GameStart.init(callback -> api.init(app, callback));
    }

    /** The facade of a fresh app start (the one the service map keeps stays with the first test's app). */
    private IRocketApi api() {
        IRocketApi api = new Proxy__Channel();
        api.initAfterAttachBaseContext(app);
        return api;
    }

    @Test
    public void attachAndInitAnswerTheBackendsDeviceIdTwice() {
        IRocketApi api = api();
        // This start and the Application's own attach are counted.
        assertEquals(Integer.valueOf(2), ModuleManager.INSTANCE.getService(ICacheService.class).getInt("launch_count", "count", 0));
        Object first = init(api, app, backend.url());
        assertTrue(String.valueOf(first), first instanceof InitResult);
        String did = ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId();
        assertFalse(did.isEmpty());
        assertFalse(backend.requests("/device/register").isEmpty());
        Object again = init(api, app, backend.url());
        assertEquals(did, ((InitResult) again).did);
    }

    @Test
    public void initWithoutBackendFails() throws Exception {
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
    public void identityGetters() {
        IRocketApi api = api();
        init(api, app, backend.url());
        assertEquals(ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId(), api.getDeviceID(app));
        assertFalse(api.getInstallID(app).isEmpty());
        assertEquals("1", api.getAppId(app));
        assertEquals("qooapp", api.getChannelOp(app));
        assertEquals("qooapp", api.getPayChannelOp(app));
        assertNotNull(api.getChannel(app));
        assertNotNull(api.getGSDKVersion());
        assertEquals(api.getDeviceID(app), api.getBasicData(app).get("device_id"));
    }

    @Test
    public void eventsMonitorAndLogsReachTheBackend() throws Exception {
        IRocketApi api = api();
        init(api, app, backend.url());
        api.onEvent("game_event", new JSONObject().put("k", "v"));
        api.monitorEvent("game_monitor", new JSONObject(), new JSONObject().put("cost", 3), new JSONObject());
        AtomicReference<String> upload = new AtomicReference<>();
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
        BooleanSupplier events = () -> backend.requests("/event/collect").stream().anyMatch(r -> r.text().contains("game_event"));
        BooleanSupplier monitor = () -> backend.requests("/monitor/collect").stream().anyMatch(r -> r.text().contains("game_monitor"));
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
        api.setDeepLinkUrlCallback(link::set);
        api.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("gsdk://rnpage?id=7")));
        assertEquals("gsdk://rnpage?id=7", link.get());
        api.handleIntent(new Intent(Intent.ACTION_MAIN));
        assertEquals("gsdk://rnpage?id=7", link.get());

        Activity home = Robolectric.buildActivity(Activity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("gsdk://rnpage_p?id=8"))).create().get();
        api.initOnHomeActivity(home);
        Intent routed = shadowOf(home).getNextStartedActivity();
        assertEquals("com.bytedance.react.framework.GReactNativeActivityPortrait", routed.getComponent().getClassName());
        assertEquals("8", routed.getStringExtra("id"));
        // A scheme the app doesn't declare is not routed.
        Activity other = Robolectric.buildActivity(Activity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("other://rnpage"))).create().get();
        api.initOnHomeActivity(other);
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void launchTraceReachesTheMonitor() {
        Map<String, Object> config = new HashMap<>();
        config.put("openLaunchTrace", true);
        config.put("sdk_host", backend.url() + "/");
        IRocketApi api = new Proxy__Channel();
        api.setSDKConfig(config);
        api.initAfterAttachBaseContext(app);
        IMonitorService monitor = api.getComponent(IMonitorService.class);
        monitor.startSpan("launch", "attach");
        monitor.endSpan("launch", "attach");
        monitor.endTrace("launch", "gsdk_launch_trace", 0);
        BooleanSupplier reported = () -> backend.requests("/monitor/collect").stream()
                .anyMatch(r -> r.text().contains("gsdk_launch_trace") && r.text().contains("attach"));
        await(reported);
        assertTrue(reported.getAsBoolean());
    }

    @Test
    public void languageAndComponents() {
        IRocketApi api = api();
        api.changeLanguage(app, "ja");
        assertEquals("ja", ModuleManager.INSTANCE.getService(IMainInternalService.class).getCurrentLanguage());
        assertNotNull(Rocket.getInstance().getComponent(IMonitorService.class));
        assertNull(Rocket.getInstance().getComponent(ITwitterShareService.class));
    }
}
