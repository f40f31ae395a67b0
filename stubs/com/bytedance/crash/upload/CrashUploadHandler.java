// Replacement for the vendor's crash SDK (Npth, not served): the app's callback told of each
// report's upload.
package com.bytedance.crash.upload;

public final class CrashUploadHandler {

    /** Told of each upload: the report's crash kind and whether the server took it. */
    public interface Callback {
        void onUpload(String crashType, boolean success);
    }

    private static volatile Callback callback;

    private CrashUploadHandler() {
    }

    public static void set(Callback uploadCallback) {
        callback = uploadCallback;
    }

    static Callback get() {
        return callback;
    }
}
