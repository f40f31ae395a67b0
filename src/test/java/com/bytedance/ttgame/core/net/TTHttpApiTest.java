/*
 * Sends requests through TTHttpApi and the log network client to a local Backend. It reads back
 * method, path, form fields, headers, body and query, and whether common params were added. Each
 * test gets a fresh backend and a retrofit client made for its URL. The last test checks the
 * exception thrown on a 400 answer.
 */
package com.bytedance.ttgame.core.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.bytedance.frameworks.baselib.network.http.cronet.impl.b;
import com.bytedance.ttgame.backend.Backend;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.INetService;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.main.internal.net.TTHttpApi;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TTHttpApiTest {
    private final TTHttpApi api = ModuleManager.INSTANCE.getService(TTHttpApi.class);
    private Backend backend;
    private IRetrofit retrofit;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        retrofit = ModuleManager.INSTANCE.getService(IRetrofitService.class).createNewRetrofit(backend.url());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void getSendsParamsHeadersAndCommonParams() throws Exception {
        // The true argument adds common params to the query. The answer is the backend's raw JSON
        // text.
        String answer = api.get(retrofit, true, "device/register", Map.of("openudid", "u1"), Map.of("X-Game", "7"), null);

        Backend.Request sent = backend.requests("/device/register").get(0);
        assertEquals("GET /device/register", sent.method + " " + sent.path);
        assertEquals("u1", sent.param("openudid"));
        assertEquals("7", sent.header("X-Game"));
        assertTrue(sent.query.contains("device_platform=android"));
        assertTrue(new JSONObject(answer).has("device_id"));
    }

    @Test
    public void postsFormsAndBodies() throws Exception {
        // A map body is sent as form fields. This post adds no common params, so its query is
        // null.
        api.doPost(retrofit, backend.url() + "/device/register", Map.of("X-Game", "7"), Map.of("openudid", "u2"));
        byte[] log = "a log line\n".getBytes(StandardCharsets.UTF_8);
        // TTHttpBody sends the bytes as they are, with its content type as the Content-Type
        // header.
        api.doPost(retrofit, backend.url() + "/log/upload", null, new TTHttpApi.TTHttpBody("text/plain", log));
        // The true argument adds common params, which is why the second log request has a query.
        // The backend's answer reports the size of the body it received.
        byte[] answer = api.postDataStream(retrofit, backend.url() + "/log/upload", null, new TTHttpApi.TTHttpBody("text/plain", log), true);
        // The pairs are sent as form fields, so openudid u3 is the second register request.
        ModuleManager.INSTANCE.getService(INetService.class).newTTLogNetworkClient(RuntimeEnvironment.getApplication())
                .post(backend.url() + "/device/register", List.of(new Pair<>("openudid", "u3")), null);

        // Other tests' background sends may reach the same port: look at these paths alone.
        List<Backend.Request> registered = backend.requests("/device/register");
        List<Backend.Request> logs = backend.requests("/log/upload");
        assertEquals("u2", registered.get(0).param("openudid"));
        assertEquals("7", registered.get(0).header("X-Game"));
        assertNull(registered.get(0).query);
        assertArrayEquals(log, logs.get(0).body);
        assertEquals("text/plain", logs.get(0).header("Content-Type"));
        assertNull(logs.get(0).query);
        assertTrue(logs.get(1).query.contains("device_platform=android"));
        assertEquals(log.length, new JSONObject(new String(answer, StandardCharsets.UTF_8)).getInt("size"));
        assertEquals("u3", registered.get(1).param("openudid"));
    }

    @Test
    public void anErrorStatusThrowsWithStatusAndRequestLog() throws Exception {
        // An empty body to /log/upload gets a 400 answer. The test expects d() to give that status
        // and a() to give a JSON request log naming the code and the original URL.
        b error = assertThrows(b.class, () -> api.doPost(retrofit, backend.url() + "/log/upload", null,
                new TTHttpApi.TTHttpBody("text/plain", new byte[0]), false));

        assertEquals(400, error.d());
        JSONObject requestLog = new JSONObject(error.a());
        assertEquals(400, requestLog.getJSONObject("response").getInt("code"));
        assertEquals(backend.url() + "/log/upload", requestLog.getJSONObject("base").getString("origin_url"));
    }
}
