// Stand-in for Firebase Cloud Messaging (not used from the registry: Firebase stays a stand-in):
// one per Firebase app, with a registration token made once for it.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public final class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private final FirebaseApp app;
    private final String token = UUID.randomUUID().toString();

    private FirebaseMessaging(FirebaseApp app) {
        this.app = app;
    }

    /** The instance of the default app (which must be initialised). */
    public static synchronized FirebaseMessaging getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    public Task<String> getToken() {
        return new Task<>(token, null);
    }
}
