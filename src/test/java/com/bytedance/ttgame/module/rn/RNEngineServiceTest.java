/*
 * Robolectric tests that drive the RN engine service, taken from the Rocket component registry,
 * against a freshly set-up Activity in each test, with the GameStart rule supplying the backend
 * that the HTTP test queries and stops. Pages are checked through the shown helper, which finds
 * the TextView tagged with a window name in the activity's decor view and returns its text. The
 * request helper turns the callback-based sendRequest into a blocking call that returns a string
 * prefixed by the callback that answered. Two tests clear the static engine field the service
 * shares, so later tests rely on it being restored through the SDK's init.
 */
package com.bytedance.ttgame.module.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.react.framework.core.BRNManager;
import com.bytedance.ttgame.backend.DynamicEndpoints;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.core.init.CoreModuleIniter;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.testing.GameStart;
import com.bytedance.ttgame.module.rn.api.IGumihoEngineService;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;
import com.bytedance.ttgame.module.rn.api.IRNPageListener;
import com.bytedance.ttgame.module.rn.api.fragment.IGumihoFragmentCallback;
import com.bytedance.ttgame.module.rn.api.model.CommonHttpRequestListener;
import com.bytedance.ttgame.module.rn.api.model.GeckoBundleManager;
import com.bytedance.ttgame.module.rn.api.model.GeckoPackageResult;
import com.bytedance.ttgame.module.rn.api.model.RNWindow;
import com.bytedance.ttgame.rocketapi.Rocket;
import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface;
import com.bytedance.ttgame.sdk.module.bridge.IResultCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RNEngineServiceTest {

    @Rule
    public final GameStart start = new GameStart();

    private IRNEngineService rn;
    private Activity activity;

    @Before
    public void setUp() {
        // The rule is applied around the @Before method, so the SDK has been started by GameStart
        // before the component is looked up.
        rn = Rocket.getInstance().getComponent(IRNEngineService.class);
        // setup() takes the activity through create, start and resume, so its window has a decor
        // view for shown to search.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** What the page of window name shows over the activity (null: nothing). */
    private String shown(String name) {
        // findViewWithTag compares tags with equals, so a page is found only when its view is
        // tagged with exactly the window name; null means no page is showing.
        TextView page = activity.getWindow().getDecorView().findViewWithTag(name);
        return page == null ? null : page.getText().toString();
    }

    @Test
    public void engineStartsAtInitWithTheRnConfigAndChecksTheBundlesAskedForBefore() throws Exception {
        assertTrue("started by the SDK's init", rn.isRNSupported());
        // With the static engine cleared, the checkupdate below has no engine to run on; the final
        // assertion shows it is held and replayed once the engine starts again.
        RNEngineService.mReactEngineBaseService = null;
        rn.checkupdate("early_bundle", true, false);
        assertFalse(rn.jsFileExits("early_bundle"));
        SdkConfig config = SdkCoreData.getInstance().config;
        // old_version set to true in the rn block of the raw config selects the old engine, which
        // isNewVersion then reports as false.
        config.rawConfig.put("rn", new JSONObject().put("old_version", true));
        // Boot manager init is run again with the edited config, and the init-end trigger is fired
        // after it so the engine starts from that config.
        CoreModuleIniter.INSTANCE.initBootManager(RuntimeEnvironment.getApplication(), config);
        BootManager.getInstance().onTrigger(BootManager.TRIGGER_INIT_END);
        assertFalse(RNEngineService.isNewVersion());
        assertTrue(rn.isRNSupported());
        assertTrue("queued checks replay as old-version bundles", rn.jsFileExits("early_bundle"));
    }

    @Test
    public void pagesOpenFromRnUrlsAndTellTheirEvents() {
        List<String> events = new ArrayList<>();
        IRNPageListener listener = new IRNPageListener() {
            public void onWindowCreated(String windowId) { events.add("window"); }
            public void onPageCreated() { events.add("page"); }
            public void onFailed(String message) { events.add("failed"); }
            public void onMessage(String windowId, String event, HashMap<String, Object> data, String callbackId) { events.add(event + data); }
            public void onClose(String windowId, String url) { events.add("close " + url); }
        };
        // The url carries the module and page as query parameters; rctModuleName shop becomes the
        // window name used by shown and closeRNWindow.
        String url = "gsdk://rn?rctModule=market&rctModuleName=shop";
        assertTrue(rn.appOpenMarketUrl(activity, url, "7", Collections.singletonMap("tab", "sale"), listener));
        // The page shows its name followed by its initial props, so the extras map passed when
        // opening reached the page unchanged.
        assertEquals("shop {tab=sale}", shown("shop"));
        rn.closeRNWindow(activity, "shop", null);
        assertNull(shown("shop"));
        // Listener order on success is window created, page created, then close with the opening
        // url; onFailed is not called.
        assertEquals(Arrays.asList("window", "page", "close " + url), events);
        assertFalse(rn.appOpenMarketUrl(activity, "https://example.com/shop", "7", null, listener));
        assertEquals("failed", events.get(3));
        assertTrue(rn.appOpenMarketUrl(activity, "gsdk://rn?rctModule=plain"));
    }

    @Test
    public void windowsShowHideCloseAndList() {
        // With no rctModuleName the window is named after rctModule, so this window is addressed
        // as bag below.
        rn.appOpenMarketUrl(activity, "gsdk://rn?rctModule=bag", "9", null, null);
        List<Boolean> answers = new ArrayList<>();
        // Window callbacks answer true for an open window and false for an unknown name; the two
        // closes give true then false, making the four answers checked below.
        rn.hideRNWindow(activity, "bag", answers::add);
        rn.showRNWindow(activity, "nothing", answers::add);
        // Each RNWindow keeps the opening url, the game id passed when opening and whether it is
        // showing, which is false here after the hide.
        RNWindow bag = rn.getOpenWindowList().stream().filter(w -> w.url.contains("bag")).findFirst().get();
        assertEquals("9", bag.inGameId);
        assertFalse(bag.isShowing);
        assertTrue(rn.closeRNWindow(activity, "bag", answers::add));
        assertFalse(rn.closeRNWindow(activity, "bag", answers::add));
        assertEquals(Arrays.asList(true, false, true, false), answers);
        rn.appOpenMarketUrl(activity, "gsdk://rn?rctModule=a", null, null, null);
        // popAllWindow closes every open window, including the one just opened, leaving the list
        // empty.
        rn.popAllWindow(activity);
        assertTrue(rn.getOpenWindowList().isEmpty());
    }

    @Test
    public void eventsReachTheRnPageAndMessagesTheGame() {
        rn.appOpenMarketUrl(activity, "gsdk://rn?rctModule=chat", null, null, null);
        // The payload goes as a JSON string and the page shows it unparsed after the event name on
        // a second line.
        rn.sendEventToRN(activity, "chat", "newMail", "{\"n\":2}");
        assertEquals("chat\nnewMail {\"n\":2}", shown("chat"));
        AtomicReference<String> got = new AtomicReference<>();
        // The game listener receives event, params and callback id as given to sendMessageToGame,
        // and before that call returns, since got is read right after with no wait.
        rn.registerRNUnityNotificationListener((event, params, callbackId) -> got.set(event + params + callbackId));
        rn.sendMessageToGame("reward", Collections.singletonMap("gold", 5), "cb9");
        assertEquals("reward{gold=5}cb9", got.get());
    }

    @Test
    public void bundlesOfAGroupAreFetchedAndTheirVersionsKept() {
        // checkupdate on this group name takes its bundle list from this manager, here ev_a and
        // ev_b; the failing common bundle adds nothing.
        rn.addGeckoBundleManager("events", new GeckoBundleManager() {
            public void getCommonBundle(GeckoPackageResult result) { result.onfail("none"); }
            public void getActivityBundle(GeckoPackageResult result) { result.onsucess(Arrays.asList("ev_a", "ev_b")); }
            public void getActivityBundleV2(GeckoPackageResult result) { result.onsucess(Arrays.asList("ev_a", "ev_b")); }
        });
        rn.checkupdate("events", true, false);
        // A bundle can also be downloaded by name outside any group, and its version is recorded
        // like the group's bundles.
        rn.downloadGeckoPackage(Collections.singletonList("ev_c"));
        Map<String, String> versions = new HashMap<>();
        // The local version list is a list of maps with name and version keys; every bundle
        // fetched here is at version 1.
        rn.updateLocalBundleVersion(list -> list.forEach(v -> versions.put(v.get("name"), v.get("version"))));
        assertEquals("1", versions.get("ev_a"));
        assertEquals("1", versions.get("ev_c"));
        // getAllBundleVersions returns JSON text in which versions are numbers, unlike the string
        // values of the local list.
        assertTrue(rn.getAllBundleVersions().contains("\"ev_b\":1"));
        assertTrue(rn.bundlePrePath().endsWith("-load"));
    }

    @Test
    public void registeredRnApisReachTheRegisterListeners() {
        List<String> registered = new ArrayList<>();
        // The lambda is a register listener; it is told of each bridge registered after it, here
        // only the getLevel bridge, so the string holds a single inner list.
        rn.registerRNAPI(bridge -> registered.add(bridge.getBridgeMethods().toString()));
        rn.registerRNAPI(new ICommonBridgeInterface() {
            public List<String> getBridgeMethods() { return Collections.singletonList("getLevel"); }
            public void onBridgeCalled(String method, HashMap params, IResultCallback callback) { }
        });
        assertEquals("[[getLevel]]", registered.toString());
    }

    @Test
    public void rnDebugSwitchesOnlyInADebuggableApp() {
        // setRNDebug is ignored while the app is not debuggable, so the flag stays false.
        rn.setRNDebug(true);
        assertFalse(rn.getRNDebug());
        // The debuggable flag is set in place on the app's ApplicationInfo; the next setRNDebug
        // then takes effect.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        rn.setRNDebug(true);
        assertTrue(rn.getRNDebug());
    }

    @Test
    public void emulatorAndStoreRegions() throws Exception {
        RNEngineService.mReactEngineBaseService = null;
        // With no engine isEmulator is still answered, but not at once, hence the wait for a value
        // other than -1.
        GameStart.await(() -> rn.isEmulator() != -1);
        assertTrue("answered (and kept) with no engine to tell", rn.isEmulator() != -1);
        // The answer is stored under isEmulator in the ReactKVConfig preferences, read back with
        // -1 as the default when missing.
        assertEquals(rn.isEmulator(), BRNManager.newInstance().getApplicatonContext()
                .getSharedPreferences("ReactKVConfig", 0).getInt("isEmulator", -1));
        Application app = RuntimeEnvironment.getApplication();
        SpUtil.setSharedPreferences("store-country-code", "JP", app);
        SpUtil.setSharedPreferences("store-country-code-src", "ip", app);
        // A country whose source is ip yields an empty device region until a did-sourced value has
        // been seen; after that the code is returned even when the source is ip again.
        assertEquals("", rn.getStoreRegionDevice(app));
        SpUtil.setSharedPreferences("store-country-code-src", "did", app);
        assertEquals("JP", rn.getStoreRegionDevice(app));
        SpUtil.setSharedPreferences("store-country-code-src", "ip", app);
        assertEquals("JP", rn.getStoreRegionDevice(app));
        // The user region comes from the store region set on the SDK config service.
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setStoreRegion("KR");
        assertEquals("KR", rn.getStoreRegionUser());
    }

    @Test
    public void httpRequestsOfPagesAreAnsweredByTheServer() throws Exception {
        // Publishing a module for this app id on the test backend makes the dynamic/modules answer
        // list http_mod.
        DynamicEndpoints.publishModule(SdkCoreData.getInstance().config.appId, new JSONObject().put("module_name", "http_mod"));
        // A relative path is sent to the SDK backend; a success answer carries the server body
        // starting with code 0.
        String modules = request("dynamic/modules");
        assertTrue(modules, modules.startsWith("ok {\"code\":0") && modules.contains("http_mod"));
        // A full url to an unknown path ends in onFail, while a stopped backend ends in onError,
        // so each callback path is told apart by its prefix.
        assertTrue(request(start.backend.url() + "/gsdk/none").startsWith("fail"));
        start.backend.stop();
        assertTrue(request("dynamic/modules").startsWith("error"));
    }

    private String request(String url) throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        rn.sendRequest("7", url, Collections.singletonMap("sdk_version", "1"), null, "GET", 5_000, new CommonHttpRequestListener() {
            public void onSuccess(String body) { answer.set("ok " + body); }
            public void onFail(String message) { answer.set("fail " + message); }
            public void onError(String message) { answer.set("error " + message); }
        });
        // sendRequest answers on a callback, so the helper waits until one of the three callbacks
        // has set the answer.
        GameStart.await(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void rnFragmentLeavesTheBackPressToItsHost() {
        // The fragment engine is a separate component from the RN service.
        IGumihoEngineService gumiho = Rocket.getInstance().getComponent(IGumihoEngineService.class);
        List<Object> calls = new ArrayList<>();
        IGumihoFragmentCallback callback = new IGumihoFragmentCallback() {
            public void onSuccess(Fragment fragment) { calls.add(fragment); }
            public void onError(String code, String msg) { calls.add(code); }
            public void onHostBackPressed(Fragment fragment) { calls.add("back"); }
            public void onExit(Fragment fragment) { calls.add("exit"); }
            public Fragment getErrorFragment() { return null; }
        };
        // createGumihoFragment passes the fragment to onSuccess before returning, and it is the
        // same instance that is returned.
        Fragment page = gumiho.createGumihoFragment(activity, "biz", "profile", null, callback, null);
        assertNotNull(page);
        assertSame(page, calls.get(0));
        // A fragment made by this engine has its back press handed to onHostBackPressed and
        // reported as handled; a fragment it did not make gives false.
        assertTrue(gumiho.tryHandleGumihoBackPressed(page));
        assertEquals("back", calls.get(1));
        assertFalse(gumiho.tryHandleGumihoBackPressed(new Fragment()));
    }
}
