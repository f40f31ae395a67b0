// Stand-in for AppsFlyer's optional Play licence-verification add-on (not served). AppsFlyer calls
// it only if the app carries it and goes on without it when the call fails, as it does here; the
// JVM (unlike Android) needs the type present to load AppsFlyer at all.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }

    private AppsFlyerLVL() {
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        throw new UnsupportedOperationException("this app carries no licence-verification add-on");
    }
}
