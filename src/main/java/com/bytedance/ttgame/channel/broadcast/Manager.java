/*
 * All methods are static. The three receiver fields each hold the one live receiver of their kind,
 * or null. Each register method first unregisters the previous receiver, then stores and registers
 * a new one on the application context, so it outlives the activity that asked. unregister always
 * returns null, so each field is cleared in the same assignment. One-off reads either use a sticky
 * battery broadcast without keeping a receiver, pass through to the signal and operator managers,
 * or read and write the system brightness setting scaled between 0 and 255.
 */
package com.bytedance.ttgame.channel.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.provider.Settings;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.main.internal.HeadsetPluggedResult;
import com.bytedance.ttgame.main.internal.NetStateManager;
import com.bytedance.ttgame.main.internal.device.SignalStrengthManager;
import com.bytedance.ttgame.main.internal.device.TelSubscriptionManager;
import com.bytedance.ttgame.rocketapi.callback.NetStateCallback;
import com.bytedance.ttgame.rocketapi.callback.StateChangedCallback;

/**
 * Device state for the game: headset, battery, network, signal, operator and screen brightness.
 * One receiver of each kind is kept; registering again replaces the previous one.
 */
public class Manager {

    /**
     * Static state shared by all callers: registering from two places leaves only the latest
     * callback active.
     */
    private static BroadcastReceiver headsetReceiver;
    private static BroadcastReceiver batteryReceiver;
    private static BroadcastReceiver netStateReceiver;

    /**
     * A null callback returns before activity is touched. A missing AudioManager reports not
     * plugged.
     */
    public static void isHeadsetPlugged(Activity activity, ICallback<HeadsetPluggedResult> callback) {
        if (callback == null) return;
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        HeadsetPluggedResult result = new HeadsetPluggedResult();
        // Counts either a wired headset or Bluetooth A2DP output as plugged.
        result.isPlugged = audio != null && (audio.isWiredHeadsetOn() || audio.isBluetoothA2dpOn());
        callback.onSuccess(result);
    }

    /** Tells the callback true when a headset is plugged in, false when it is pulled out. */
    public static void headsetRegisterReceiver(Context context, StateChangedCallback callback) {
        // Dropping the previous receiver first keeps two receivers of the same kind from both
        // calling back.
        headsetUnregisterReceiver(context);
        headsetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The headset broadcast's state extra is 1 when plugged and 0 when unplugged. A
                // missing extra defaults to 0 and reads as false.
                if (callback != null) callback.onStateChanged(intent.getIntExtra("state", 0) == 1);
            }
        };
        register(context, headsetReceiver, Intent.ACTION_HEADSET_PLUG);
    }

    public static void headsetUnregisterReceiver(Context context) {
        headsetReceiver = unregister(context, headsetReceiver);
    }

    public static boolean isCharging(Context context) {
        // Reads the last battery broadcast directly, so no receiver stays registered for this
        // check.
        return isCharging(batteryIntent(context));
    }

    /** Tells the callback whether the device charges, on every battery change. */
    public static void batteryRegisterReceiver(Context context, StateChangedCallback callback) {
        batteryUnregisterReceiver(context);
        batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (callback != null) callback.onStateChanged(isCharging(intent));
            }
        };
        // ACTION_BATTERY_CHANGED is sticky, so the new receiver gets the last battery state right
        // away as well as on later changes.
        register(context, batteryReceiver, Intent.ACTION_BATTERY_CHANGED);
    }

    public static void batteryUnregisterReceiver(Context context) {
        batteryReceiver = unregister(context, batteryReceiver);
    }

    /** The battery level from 0 to 1, or -1 when unknown. */
    public static double getBatteryLevel(Context context) {
        Intent battery = batteryIntent(context);
        // Missing extras or a missing broadcast give -1.
        int level = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // A scale of zero or less would divide by zero, so it returns -1 instead. For example,
        // level 45 and scale 100 give 0.45.
        return level < 0 || scale <= 0 ? -1 : (double) level / scale;
    }

    /** Tells the callback the current net state (NetStateManager's) on every connectivity change. */
    @SuppressWarnings("deprecation")
    public static void netStateRegisterReceiver(Context context, NetStateCallback callback) {
        netStateUnregisterReceiver(context);
        netStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The state is read with the receiver's context, not the one passed to register.
                if (callback != null) callback.onNetStateChanged(NetStateManager.INSTANCE.getCurrentNetState(c));
            }
        };
        // CONNECTIVITY_ACTION is deprecated on recent Android, which is why the warning is
        // suppressed on this method.
        register(context, netStateReceiver, ConnectivityManager.CONNECTIVITY_ACTION);
    }

    public static void netStateUnregisterReceiver(Context context) {
        netStateReceiver = unregister(context, netStateReceiver);
    }

    public static int getSignalStrength(Context context) {
        return SignalStrengthManager.INSTANCE.getSignalStrength(context);
    }

    public static String getNetworkOperator(Context context) {
        return TelSubscriptionManager.INSTANCE.getNetworkOperator(context);
    }

    /** The system screen brightness from 0 to 1. */
    public static float getScreenBrightness(Activity activity) {
        // A missing setting defaults to 255 and so reads as 1.0. A stored 128 reads as about
        // 0.502.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / 255f;
    }

    /** Sets the system screen brightness (0 to 1); needs the WRITE_SETTINGS grant, else nothing changes. */
    public static void setScreenBrightness(Activity activity, float brightness) {
        // Clamped before scaling: 1.5 becomes 255, -0.2 becomes 0, and 0.5 rounds 127.5 up to 128.
        int value = Math.round(Math.max(0f, Math.min(1f, brightness)) * 255);
        try {
            // Without the grant this throws SecurityException, which is swallowed so the caller
            // sees no error.
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
        } catch (SecurityException ignored) {
        }
    }

    private static Intent batteryIntent(Context context) {
        // Registering a null receiver only returns the current sticky battery intent, which may be
        // null.
        return context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    private static boolean isCharging(Intent battery) {
        if (battery == null) return false;
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // Counts as charging when the status is charging or full, or when any power source is
        // plugged in, so a full battery still on the charger reads true.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
                || battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    private static void register(Context context, BroadcastReceiver receiver, String action) {
        // Registering on the application context rather than the given one lets the receiver live
        // past an activity.
        context.getApplicationContext().registerReceiver(receiver, new IntentFilter(action));
    }

    /**
     * An IllegalArgumentException for a receiver that is not registered is ignored, so
     * unregistering twice does no harm.
     */
    private static BroadcastReceiver unregister(Context context, BroadcastReceiver receiver) {
        if (receiver != null) {
            try {
                context.getApplicationContext().unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
            }
        }
        // Always null, so each caller clears its field in the same assignment.
        return null;
    }
}
