// Stand-in for the vendor's red-badge library: the app icon's badge, cleared while the app is in
// front (the device's launcher badge is not reached here).
package com.ss.android.newmedia.redbadge;

import android.content.Context;

public final class b {
    private static final b INSTANCE = new b();
    public volatile boolean inFront;

    public static b inst(Context context) {
        return INSTANCE;
    }

    public void onResume() {
        inFront = true;
    }

    public void onPause() {
        inFront = false;
    }
}
