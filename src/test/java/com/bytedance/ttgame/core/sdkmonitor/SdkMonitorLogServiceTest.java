package com.bytedance.ttgame.core.sdkmonitor;

import static org.junit.Assert.assertEquals;

import com.bytedance.framwork.core.monitor.b;
import com.bytedance.ttgame.backend.Backend;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


@RunWith(RobolectricTestRunner.class)
public class SdkMonitorLogServiceTest {
    private static Backend backend;
    private final ISdkMonitorLogService monitor = ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class);

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** This test's monitor records (app 1128, its services and URIs: the SDK's own logs may reach the port), each with its header. */
    private static List<JSONObject> received(int count) throws Exception {
        Set<String> own = Set.of("service_monitor gsdk_login", "api_all https://a/b", "api_error https://a/c", "gsdk_push ");
        List<JSONObject> records = new ArrayList<>();
        for (int i = 0; i < 250 && records.size() < count; i++) {
            Thread.sleep(20);
            records.clear();
            for (Backend.Request r : backend.requests("/monitor/collect")) {
                JSONObject record = r.json().getJSONArray("data").getJSONObject(0);
                if ("1128".equals(r.json().getJSONObject("header").optString("aid"))
                        && own.contains(record.getString("log_type") + " " + record.optString("service", record.optString("uri")))) {
                    records.add(record.put("header", r.json().get("header")));
                }
            }
        }
        assertEquals(count, records.size());
        return records;
    }

    @Test
    public void monitorDataReachesTheBackend() throws Exception {
        b.getInstance().setHost(backend.url());
        Map<String, String> later = new HashMap<>();
        monitor.initMonitor(RuntimeEnvironment.getApplication(), "1128", null, Map.of("os", "android"), () -> later);
        later.put("device_id", "42");

        monitor.monitorEvent("gsdk_login", new JSONObject().put("result", "ok"), new JSONObject().put("cost", 12), null);
        monitor.monitorSLA(30, 1000, "https://a/b", "1.2.3.4", "t1", 200, null);
        monitor.monitorApiError(40, 2000, "https://a/c", "1.2.3.4", "t2", 500, null);
        monitor.newModuleLogger("gsdk_push").i("push_init", "config ok");

        List<JSONObject> records = received(4);
        JSONObject event = records.get(0);
        assertEquals("service_monitor gsdk_login 12", event.getString("log_type") + " " + event.getString("service") + " " + event.getJSONObject("metric").getInt("cost"));
        JSONObject header = event.getJSONObject("header");
        assertEquals("1128 android 42", header.getString("aid") + " " + header.getString("os") + " " + header.getString("device_id"));
        assertEquals("api_all 200 1000", records.get(1).getString("log_type") + " " + records.get(1).getInt("status") + " " + records.get(1).getLong("send_time"));
        assertEquals("api_error https://a/c", records.get(2).getString("log_type") + " " + records.get(2).getString("uri"));
        JSONObject line = records.get(3);
        assertEquals("gsdk_push push_init config ok", line.getString("log_type") + " " + line.getJSONObject("extra").getString("event") + " " + line.getJSONObject("extra").getString("msg"));
    }
}
