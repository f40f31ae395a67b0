// Stand-in for the vendor's app-log SDK (AppLog): registers the device with the app-log host it is
// given (device and install ids kept in SharedPreferences across runs), and posts events and misc
// logs there with the ids and custom headers in a common header.
package com.ss.android.common.applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppLog {

    /** Told the outcome of a device registration: ids on success (code 0), else code and message. */
    public interface RegisterCallback {
        void onResult(String deviceId, String installId, int code, String message);
    }

    private static final ExecutorService IO = Executors.newSingleThreadExecutor();
    /** Registration doesn't wait behind queued event uploads. */
    private static final ExecutorService REGISTER = Executors.newSingleThreadExecutor();
    private static volatile SharedPreferences prefs;
    private static volatile String appId, channel, host, packageName;
    private static volatile boolean newUser;
    private static volatile Bundle customHeader = new Bundle();

    private AppLog() {
    }

    /** The app id, channel and base URL of the app-log host; earlier ids of this install are read back. */
    public static void init(Context context, String aid, String appChannel, String appLogHost) {
        prefs = context.getApplicationContext().getSharedPreferences("applog_stats", Context.MODE_PRIVATE);
        packageName = context.getPackageName();
        appId = aid;
        channel = appChannel;
        host = appLogHost;
    }

    /** Asks the host for this device's ids, off the calling thread. */
    public static void register(RegisterCallback callback) {
        REGISTER.execute(() -> {
            try {
                Map<String, String> form = commonParams();
                form.put("cdid", getCdid());
                form.put("os_version", Build.VERSION.RELEASE);
                form.put("device_model", Build.MODEL);
                JSONObject answer = new JSONObject(post("/device/register", form));
                String did = answer.optString("device_id"), iid = answer.optString("install_id");
                if (answer.optInt("code", -1) != 0 || did.isEmpty()) {
                    callback.onResult(null, null, answer.optInt("code", -1), answer.optString("message", "device register failed"));
                    return;
                }
                newUser = answer.optBoolean("new_user");
                prefs.edit().putString("device_id", did).putString("install_id", iid).apply();
                callback.onResult(did, iid, 0, "success");
            } catch (Exception e) {
                callback.onResult(null, null, -1, "device register failed: " + e);
            }
        });
    }

    public static String getServerDeviceId() {
        return prefs == null ? "" : prefs.getString("device_id", "");
    }

    public static String getInstallId() {
        return prefs == null ? "" : prefs.getString("install_id", "");
    }

    public static boolean isNewUser() {
        return newUser;
    }

    /** This install's open udid, made on first use. */
    public static String getOpenUdid() {
        return stored("openudid");
    }

    /** This install's client device id, made on first use. */
    public static String getCdid() {
        return stored("cdid");
    }

    /** Opens the store when the SDK asks for the client id before init. */
    public static void attachStore(Context context) {
        if (prefs == null) prefs = context.getApplicationContext().getSharedPreferences("applog_stats", Context.MODE_PRIVATE);
    }

    public static void setCustomHeader(Bundle header) {
        customHeader = header == null ? new Bundle() : header;
    }

    public static Bundle getCustomHeader() {
        return customHeader;
    }

    /** Sends one event with its params. */
    public static void onEventV3(String event, JSONObject params) {
        send("event", event, "params", params);
    }

    /** Sends one event in the older form: category, tag (the event), label and two values, with extra params. */
    public static void onEvent(Context context, String category, String tag, String label, long value, long extValue, JSONObject extJson) {
        try {
            JSONObject params = new JSONObject(extJson == null ? "{}" : extJson.toString());
            send("event", tag, "params", params.put("category", category).put("label", label).put("value", value).put("ext_value", extValue));
        } catch (JSONException e) {
            android.util.Log.w("AppLog", "event not sent: " + e);
        }
    }

    /** Sends one log of the given type. */
    public static void recordMiscLog(Context context, String logType, JSONObject log) {
        send("log_type", logType, "log", log);
    }

    /** Adds the app and device ids (and, when asked, the app details) to a request's params. */
    public static Map<String, String> commonParams() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("aid", appId == null ? "" : appId);
        params.put("device_id", getServerDeviceId());
        params.put("install_id", getInstallId());
        params.put("openudid", getOpenUdid());
        params.put("channel", channel == null ? "" : channel);
        params.put("package", String.valueOf(packageName));
        params.put("device_platform", "android");
        return params;
    }

    private static synchronized String stored(String key) {
        if (prefs == null) return "";
        String value = prefs.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, value).apply();
        }
        return value;
    }

    private static void send(String nameKey, String name, String dataKey, JSONObject data) {
        String body;
        try {
            JSONObject entry = new JSONObject().put(nameKey, name).put(dataKey, data == null ? new JSONObject() : data)
                    .put("local_time_ms", System.currentTimeMillis()).put("session_id", TeaAgent.getSessionId());
            JSONObject header = new JSONObject(commonParams());
            Bundle custom = customHeader;
            for (String key : custom.keySet()) header.put(key, String.valueOf(custom.get(key)));
            body = new JSONObject().put("header", header).put("data", new JSONArray().put(entry)).toString();
        } catch (JSONException e) {
            return;
        }
        IO.execute(() -> {
            try {
                post("/event/collect", body);
            } catch (IOException e) {
                android.util.Log.w("AppLog", "event not sent: " + e);
            }
        });
    }

    private static String post(String path, Object body) throws IOException {
        if (host == null || host.isEmpty()) throw new IOException("no app-log host");
        byte[] bytes;
        String type;
        if (body instanceof Map) {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) body).entrySet()) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(String.valueOf(e.getKey()), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8));
            }
            bytes = form.toString().getBytes(StandardCharsets.UTF_8);
            type = "application/x-www-form-urlencoded";
        } else {
            bytes = String.valueOf(body).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(host + path).openConnection();
        try {
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", type);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            int status = connection.getResponseCode();
            try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (status >= 400 && !text.startsWith("{")) throw new IOException("HTTP " + status + " " + text);
                return text;
            }
        } finally {
            connection.disconnect();
        }
    }
}
