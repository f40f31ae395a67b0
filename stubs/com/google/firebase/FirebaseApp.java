// Stand-in for Firebase's app (Firebase is not served): the default app of the application it was
// initialised with; the other Firebase stand-ins keep their state per app.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    /** The default app, made anew for another application. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext();
        if (defaultApp == null || defaultApp.context != app) {
            defaultApp = new FirebaseApp(app);
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return defaultApp;
    }
}
