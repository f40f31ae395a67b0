package com.bytedance.ttgame.module.rn;

import timber.log.Timber;

/** Logs the begin and end of an RN service step. */
public class RNServiceLogUtil {

    private static final String TAG = "RNService";

    public static void reportBegin(String step, String message) {
        Timber.tag(TAG).d("%s begin %s", step, message);
    }

    public static void reportEnd(String step, String message) {
        Timber.tag(TAG).d("%s end %s", step, message);
    }
}
