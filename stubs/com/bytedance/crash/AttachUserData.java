// Replacement for the vendor's crash SDK (Npth, not served): a source of user data attached to
// each report of a kind of crash.
package com.bytedance.crash;

import java.util.Map;

public interface AttachUserData {
    Map<String, String> getUserData(CrashType type);
}
