/*
 * Runs the small facade from the registry against a backend of its own, stopped in finally so it
 * is freed even when an assertion fails. The host is set before initAfterAttachBaseContext, after
 * which the config carries app id "1". One shared callback appends every init answer to one list,
 * so the list's size counts answers. The first init must answer exactly once, even after a further
 * wait, and a second init must answer with the same device id.
 */
package com.bytedance.ttgame.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.ttgame.backend.Backend;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.rocketapi.IRocketMiniApi;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;
import com.bytedance.ttgame.testing.GameStart;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The small facade, through its proxy: attach, init with the device id, config, monitor, switches. */
@RunWith(RobolectricTestRunner.class)
public class RocketMiniChannelTest {

    @Test
    public void attachInitConfigMonitorAndSwitches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend backend = Backend.start();
        try {
            IRocketMiniApi mini = ModuleManager.INSTANCE.getService(IRocketMiniApi.class);
            Map<String, Object> config = new HashMap<>();
            config.put("sdk_host", backend.url() + "/");
            mini.setSDKConfig(config);
            mini.initAfterAttachBaseContext(app);
            assertEquals("1", mini.getSDKConfig().appId);

            List<Object> results = new ArrayList<>();
            InitCallback callback = new InitCallback() {
                @Override
                public void onSuccess(InitResult initResult) {
                    results.add(initResult);
                }

                @Override
                public void onFailed(GSDKError error) {
                    results.add(error);
                }
            };
            mini.init(app, callback);
            // Waits for the first answer, success or failure.
            GameStart.await(() -> !results.isEmpty());
            // Give the did timer a chance to answer a second time: it must not.
            GameStart.await(() -> results.size() > 1, 30);
            // Still one answer after the further wait, so the first init called back only once.
            assertEquals(1, results.size());
            assertTrue(String.valueOf(results.get(0)), results.get(0) instanceof InitResult);
            String did = ((InitResult) results.get(0)).did;
            assertFalse(did.isEmpty());
            // getDeviceID must answer the id the init reported.
            assertEquals(did, mini.getDeviceID());
            mini.init(app, callback);
            // Read without waiting: once the device id is known, the second init must call back
            // before it returns.
            assertEquals(did, ((InitResult) results.get(1)).did);

            mini.monitorEvent("mini_monitor", new JSONObject(), new JSONObject(), new JSONObject().put("n", 1));
            // Polled and then asserted, because await does not fail on its own when the record
            // never arrives.
            GameStart.await(() -> backend.requests("/monitor/collect").stream().anyMatch(r -> r.text().contains("mini_monitor")));
            assertTrue(backend.requests("/monitor/collect").stream().anyMatch(r -> r.text().contains("mini_monitor")));

            assertNotNull(mini.getComponent(com.bytedance.ttgame.module.monitor.api.IMonitorService.class));
        } finally {
            backend.stop();
        }
    }
}
