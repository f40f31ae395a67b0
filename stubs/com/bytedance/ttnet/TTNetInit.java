// Stand-in for TTNet's initializer. The network stack here (OkHttp) keeps no per-activity state, so
// there is nothing to resume.
package com.bytedance.ttnet;

import android.app.Activity;

public final class TTNetInit {

    private TTNetInit() {
    }

    public static void onActivityResume(Activity activity) {
    }
}
