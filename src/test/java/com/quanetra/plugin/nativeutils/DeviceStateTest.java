/*
 * Checks DeviceState's battery, screen, Wi-Fi and emulator readings against values set up through
 * Robolectric. Battery values come from sticky ACTION_BATTERY_CHANGED broadcasts, which stay
 * readable after sending, so each new broadcast replaces the state DeviceState reads. The emulator
 * check binds a service, so the test registers that service's binder with the shadow application
 * and idles the main looper to receive the answer.
 */
package com.quanetra.plugin.nativeutils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;

import com.quanetra.antifake.jni.EmulatorCheckService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceStateTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private void battery(int level, int status) {
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_STATUS, status));
    }

    @Test
    public void batteryLevelAndStateComeFromTheBatteryBroadcast() {
        battery(57, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals(57, DeviceState.getBatteryLevel(activity));
        // Battery status maps to a small code: charging 1, full 2, not charging 0, unknown -1.
        assertEquals(1, DeviceState.getBatteryState(activity));
        battery(100, BatteryManager.BATTERY_STATUS_FULL);
        assertEquals(2, DeviceState.getBatteryState(activity));
        battery(40, BatteryManager.BATTERY_STATUS_NOT_CHARGING);
        assertEquals(0, DeviceState.getBatteryState(activity));
        battery(40, BatteryManager.BATTERY_STATUS_UNKNOWN);
        assertEquals(-1, DeviceState.getBatteryState(activity));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void physicalResolutionIsTheRealDisplaySize() {
        assertEquals("1080x1920", DeviceState.getPhysicalScreenResolution(activity));
    }

    @Test
    public void wifiSignalIsRankedInFiveLevels() {
        // An RSSI of -50 dBm must rank 4, the top of levels 0 to 4.
        WifiInfo info = Shadow.newInstanceOf(WifiInfo.class);
        shadowOf(info).setRssi(-50);
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        assertEquals(4, DeviceState.getWIFISignalStrength(activity));
    }

    private List<Integer> checkEmulator() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric runs no real bind, so the binder the service returns from onBind is
        // registered for its component. bindService then hands that binder to DeviceState.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, EmulatorCheckService.class),
                Robolectric.buildService(EmulatorCheckService.class).create().get().onBind(null));
        List<Integer> answers = new ArrayList<>();
        DeviceState.checkEmulator(activity, answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        return answers;
    }

    @Test
    public void emulatorCheckAnswersOnceThroughTheBoundService() {
        assertEquals(List.of(0), checkEmulator());
        // After its single answer DeviceState holds no callback, so the next check starts fresh.
        assertEquals(null, DeviceState.getEmulatorCallback());
        // With this build fingerprint set, the same check must answer 1 instead of 0.
        ShadowBuild.setFingerprint("generic/sdk_gphone64_arm64/emu64a:15/AE3A.240806.005/12228598:user/release-keys");
        assertEquals(List.of(1), checkEmulator());
    }
}
