/*
 * Robolectric tests for two device readings: the signal level that SignalStrengthManager reports,
 * and the operator that TelSubscriptionManager reports as JSON. The first test drives the system
 * shadows step by step and reads the level after each step. It starts on a mobile network with no
 * strength reported, then reports an LTE strength, then switches to a Wi-Fi connection. The second
 * test sets different operators on the default telephony manager and on a per-subscription one,
 * and checks that the answer follows the default data subscription.
 */
package com.bytedance.ttgame.main.internal.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.core.SdkConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceStateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

    @Test
    public void signalIsMinusOneUntilReportedThenTheCellLevelOrOnWifiTheWifiLevel() throws Exception {
        // SignalStrengthManager keeps this state in static fields, so they are reset by reflection
        // to not registered and -1; otherwise a reading left from an earlier use in the same
        // process could decide the first assertion.
        for (String name : new String[]{"registered", "phoneSignal"}) {
            Field field = SignalStrengthManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("registered") ? (Object) false : (Object) (-1));
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // On mobile, with no strength reported yet, the manager answers -1.
        assertEquals(-1, SignalStrengthManager.INSTANCE.getSignalStrength(app));

        shadowOf(telephony).setSignalStrength(SignalStrengthBuilder.newBuilder()
                .setCellSignalStrengths(List.of(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-80).build())).build());
        // Runs the work queued on the main looper so the new strength reaches the manager before
        // it is read; the test expects level 4 for an RSRP of -80.
        ShadowLooper.idleMainLooper();
        assertEquals(4, SignalStrengthManager.INSTANCE.getSignalStrength(app));

        SdkCoreData.getInstance().init(app, new SdkConfig(), null);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setRssi(-70);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The expected value comes from the platform's own formula for five levels, so the
        // assertion does not depend on the thresholds that formula uses.
        assertEquals(WifiManager.calculateSignalLevel(-70, 5), SignalStrengthManager.INSTANCE.getSignalStrength(app));
    }

    @Test
    public void operatorIsTheDataSimsAsJson() throws Exception {
        shadowOf(telephony).setNetworkOperator("46000");
        TelephonyManager dataSim = Shadow.newInstanceOf(TelephonyManager.class);
        shadowOf(dataSim).setNetworkOperator("46001");
        shadowOf(dataSim).setNetworkOperatorName("Unicom");
        // Subscription 2 gets its own telephony manager with a different operator and is made the
        // default data subscription, so an answer of 46001 shows the data subscription was read
        // rather than the default manager.
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(2, dataSim);
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(2);

        JSONObject operator = new JSONObject(TelSubscriptionManager.INSTANCE.getNetworkOperator(app));
        assertEquals("46001", operator.getString("network_operator"));
        assertEquals("Unicom", operator.getString("network_operator_name"));
    }
}
