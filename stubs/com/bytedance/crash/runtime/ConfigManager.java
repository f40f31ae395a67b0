// Replacement for the vendor's crash SDK (Npth, not served): where reports go, and debug mode.
package com.bytedance.crash.runtime;

public final class ConfigManager {
    private volatile String javaCrashUploadUrl = "";
    private volatile String launchCrashUrl = "";
    private volatile String nativeCrashUrl = "";
    private volatile boolean debugMode;

    public void setJavaCrashUploadUrl(String url) {
        javaCrashUploadUrl = url;
    }

    /** Java and game exceptions are uploaded here. */
    public String getJavaCrashUploadUrl() {
        return javaCrashUploadUrl;
    }

    public void setLaunchCrashUrl(String url) {
        launchCrashUrl = url;
    }

    public void setNativeCrashUrl(String url) {
        nativeCrashUrl = url;
    }

    public void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public boolean isDebugMode() {
        return debugMode;
    }
}
