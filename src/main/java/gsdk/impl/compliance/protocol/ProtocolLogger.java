package gsdk.impl.compliance.protocol;

import android.util.Log;

/** The protocol screens' error log. */
public final class ProtocolLogger {

    private ProtocolLogger() {
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
