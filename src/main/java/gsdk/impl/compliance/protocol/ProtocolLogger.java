/*
 * Passes tag and message straight to android.util.Log at info, debug or error level; error also
 * carries the throwable.
 */
package gsdk.impl.compliance.protocol;

import android.util.Log;

/** The protocol module's log. */
public final class ProtocolLogger {

    private ProtocolLogger() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
