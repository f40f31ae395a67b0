// Stand-in for the vendor monitor SDK's log entry point: posts each monitor log, with the header of
// b, to the monitor host's collect endpoint, off the calling thread.
package com.bytedance.framwork.core.monitor;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class d {

    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    private d() {
    }

    public static void monitorCommonLog(String logType, JSONObject log) {
        try {
            JSONObject entry = new JSONObject(log == null ? "{}" : log.toString()).put("log_type", logType)
                    .put("timestamp", System.currentTimeMillis());
            String body = new JSONObject().put("header", b.getInstance().header()).put("data", new JSONArray().put(entry)).toString();
            String host = b.getInstance().host;
            IO.execute(() -> post(host, body));
        } catch (JSONException e) {
            Log.w("monitor", "bad log " + logType, e);
        }
    }

    private static void post(String host, String body) {
        if (host == null || host.isEmpty()) {
            Log.w("monitor", "no monitor host, log dropped");
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(host + "/monitor/collect").openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            Log.w("monitor", "log not sent: " + e);
        }
    }
}
