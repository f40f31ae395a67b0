// Stand-in for the vendor's message library: keeps the application it was started with.
package com.ss.android.message;

import android.app.Application;

public final class a_2 {
    private static Application app;

    private a_2() {
    }

    public static void initApp(Application application) {
        app = application;
    }
}
