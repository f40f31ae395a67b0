/*
 * Drives ILifecycleService through Robolectric activity controllers. The first test checks which
 * activity the service holds as main and as top, and that callbacks registered on it hear each
 * resume. The second test runs the core init chain against a local Backend, then checks two
 * things: the foreground and background broadcasts the app sends to its own package, and the
 * launch and active events that reach the backend's event endpoint.
 */
package com.bytedance.ttgame.core.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bytedance.ttgame.backend.Backend;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.core.init.CoreModuleIniter;
import com.bytedance.ttgame.core.init.MainActivityTaskLifecycleCallback;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import gsdk.impl.core.DEFAULT.UrlRegistry;

@RunWith(RobolectricTestRunner.class)
public class LifecycleServiceTest {
    /**
     * Empty activity classes. GameActivity's name is set as the main activity, and WebActivity is
     * left as an ordinary one.
     */
    public static class GameActivity extends Activity {
    }

    public static class WebActivity extends Activity {
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final ILifecycleService service = ModuleManager.INSTANCE.getService(ILifecycleService.class);
    private final SdkConfig config = new SdkConfig();

    @Test
    public void mainAndTopActivityAreTrackedAndEventsHandedOn() {
        // The service recognises the main activity by this class name, so it must be set before
        // init.
        config.mainActivityName = GameActivity.class.getName();
        service.init(app, config, false);
        List<Activity> resumed = new ArrayList<>();
        service.registerActivityLifecycleCallbacks(new MainActivityTaskLifecycleCallback() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumed.add(activity);
            }
        });

        // WebActivity is set up first and GameActivity second. Only GameActivity matches
        // mainActivityName, and it is also the last resumed, so it is both main and top. The
        // callback heard both resumes in order.
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class).setup();
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        assertSame(game.get(), service.getMainActivity().get());
        assertSame(game.get(), service.getTopActivity().get());
        assertEquals(List.of(web.get(), game.get()), resumed);

        // Destroying the main activity clears it. afterSdkInitialized then has no resumed activity
        // to fall back on until WebActivity resumes again.
        game.pause().stop().destroy();
        assertNull(service.getMainActivity());
        service.afterSdkInitialized();
        assertNull("no activity resumed since", service.getMainActivity());
        web.pause().resume();
        service.afterSdkInitialized();
        assertSame("without a main activity the top one is taken", web.get(), service.getMainActivity().get());
    }

    @Test
    public void foregroundAndBackgroundAreBroadcastAndTheLaunchReachesTheBackend() throws Exception {
        // Each call starts a fresh local server, stopped in the finally block even when an
        // assertion fails.
        Backend backend = Backend.start();
        try {
            // The config must be in SdkCoreData before the init chain that follows reads it.
            SdkCoreData.getInstance().init(app, config, null);
            HashMap<String, Object> urls = new HashMap<>();
            // Points event uploads at the local backend so the events sent can be read back from
            // its request log.
            urls.put("applog_host", backend.url());
            UrlRegistry.setUrls(null, urls);
            CoreModuleIniter.INSTANCE.initAfterConfigReady(app);
            CoreModuleIniter.INSTANCE.initEventService();
            CoreModuleIniter.INSTANCE.initBootManager(app, config);
            // Triggering the attach end on the boot manager is followed by the launch event the
            // test waits for below.
            BootManager.getInstance().onTrigger(BootManager.TRIGGER_ATTACH_END);

            ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
            // Pausing and stopping the only activity moves the app to the background, which is
            // expected to send the second broadcast.
            game.pause().stop();
            String pkg = app.getPackageName();
            List<String> sent = new ArrayList<>();
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                // Only the ".cronet." actions are kept, each with its target package. Both
                // expected actions are addressed to the app's own package.
                if (intent.getAction().contains(".cronet.")) sent.add(intent.getAction() + " to " + intent.getPackage());
            }
            assertEquals(List.of(pkg + ".cronet.APP_FOREGROUND to " + pkg, pkg + ".cronet.APP_BACKGROUND to " + pkg), sent);

            List<String> events = new ArrayList<>();
            // Polls up to 100 times every 50 ms (about 5 seconds) until "mgame_app_active" shows
            // up. The list is rebuilt each round from the requests so far, taking the event name
            // of the first data entry.
            for (int i = 0; i < 100 && !events.contains("mgame_app_active"); i++) {
                Thread.sleep(50);
                events.clear();
                for (Backend.Request r : backend.requests("/event/collect")) {
                    events.add(r.json().getJSONArray("data").getJSONObject(0).getString("event"));
                }
            }
            assertTrue(events.toString(), events.contains("mgame_launch_log"));
            assertTrue(events.toString(), events.contains("mgame_app_active"));
            // Each request adds exactly one name to events, so an index in events is also the
            // index of its request.
            JSONObject launch = backend.requests("/event/collect").get(events.indexOf("mgame_launch_log")).json();
            assertEquals("frontend", launch.getJSONArray("data").getJSONObject(0).getJSONObject("params").getString("launch_method"));
        } finally {
            backend.stop();
        }
    }
}
