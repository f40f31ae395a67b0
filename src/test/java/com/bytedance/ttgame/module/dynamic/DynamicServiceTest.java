/*
 * Exercises the dynamic-module component against modules published to the test backend under the
 * current app id. It lists them, opens their pages over an activity by id, name or url, hides a
 * page, degrades modules that are too new and runs module APIs. Each callback-based call goes
 * through a helper that stores the first answer in an atomic slot and waits until it is set. The
 * helpers turn success and failure into comparable values such as "shown" or "failed 3". Opened
 * pages are found as TextViews tagged with the module name in the activity's decor view, and their
 * text is checked for the parameters passed to the module.
 */
package com.bytedance.ttgame.module.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.ttgame.backend.DynamicEndpoints;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.module.dynamic.api.IDynamicListener;
import com.bytedance.ttgame.module.dynamic.api.IDynamicService;
import com.bytedance.ttgame.module.dynamic.api.ModulesCallBack;
import com.bytedance.ttgame.testing.GameStart;
import com.bytedance.ttgame.module.rn.api.model.RNAPICallback;
import com.bytedance.ttgame.rocketapi.Rocket;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class DynamicServiceTest {

    @Rule
    public final GameStart start = new GameStart();

    private IDynamicService dynamic;
    private Activity activity;

    @Before
    public void setUp() {
        dynamic = Rocket.getInstance().getComponent(IDynamicService.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** What the page of module name shows over the activity (null: nothing). */
    private String shown(String name) {
        // Looks the page up by tag in the decor view; with no such view the method returns null
        // instead of failing.
        TextView page = activity.getWindow().getDecorView().findViewWithTag(name);
        return page == null ? null : page.getText().toString();
    }

    /** A module published for this app (its page: url), with more fields as key, value pairs. */
    private static String publish(String id, String name, Object... more) throws Exception {
        // The url is returned so a test can open the same module by url.
        String url = "gsdk://dynamic?rctModule=" + name;
        JSONObject module = new JSONObject().put("module_id", id).put("module_name", name).put("url", url).put("bundle", name + "_bundle");
        // Extra fields come in pairs, key at the even index and value after it; e.g. ("downgrade",
        // true, "downgrade_type", 3) adds two fields to the module.
        for (int i = 0; i < more.length; i += 2) module.put((String) more[i], more[i + 1]);
        DynamicEndpoints.publishModule(SdkCoreData.getInstance().config.appId, module);
        return url;
    }

    /**
     * latest picks getLatestModuleLists over getModuleLists; the answer is the module list on
     * success or the string failed.
     */
    private Object lists(boolean latest) throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        ModulesCallBack callback = new ModulesCallBack() {
            public void onSuccess(List<HashMap<String, Object>> modules) { answer.set(modules); }
            public void onfailed(String message) { answer.set("failed"); }
        };
        if (latest) dynamic.getLatestModuleLists(activity, callback);
        else dynamic.getModuleLists(activity, callback);
        GameStart.await(() -> answer.get() != null);
        return answer.get();
    }

    /**
     * Maps the three listener outcomes to one string: shown, failed followed by the code, or
     * degrade followed by the params map's text.
     */
    private static String open(Consumer<IDynamicListener> opening) throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        opening.accept(new IDynamicListener() {
            public void onSuccess() { answer.set("shown"); }
            public void onFailed(String errorCode) { answer.set("failed " + errorCode); }
            public void onDegrade(HashMap<String, Object> downgradeParams) { answer.set("degrade " + downgradeParams); }
        });
        GameStart.await(() -> answer.get() != null);
        return answer.get();
    }

    /**
     * The answer is the result map on success or the integer code on failure.
     */
    private static Object run(Consumer<RNAPICallback> running) throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        running.accept(new RNAPICallback() {
            public void onSuccess(HashMap<String, Object> result) { answer.set(result); }
            public void onFailed(int code) { answer.set(code); }
        });
        GameStart.await(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void moduleListsComeFromTheServerAndTheLastOneIsKept() throws Exception {
        publish("201", "dyn_list");
        List<?> latest = (List<?>) lists(true);
        HashMap<?, ?> module = (HashMap<?, ?>) latest.stream().filter(m -> ((HashMap<?, ?>) m).get("module_name").equals("dyn_list")).findFirst().get();
        assertEquals("201", module.get("module_id"));
        // A module published without downgrade fields lists downgrade as false.
        assertEquals(false, module.get("downgrade"));
        // With the backend stopped, getModuleLists still answers the list fetched before, while
        // getLatestModuleLists fails, so only the latter needs the server.
        start.backend.stop();
        assertEquals(latest, lists(false));
        assertEquals("failed", lists(true));
    }

    @Test
    public void modulesOpenByIdNameAndUrlWithTheUserAndTheDynamicFlag() throws Exception {
        String url = publish("301", "dyn_open");
        dynamic.updateUserInfo(activity, "u1", "sk1", "tk1");
        // The second update has an empty uid and is expected to be ignored as a whole: the page
        // still carries uid=u1 and token=tk1.
        dynamic.updateUserInfo(activity, "", "sk2", "tk2");
        assertEquals("shown", open(l -> dynamic.openModuleByID(activity, "301", Collections.singletonMap("from", "id"), l)));
        for (String param : new String[]{"from=id", "isDynamic=true", "uid=u1", "token=tk1"}) {
            // The page text is the failure message, so a missing parameter shows what was actually
            // passed.
            assertTrue(shown("dyn_open"), shown("dyn_open").contains(param));
        }
        assertEquals("shown", open(l -> dynamic.openModuleByName(activity, "dyn_open", null, l)));
        assertEquals("shown", open(l -> dynamic.openModuleByUrl(activity, url, null, l)));
        // Expected codes: 1 for a url that is not a module url, 3 for an empty id, 2 for a null
        // name; an unpublished id fails with a message starting with no module.
        assertEquals("failed 1", open(l -> dynamic.openModuleByUrl(activity, "https://example.com", null, l)));
        assertEquals("failed 3", open(l -> dynamic.openModuleByID(activity, "", null, l)));
        assertEquals("failed 2", open(l -> dynamic.openModuleByName(activity, null, null, l)));
        assertTrue(open(l -> dynamic.openModuleByID(activity, "3999", null, l)).startsWith("failed no module"));
    }

    @Test
    public void aModulesWindowHidesWithoutAListener() throws Exception {
        publish("601", "dyn_hide");
        assertEquals("shown", open(l -> dynamic.openModuleByName(activity, "dyn_hide", null, l)));
        // No listener is passed; idling the main looper runs the hide so the tagged view then
        // reads GONE.
        dynamic.hideRNWindow(activity, "dyn_hide", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, ((View) activity.getWindow().getDecorView().findViewWithTag("dyn_hide")).getVisibility());
    }

    @Test
    public void modulesTooNewForTheSdkDegradeAndListedOnesFallBackToTheWhiteList() throws Exception {
        // min_sdk_version 999 makes the module too new, so opening it degrades with type 1 and the
        // given url, and no page is shown.
        publish("501", "dyn_new", "min_sdk_version", "999", "downgrade_url", "https://example.com/new");
        assertEquals("degrade {downgrade_type=1, downgrade_url=https://example.com/new}",
                open(l -> dynamic.openModuleByName(activity, "dyn_new", null, l)));
        assertNull(shown("dyn_new"));
        // Id 10008 was never published here, yet it opens from the white list and shows a page
        // tagged dynamic_gsdk_account_usercenter.
        assertEquals("shown", open(l -> dynamic.openModuleByID(activity, "10008", null, l)));
        assertNotNull(shown("dynamic_gsdk_account_usercenter"));
    }

    @Test
    public void moduleApisRunInTheEngineUnlessTheModuleDegrades() throws Exception {
        publish("401", "dyn_api");
        // Published as already degraded, with downgrade_type 3.
        publish("402", "dyn_old", "downgrade", true, "downgrade_type", 3);
        HashMap<String, Object> params = new HashMap<>();
        // The engine stand-in runs no JS: it answers that the module has no such API.
        assertEquals(404, run(cb -> dynamic.runApiWithModuleName(activity, "dyn_api", "sum", params, cb)));
        // The overload without an activity gives the same 404.
        assertEquals(404, run(cb -> dynamic.runApiWithModuleName("dyn_api", "sum", params, cb)));
        // A degraded module is not run; the call answers code 1000 instead.
        assertEquals(1000, run(cb -> dynamic.runApiWithModuleName(activity, "dyn_old", "sum", params, cb)));
    }
}
