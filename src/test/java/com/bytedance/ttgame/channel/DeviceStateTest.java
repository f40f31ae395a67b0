/*
 * Exercises the registry facade's device-state methods, with Robolectric's shadows in place of the
 * system: permission requests and their dispatch, the keyed permission state map, headset, battery
 * and network receivers, and debug switches that persist across facade instances. The permission
 * callback fires only once the result is dispatched with the request code the shadow activity
 * recorded. Each broadcast is followed by idling the main looper so the registered receiver gets
 * it. Unregistering before a later send is what keeps that send out of the recorded lists.
 */
package com.bytedance.ttgame.channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.BatteryManager;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.HeadsetPluggedResult;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.rocketapi.IRocketApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DeviceStateTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final IRocketApi api = ModuleManager.INSTANCE.getService(IRocketApi.class);
    /**
     * A set-up activity is needed for the permission request and the headset query.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void permissionsAreRequestedAndDispatched() {
        AtomicReference<int[]> answer = new AtomicReference<>();
        String[] asked = {Manifest.permission.CAMERA};
        api.requestPermission(activity, asked, (permissions, results) -> answer.set(results));
        // Requesting alone does not answer the callback.
        assertNull(answer.get());
        // The request code the facade chose is read back from the shadow so the dispatch matches
        // the pending request.
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        api.dispatchPermissionResult(activity, code, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(new int[]{PackageManager.PERMISSION_GRANTED}, answer.get());

        // After each change, getAllPermissionsStates holds the new boolean under the same key.
        api.changePermissionState(app, 3, true);
        assertEquals(Boolean.TRUE, api.getAllPermissionsStates(app).get(3));
        api.changePermissionState(app, 3, false);
        assertEquals(Boolean.FALSE, api.getAllPermissionsStates(app).get(3));
    }

    @Test
    public void headsetBatteryAndNetworkState() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Turns the wired headset on in the shadowed AudioManager; the callback must have run
        // before isHeadsetPlugged returns, since its result is read right after.
        audio.setWiredHeadsetOn(true);
        AtomicReference<HeadsetPluggedResult> headset = new AtomicReference<>();
        api.isHeadsetPlugged(activity, new ICallback<HeadsetPluggedResult>() {
            @Override
            public void onSuccess(HeadsetPluggedResult result) {
                headset.set(result);
            }

            @Override
            public void onFailed(HeadsetPluggedResult result) {
            }
        });
        assertTrue(headset.get().isPlugged);
        List<Boolean> states = new ArrayList<>();
        api.headsetRegisterReceiver(app, states::add);
        // A state extra of 0 is recorded as false.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        api.headsetUnregisterReceiver(app);
        // Sent after unregistering, so state 1 is not recorded and the list stays at one entry.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of(false), states);

        // The battery receiver appends to the same list, so the expected list grows to false then
        // true, true for the charging status.
        api.batteryRegisterReceiver(app, states::add);
        // Sent sticky, so Android keeps this intent after delivery; level 30 over scale 60 gives
        // the 0.5 that getBatteryLevel must answer.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 30)
                .putExtra(BatteryManager.EXTRA_SCALE, 60).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        api.batteryUnregisterReceiver(app);
        assertEquals(List.of(false, true), states);
        assertEquals(0.5, api.getBatteryLevel(app), 0.001);
        assertTrue(api.isCharging(app));

        List<Integer> nets = new ArrayList<>();
        api.netStateRegisterReceiver(app, nets::add);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        api.netStateUnregisterReceiver(app);
        // One connectivity broadcast gives one recorded value, equal to what getCurrentNetState
        // answers now.
        assertEquals(List.of(api.getCurrentNetState(app)), nets);
        assertNotNull(api.getNetworkOperator(app));
        // Its result is not checked; the call only has to return without throwing.
        api.getSignalStrength(app);
    }

    @Test
    public void debugSwitchesPersist() {
        api.setBoe(app, true, "boe_test");
        api.setSandbox(app, true);
        api.setRNDebugEnable(app, true);
        api.setDebug(app, true);
        assertTrue(api.isDebugEnable());
        // A new facade (next launch) reads the saved switches and applies them to the config.
        Proxy__Channel next = new Proxy__Channel();
        next.initAfterAttachBaseContext(app);
        // The new instance reads back all three switches, and BOE and sandbox are also set in its
        // SDK config.
        assertTrue(next.isBOEEnable(app) && next.isSandboxEnable(app) && next.isRNDebugEnable(app));
        assertTrue(next.getSDKConfig().mIsBoe && next.getSDKConfig().mIsSandBox);
        api.setSandbox(app, false);
        api.setDebug(app, false);
        // Switches turned off on the registry facade read back off.
        assertFalse(api.isSandboxEnable(app) || api.isDebugEnable());
    }
}
