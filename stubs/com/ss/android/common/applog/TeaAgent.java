// Stand-in for the vendor's app-log agent (TeaAgent): the ids AppLog holds, and the app's use
// sessions: a session starts on the first resume (or after 30 s in the background) and ends, with a
// "terminate" log of its length, when the app quits.
package com.ss.android.common.applog;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public final class TeaAgent {

    private static final long SESSION_GAP_MS = 30_000;
    private static String sessionId;
    private static long sessionStart, pausedAt;

    private TeaAgent() {
    }

    public static String getServerDeviceId() {
        return AppLog.getServerDeviceId();
    }

    public static String getInstallId() {
        return AppLog.getInstallId();
    }

    /** Puts the ids the app-log host gave this install into ssids. */
    public static void getSSIDs(java.util.Map<String, String> ssids) {
        ssids.put("device_id", getServerDeviceId());
        ssids.put("install_id", getInstallId());
    }

    public static void onActivityCreate(Activity activity) {
        AppLog.attachStore(activity);
    }

    public static synchronized void onResume(Activity activity) {
        long now = System.currentTimeMillis();
        if (sessionId == null || (pausedAt > 0 && now - pausedAt > SESSION_GAP_MS)) {
            sessionId = UUID.randomUUID().toString();
            sessionStart = now;
        }
        pausedAt = 0;
    }

    public static synchronized void onPause(Activity activity) {
        pausedAt = System.currentTimeMillis();
    }

    public static void onAppQuit() {
        String ended;
        long length;
        synchronized (TeaAgent.class) {
            if (sessionId == null) return;
            ended = sessionId;
            length = (pausedAt > 0 ? pausedAt : System.currentTimeMillis()) - sessionStart;
            sessionId = null;
        }
        try {
            AppLog.recordMiscLog(null, "terminate", new JSONObject().put("session", ended).put("duration_ms", length));
        } catch (JSONException ignored) {
        }
    }

    /** The current session's id, or "" between sessions. */
    public static synchronized String getSessionId() {
        return sessionId == null ? "" : sessionId;
    }
}
