package gsdk.impl.compliance.protocol;

import android.util.Log;

/** The protocol module's log. */
public final class j {

    private j() {
    }

    public static void a(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }
}
