// Replacement for the vendor's crash SDK (Npth, not served): asked for the game's script stack
// when the app crashes.
package com.bytedance.crash;

public interface ScriptStackCallback {
    String getScriptStack();
}
