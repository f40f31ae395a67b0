/*
 * Exercises IGLogService end to end against one local Backend shared by the whole class. Each test
 * first points log_host at that backend and starts the service again. It then writes lines at
 * several levels and uploads a time range through a callback turned into a blocking answer, and
 * reads the JSON that reached /log/upload. Other cases cover failing uploads and GLogPathDB's path
 * records, which rotate and are sent as a backtrack event through a test event client.
 */
package com.bytedance.ttgame.core.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import com.bytedance.ttgame.backend.Backend;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.event.IEventClient;
import com.bytedance.ttgame.main.event.IEventService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.internal.log.IGLogUploadCallback;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import gsdk.impl.core.DEFAULT.UrlRegistry;

@RunWith(RobolectricTestRunner.class)
public class GLogServiceTest {
    /**
     * Static and started once for the class, so requests from every test build up on the same
     * backend.
     */
    private static Backend backend;
    private final Application app = RuntimeEnvironment.getApplication();
    private final IGLogService log = ModuleManager.INSTANCE.getService(IGLogService.class);

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        // Runs before every test because one of the tests points log_host elsewhere or clears it.
        // The log level is set to DEBUG here.
        uploadTo(backend.url());
        log.init(app, false, true, Log.DEBUG);
    }

    private static void uploadTo(String host) {
        HashMap<String, Object> urls = new HashMap<>();
        urls.put("log_host", host);
        UrlRegistry.setUrls(null, urls);
    }

    /** Uploads [start, end]: answers "ok" or "fail <message>". */
    private String upload(long start, long end) throws Exception {
        // Completes with whichever callback runs first. If neither runs within 10 seconds, get
        // throws a TimeoutException and the test fails.
        CompletableFuture<String> answer = new CompletableFuture<>();
        log.activeUploadLog(start, end, "test", new IGLogUploadCallback() {
            @Override
            public void onSuccess() {
                answer.complete("ok");
            }

            @Override
            public void onFail(String msg) {
                answer.complete("fail " + msg);
            }
        });
        return answer.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void linesAreWrittenAndTheirTimeRangeUploaded() throws Exception {
        // The range starts before the first line is written, so every line below falls inside it.
        long start = System.currentTimeMillis();
        log.d("gsdk_test", "hello");
        // Verbose is below the DEBUG level given to init, so this line must not appear in the
        // upload.
        log.v("gsdk_test", "below the level");
        log.e("gsdk_test", "failed", new IllegalStateException("boom"));
        // Header values are sent in the upload body's "header" object, not among the log lines.
        log.header(Log.INFO, "gsdk_version", "4.4");
        // Lines written through alog land in the same log, here with the W level letter.
        ModuleManager.INSTANCE.getService(IMainInternalService.class).alog(IMainInternalService.LogLevel.WARN, "gsdk_alog", "via alog");

        assertEquals("ok", upload(start, System.currentTimeMillis()));
        // The backend keeps every request, so the last one is the upload just made.
        List<Backend.Request> sent = backend.requests("/log/upload");
        JSONObject body = sent.get(sent.size() - 1).json();
        assertEquals("test", body.getString("scene"));
        assertEquals("i18n", body.getString("region"));
        assertEquals("4.4", body.getJSONObject("header").getString("gsdk_version"));
        String logs = body.getJSONArray("logs").toString();
        // JSONArray.toString escapes "/" as "\/", so the search text contains the backslash.
        assertTrue(logs, logs.contains("D\\/gsdk_test: hello"));
        assertTrue(logs, logs.contains("E\\/gsdk_test: failed") && logs.contains("boom"));
        assertTrue(logs, logs.contains("W\\/gsdk_alog: via alog"));
        assertFalse(logs.contains("below the level"));

        // The range [0, 1] ms holds no lines, yet the upload still succeeds with an empty logs
        // array.
        assertEquals("ok", upload(0, 1));
        sent = backend.requests("/log/upload");
        assertEquals(0, sent.get(sent.size() - 1).json().getJSONArray("logs").length());
    }

    @Test
    public void uploadFailsWhenTheBackendIsUnreachableOrUnset() throws Exception {
        int closed;
        // Binds a free port and closes it at once, so nothing listens there and the connection
        // fails.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        uploadTo("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + closed);
        assertTrue(upload(0, System.currentTimeMillis()).startsWith("fail "));
        uploadTo(backend.url() + "/nowhere");
        // An unknown path on the backend answers 404, which the failure message reports as "http
        // 404".
        assertEquals("fail http 404", upload(0, System.currentTimeMillis()));
        // With no URLs set there is no log host at all, so upload fails before any request is
        // made.
        UrlRegistry.setUrls(null, null);
        assertEquals("fail no log host", upload(0, System.currentTimeMillis()));
    }

    @Test
    public void pathRecordsRotateAndUploadAsBacktrackEvent() throws Exception {
        GLogPathDB.INSTANCE.init(app);
        // Clearing first makes the record count start from zero whatever earlier runs stored.
        GLogPathDB.INSTANCE.clear("gsdk_m");
        for (int i = 0; i < 500; i++) {
            GLogPathDB.INSTANCE.insert("gsdk_m", new GLogPathData.Builder("s" + i).setCurrentClass("C").build());
        }
        // 500 records come before this one, which makes the store rotate, as the test name says.
        // The later record ends up after the last earlier one in the text.
        GLogPathDB.INSTANCE.insert("gsdk_m", new GLogPathData.Builder("late").setCurrentMethod("m").build());
        String data = GLogPathDB.INSTANCE.getPathData("gsdk_m");
        // The full repo holds the earlier records and comes first.
        assertTrue(data.indexOf("step:s499") < data.indexOf("step:late"));
        assertTrue(data.endsWith(" method:m]]"));

        CompletableFuture<String> event = new CompletableFuture<>();
        // Captures the event name and the "gsdk_m" parameter from the first event sent.
        ModuleManager.INSTANCE.getService(IEventService.class).setEventClient(new IEventClient() {
            @Override
            public void init() {
            }

            @Override
            public void sendEventData(String name, JSONObject params) {
                event.complete(name + " " + params.optString("gsdk_m"));
            }
        });
        GLogPathDB.INSTANCE.uploadPathData("gsdk_m");
        // The event is named after the module, and its parameter equals the path text read before.
        // After the upload both stores are empty, giving "[][]".
        assertEquals("mgame_gsdk_backtrack_gsdk_m_info " + data, event.get(1, TimeUnit.SECONDS));
        assertEquals("[][]", GLogPathDB.INSTANCE.getPathData("gsdk_m"));
        // Clearing the client keeps later tests from sending events into this closed future.
        ModuleManager.INSTANCE.getService(IEventService.class).setEventClient(null);
    }
}
