/*
 * Static queries for device state: emulator detection, battery level and charging state, physical
 * screen resolution and Wi-Fi signal level. The emulator check binds to EmulatorCheckService and
 * gets its answer asynchronously through the IEmulatorCheck binder. The answer goes to a callback
 * held in a static field shared by all calls. A second checkEmulator call before the first
 * connects replaces that callback. The first connection then notifies the newer callback and
 * clears the field, so the second connection finds no callback and only unbinds. The other methods
 * are synchronous and read the current value from the framework.
 */
package com.quanetra.plugin.nativeutils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Point;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.quanetra.antifake.IEmulatorCheck;
import com.quanetra.antifake.jni.EmulatorCheckService;

public class DeviceState {
    public static IntCallback emulatorCallback = null;
    public static IntCallback getEmulatorCallback() {
        return emulatorCallback;
    }
    public static IntCallback setEmulatorCallback(IntCallback callback) {
        emulatorCallback = callback;
        return callback;
    }

    /**
     * Returns immediately; the callback later receives 1 for an emulator, 0 for not, or -1 if the
     * remote call failed.
     */
    public static void  checkEmulator(Activity unityActivity,IntCallback callback){

        setEmulatorCallback(callback);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                IEmulatorCheck iEmulatorCheck = IEmulatorCheck.Stub.asInterface(service);
                int result = -1;
                // The callback, unbind and stop run only when the binder can be turned into an
                // IEmulatorCheck interface.
                if (iEmulatorCheck != null) {
                    try {
                        result = iEmulatorCheck.isEmulator()?1:0;
                    } catch (RemoteException e) {
                        //fail connect
                    }
                    if (getEmulatorCallback() != null) {
                        getEmulatorCallback().onCallback(result);
                        // Clearing the field makes the callback fire at most once for each
                        // setEmulatorCallback.
                        setEmulatorCallback(null);
                    }
                    // Unbinding releases the connection held by the activity; stop is then sent
                    // through the proxy that was already obtained.
                    unityActivity.unbindService(this);//结束远程服务
                    try {
                        iEmulatorCheck.stop();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };

        //1、模拟器检测
        Intent intent = new Intent(unityActivity, EmulatorCheckService.class);
        // BIND_AUTO_CREATE starts the service if it is not running; the result then comes back in
        // onServiceConnected.
        unityActivity.bindService(intent, connection, Context.BIND_AUTO_CREATE);

    }


    public static int getBatteryLevel(Activity activity) {
        Context context = activity.getApplicationContext();
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

        Intent batteryStatus = null;
        // Passing a null receiver only fetches the current sticky battery broadcast and registers
        // nothing. From API 33 the overload with RECEIVER_NOT_EXPORTED is used.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            batteryStatus = context.registerReceiver(null, ifilter, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Context.RECEIVER_NOT_EXPORTED : 0);
        }else{
            batteryStatus = context.registerReceiver(null, ifilter);
        }

        // EXTRA_LEVEL is returned as is, not divided by EXTRA_SCALE, and is -1 if the extra is
        // missing.
        return batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    }



    public static int getBatteryState(Activity activity) {
        Context context = activity.getApplicationContext();
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus =  null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            batteryStatus = context.registerReceiver(null, ifilter, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Context.RECEIVER_NOT_EXPORTED : 0);
        }else{
            batteryStatus = context.registerReceiver(null, ifilter);
        }
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        int state = -1;
        //【0:未充电、1:使用电池充电、2:已充满】
        switch (status) {
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
                state = -1;
                break;
            case BatteryManager.BATTERY_STATUS_CHARGING:
                state = 1;
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                state = 0;
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                state = 0;
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                state = 2;
                break;
        }
        return state;
    }

    public static String getPhysicalScreenResolution(Activity currentActivity){

        android.view.Display display = currentActivity.getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        // getRealSize includes the system bars, so a 1080 by 2400 panel yields "1080x2400".
        display.getRealSize(outPoint);
        int width = outPoint.x;
        int height = outPoint.y;
        return String.format("%dx%d",width,height);
    }

    @SuppressLint("WrongConstant")
    public static int getWIFISignalStrength(Activity currentActivity){
        Context context = currentActivity.getApplicationContext();
        WifiManager wifiManager  = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo  = wifiManager .getConnectionInfo();
        // calculateSignalLevel maps the RSSI in dBm onto 5 buckets, so the result is in the range
        // 0 to 4.
        return WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5); // 获得信号强度。。。指定对应的等级。
    }

}
