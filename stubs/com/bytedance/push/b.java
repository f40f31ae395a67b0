// Stand-in for the vendor's push SDK (its service; PushServiceProvider hands out the same one). A push
// service is a server: here init and start record their configuration, a message the push server
// would deliver is handed in through receive() and reaches the app's pass-through interceptor as on a
// device, a click is tracked through the app's event sender, and the notification permission is
// asked of the resumed activity (answered when it resumes after the system's dialog).
package com.bytedance.push;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.push.interfaze.af;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class b implements Application.ActivityLifecycleCallbacks {

    private static final b INSTANCE = new b();

    private com.bytedance.push.configuration.a_2 configuration;
    private Map<String, String> ssids;
    private JSONObject settings;
    private Activity resumed;
    private af pendingPermission;

    public static b getPushService() {
        return INSTANCE;
    }

    public synchronized void initOnApplication(com.bytedance.push.configuration.a_2 config) {
        if (configuration == null || configuration.application != config.application) {
            config.application.registerActivityLifecycleCallbacks(this);
        }
        configuration = config;
    }

    /** Registers with the push server under the app's ids; messages are taken from then on. */
    public synchronized void start(Map<String, String> ssids, boolean restart) {
        this.ssids = new HashMap<>(ssids);
    }

    public synchronized void updateSettings(Context context, JSONObject settings) {
        this.settings = settings;
    }

    /** A pass-through message from the push server (its JSON); false when push was not started. */
    public boolean receive(Context context, int from, JSONObject message) {
        com.bytedance.push.configuration.a_2 config;
        synchronized (this) {
            if (ssids == null) return false;
            config = configuration;
        }
        return config.getPushMsgShowInterceptor().onReceivePassThoughMsg(context, from, new g_2(message));
    }

    public void trackClickPush(Context context, g_2 message, boolean fromNotification, JSONObject extras) {
        try {
            JSONObject event = new JSONObject(extras.toString()).put("push_id", message.id).put("from_notification", fromNotification);
            configuration.getEventSender().onEventV3("push_click", event);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Asks for the notification permission: a() once granted, b() once refused. */
    public synchronized void a(af callback) {
        Activity activity = resumed;
        if (activity == null || activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            answer(callback, activity != null);
            return;
        }
        pendingPermission = callback;
        activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0x7075);
    }

    private static void answer(af callback, boolean granted) {
        if (granted) callback.a();
        else callback.b();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        af callback;
        synchronized (this) {
            resumed = activity;
            callback = pendingPermission;
            pendingPermission = null;
        }
        if (callback != null) {
            answer(callback, activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED);
        }
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        if (resumed == activity) resumed = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
