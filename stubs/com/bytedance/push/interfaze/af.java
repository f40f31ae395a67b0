// Stand-in for the vendor's push SDK: told the outcome of the notification permission request.
package com.bytedance.push.interfaze;

public interface af {
    /** Granted. */
    void a();

    /** Refused. */
    void b();
}
