package com.bytedance.ttgame.channel;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks the player for the permissions the app lacks and tells the listener the state of each
 * permission asked for, once the activity hands the system's answer back (dispatchPermissionResult).
 */
public class PermissionController {

    private static final int FIRST_REQUEST_CODE = 0x4700;
    private static final AtomicInteger requests = new AtomicInteger();
    private static final Map<Integer, Request> pending = new ConcurrentHashMap<>();

    private static final class Request {
        final String[] permissions;
        final IPermissionReqListener listener;

        Request(String[] permissions, IPermissionReqListener listener) {
            this.permissions = permissions;
            this.listener = listener;
        }
    }

    public static void checkPermission(Activity activity, String[] permissions, IPermissionReqListener listener) {
        if (activity == null || permissions == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onPermissionResult(permissions, states(activity, permissions, new String[0], new int[0]));
            }
            return;
        }
        int code = FIRST_REQUEST_CODE + (requests.getAndIncrement() & 0xFF);
        pending.put(code, new Request(permissions, listener));
        activity.requestPermissions(missing.toArray(new String[0]), code);
    }

    /** Hands the system's answer to the listener of the request with this code; other codes are not ours. */
    public static void dispatchPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Request request = pending.remove(requestCode);
        if (request == null || request.listener == null || activity == null) {
            return;
        }
        request.listener.onPermissionResult(request.permissions, states(activity, request.permissions, permissions, grantResults));
    }

    /** The answer for each permission asked for, else its current state. */
    private static int[] states(Activity activity, String[] asked, String[] answered, int[] results) {
        int[] states = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            states[i] = activity.checkSelfPermission(asked[i]);
            for (int j = 0; j < answered.length && j < results.length; j++) {
                if (asked[i].equals(answered[j])) {
                    states[i] = results[j];
                }
            }
        }
        return states;
    }
}
