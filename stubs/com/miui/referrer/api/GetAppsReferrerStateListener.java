// Stand-in type of Xiaomi's GetApps install-referrer library (not served). AppsFlyer uses that
// library only when its client class is there, which it is not here; the JVM (unlike Android)
// needs this listener type present to load AppsFlyer.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
