/*
 * Hosts the emulator check as a bound service: onBind hands every client the same Stub. That
 * Stub's isEmulator runs string tests on android.os.Build fields, and its stop ends the service.
 */
package com.quanetra.antifake.jni;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.quanetra.antifake.IEmulatorCheck;

/**
 * Bound service that judges whether the game runs on an emulator, from the build's identity: the
 * emulators' generic fingerprints, models, boards and hardware names.
 */
public class EmulatorCheckService extends Service {

    /**
     * One Stub per service instance, so every client talks to the same object.
     */
    private final IEmulatorCheck.Stub binder = new IEmulatorCheck.Stub() {
        @Override
        public boolean isEmulator() {
            return isEmulatorBuild();
        }

        @Override
        public void stop() {
            // A service that clients are still bound to is only destroyed once the last of them
            // unbinds.
            stopSelf();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    static boolean isEmulatorBuild() {
        // A single matching test is enough to answer true; for example, HARDWARE "ranchu" gives
        // true whatever the fingerprint says. A brand starting with "generic" counts only when the
        // device name also starts with "generic".
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.HARDWARE.contains("vbox86")
                || Build.PRODUCT.startsWith("sdk")
                || Build.PRODUCT.contains("emulator")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }
}
