/*
 * Matches fixed substrings against five Build fields and reports the first hit as an emulator,
 * naming the field and its value.
 */
package com.bytedance.ttgame.main.internal.emulator;

import android.os.Build;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.main.internal.EmulatorResult;

/** Tells emulators from devices by the build's marks of the emulator images. */
public class EmulatorManager {

    private static final EmulatorManager INSTANCE = new EmulatorManager();

    public static EmulatorManager getInstance() {
        return INSTANCE;
    }

    public void isEmulator(ICallback<EmulatorResult> callback) {
        if (callback != null) {
            // The check runs synchronously on the caller's thread; a null callback skips it.
            callback.onSuccess(check());
        }
    }

    private EmulatorResult check() {
        // Each row is a label, the Build value, then the substrings to find; matching is
        // case-sensitive.
        String[][] marks = {
                {"fingerprint", Build.FINGERPRINT, "generic", "unknown", "emulator"},
                {"model", Build.MODEL, "google_sdk", "Emulator", "Android SDK built for"},
                {"hardware", Build.HARDWARE, "goldfish", "ranchu", "vbox86"},
                {"product", Build.PRODUCT, "sdk_gphone", "google_sdk", "vbox86p"},
                {"manufacturer", Build.MANUFACTURER, "Genymotion"},
        };
        for (String[] mark : marks) {
            for (int i = 2; i < mark.length; i++) {
                if (mark[1] != null && mark[1].contains(mark[i])) {
                    // Rows and substrings are tried in order and the first hit returns, e.g.
                    // Build.HARDWARE "ranchu" gives reason "hardware: ranchu".
                    return new EmulatorResult(true, mark[0] + ": " + mark[1]);
                }
            }
        }
        return new EmulatorResult(false, "");
    }
}
