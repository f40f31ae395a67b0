// Replacement for the vendor's crash SDK (Npth, not served): init installs a handler that reports
// each uncaught exception (then hands it on to the handler it found); game exceptions are reported
// on request. A report carries the attached user data, the tags and registered SDKs in its header,
// and is uploaded at once to the URL set in the config manager. ANR is not watched here: the ANR
// switches are accepted only.
package com.bytedance.crash;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.bytedance.crash.dumper.MemoryInfo;
import com.bytedance.crash.entity.Header;
import com.bytedance.crash.entity.b;
import com.bytedance.crash.monitor.f;
import com.bytedance.crash.monitor.h;
import com.bytedance.crash.runtime.ConfigManager;
import com.bytedance.crash.runtime.n;
import com.bytedance.crash.upload.e;
import com.bytedance.crash.upload.g_2;
import com.bytedance.crash.util.y;

import java.util.Map;

public final class Npth {
    private static final ConfigManager CONFIG = new ConfigManager();
    private static volatile ICrashFilter filter;
    private static volatile ScriptStackCallback scriptStackCallback;

    private Npth() {
    }

    public static ConfigManager getConfigManager() {
        return CONFIG;
    }

    public static void setCrashFilter(ICrashFilter crashFilter) {
        filter = crashFilter;
    }

    public static void setScriptStackCallback(ScriptStackCallback callback) {
        scriptStackCallback = callback;
    }

    public static void setOpenNewAnrMonitor(boolean open) {
    }

    public static void setAnrMonitorOpt(boolean opt) {
    }

    public static void setANRCheckEnable(boolean enable) {
    }

    public static void addAttachUserData(AttachUserData data, CrashType type) {
        f.addUserData(data, type);
    }

    public static void addTags(Map<String, String> tags) {
        f.TAGS.putAll(tags);
    }

    /** A null value removes the tag. */
    public static void addTag(String key, String value) {
        if (value == null) f.TAGS.remove(key); else f.TAGS.put(key, value);
    }

    public static void registerSdk(int sdkId, String version) {
        f.SDKS.put(String.valueOf(sdkId), String.valueOf(version));
    }

    public static void init(Context context, ICommonParams params) {
        Context app = context.getApplicationContext();
        NpthBus.setApplicationContext(app);
        h.a(new f(params));
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            try {
                if (filter == null || filter.onJavaCrashFilter(error, thread)) {
                    b report = report(CrashType.JAVA, Log.getStackTraceString(error), error.getClass().getName(),
                            error.getMessage(), thread);
                    ScriptStackCallback script = scriptStackCallback;
                    if (script != null) report.put("script_stack", script.getScriptStack());
                    upload(CrashType.JAVA, report);
                }
            } catch (Throwable t) {
                y.e(t);
            }
            if (previous != null) previous.uncaughtException(thread, error);
        });
    }

    /** Reports a game (script) exception on the crash SDK's thread. */
    public static void reportGameException(String name, String reason, String stack) {
        n.getDefaultHandler().post(() -> {
            try {
                upload(CrashType.GAME, report(CrashType.GAME, stack, name, reason, Thread.currentThread()));
            } catch (Throwable t) {
                y.e(t);
            }
        });
    }

    private static b report(CrashType type, String data, String name, String reason, Thread thread) {
        f monitor = (f) h.a();
        if (monitor == null) throw new IllegalStateException("Npth is not initialized");
        long time = System.currentTimeMillis();
        b report = new b();
        report.put("data", data);
        report.put("crash_type", type.getName());
        report.put("crash_time", time);
        report.put("crash_name", name);
        report.put("crash_reason", reason);
        report.put("crash_thread_name", thread.getName());
        report.put("process_name", com.bytedance.crash.util.b.a());
        report.put("app_start_time", Global.g());
        MemoryInfo.a(report.getJson());
        report.setHeader(Header.a(monitor, time, type, Process.myPid()));
        for (Map.Entry<String, String> entry : monitor.o().b(type).entrySet()) {
            report.addCustom(entry.getKey(), entry.getValue());
        }
        return report;
    }

    private static void upload(CrashType type, b report) {
        if (!g_2.a(e.a(type, report.getHeader().b()), report.getJson())) y.i("upload failed!");
    }
}
