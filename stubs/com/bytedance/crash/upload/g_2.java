// Replacement for the vendor's crash SDK (Npth, not served): posts a report as JSON, answers
// whether the server took it (HTTP 200) and tells the app's upload callback.
package com.bytedance.crash.upload;

import com.bytedance.crash.util.y;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class g_2 {
    private g_2() {
    }

    public static boolean a(String url, JSONObject body) {
        boolean success = false;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            success = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            connection.disconnect();
        } catch (Exception e) {
            y.e(e);
        }
        y.i("upload " + url + (success ? " done" : " failed"));
        CrashUploadHandler.Callback callback = CrashUploadHandler.get();
        if (callback != null) callback.onUpload(body.optString("crash_type"), success);
        return success;
    }
}
