/*
 * Before each test a backend is started, SdkCoreData is initialised with app id 1128, an empty
 * game id and sandbox on, the applog host and notice URLs are registered, and initAfterConfigReady
 * runs; after each test the backend is stopped. registerDevice runs initDid and turns either
 * callback into one future, waited on for up to ten seconds. The tests check the ids from device
 * registration, the game id fallback and env and URL lookups, and how a failed registration
 * answers with and without a stored device id.
 */
package com.bytedance.ttgame.core.coreservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.ttgame.backend.Backend;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.core.init.CoreModuleIniter;
import com.bytedance.ttgame.core.init.SdkEngineCallback;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IMainInternalService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import gsdk.impl.core.DEFAULT.UrlRegistry;

@RunWith(RobolectricTestRunner.class)
public class CoreInternalServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ICoreInternalService core = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        SdkConfig config = new SdkConfig();
        config.appId = "1128";
        // Empty, so getGameId falls back to the app id 1128.
        config.gameId = "";
        // Sandbox on makes getEnv answer "sandbox".
        config.mIsSandBox = true;
        SdkCoreData.getInstance().init(app, config, null);
        HashMap<String, Object> urls = new HashMap<>();
        urls.put("applog_host", backend.url() + "/");
        urls.put("notice", backend.url() + "/notice");
        UrlRegistry.setUrls(null, urls);
        CoreModuleIniter.INSTANCE.initAfterConfigReady(app);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Registers the device through CoreModuleIniter.initDid and answers its did, or the failure. */
    static SdkEngineCallback registerDevice(Application app) throws Exception {
        // Success and failure both complete this one future, so the caller reads the code to tell
        // them apart.
        CompletableFuture<SdkEngineCallback> answer = new CompletableFuture<>();
        CoreModuleIniter.INSTANCE.initDid(app, new ICallback<SdkEngineCallback>() {
            @Override
            public void onSuccess(SdkEngineCallback result) {
                answer.complete(result);
            }

            @Override
            public void onFailed(SdkEngineCallback result) {
                answer.complete(result);
            }
        });
        // Throws TimeoutException if neither callback arrives within ten seconds.
        return answer.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void deviceAndInstallIdComeFromTheRegistrationServer() throws Exception {
        SdkEngineCallback result = registerDevice(app);

        // The first recorded registration request; its aid and openudid parameters must match the
        // config and the service.
        Backend.Request sent = backend.requests("/device/register").get(0);
        assertEquals(0, result.code);
        assertEquals(core.getDeviceId(), result.did);
        assertEquals("1128", sent.param("aid"));
        assertEquals(core.getAppLogOpenUdid(), sent.param("openudid"));
        // The install id is non-empty and differs from the device id.
        assertTrue(!core.getInstallId().isEmpty() && !core.getInstallId().equals(core.getDeviceId()));
        // The main internal service must report the same device id as the core service.
        assertEquals(core.getDeviceId(), ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId());
    }

    @Test
    public void gameIdFallsBackToAppIdAndEnvAndUrlsComeFromConfig() {
        assertEquals("1128", core.getGameId());
        SdkCoreData.getInstance().getConfig().gameId = "77";
        // The game id is read from the config at call time, so setting it to 77 changes the answer
        // at once.
        assertEquals("77", core.getGameId());
        assertEquals("sandbox", core.getEnv());
        assertEquals(backend.url() + "/notice", core.getUrl("notice"));
        // Answers an empty string here, with no such channel set.
        assertEquals("", core.getPangoLinkChannel(app));
    }

    @Test
    public void registrationFailureFailsUnlessAnEarlierDidIsKept() throws Exception {
        backend.stop();
        // Clears the stored stats so no earlier device id can answer in place of the failed
        // registration.
        app.getSharedPreferences("applog_stats", 0).edit().clear().commit();
        SdkEngineCallback failed = registerDevice(app);
        // A failure code and no device id.
        assertNotEquals(0, failed.code);
        assertEquals(null, failed.did);

        app.getSharedPreferences("applog_stats", 0).edit().putString("device_id", "42").commit();
        // With "42" stored and the backend still down, registration answers the stored id.
        assertEquals("42", registerDevice(app).did);
        // Restarted so tearDown has a running backend to stop.
        backend = Backend.start();
    }
}
