package com.bytedance.ttgame.main.internal.permission;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/** The SDK's privacy switches the player turns on and off (by id), kept across launches. */
public class PermissionStateUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("gsdk_permission_state", Context.MODE_PRIVATE);
    }

    /** Every switch set so far, by id. */
    public static Map<Integer, Boolean> getAllPermissionsStates(Context context) {
        Map<Integer, Boolean> states = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
            states.put(Integer.valueOf(entry.getKey()), (Boolean) entry.getValue());
        }
        return states;
    }

    public static void changePermissionState(Context context, Integer id, boolean isEnabled) {
        prefs(context).edit().putBoolean(String.valueOf(id), isEnabled).apply();
    }
}
