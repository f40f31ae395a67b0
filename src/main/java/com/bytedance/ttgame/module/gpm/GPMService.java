/*
 * Gathers device facts and sends performance logs through the core internal service, each public
 * call first reporting itself to the API monitor through enter. Scenes and costs take several
 * calls: a start call stores a Timing under a scene + "/" + type or module + "/" + event key, and
 * info or stage calls add to it. The end call then removes it and sends one event, so calls for a
 * key never started, or already ended, change nothing. Scene infos are sent beside a separate
 * duration object, while cost stages go out together with their total. The GL strings are read
 * once under the instance lock and cached.
 */
package com.bytedance.ttgame.module.gpm;

import android.app.ActivityManager;
import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Debug;
import android.os.SystemClock;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.gpm.api.IGPMService;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Device facts (CPU, GPU as its GL driver names itself, RAM) and performance logs, which go out as
 * monitor events: "gpm_memory", "gpm_scene" (a scene's duration and infos) and, per module and
 * event, "module_event" (costs in ms with their stages, success/failure rates, reports).
 */
public class GPMService implements IGPMService {

    /**
     * These identify the module, interface and implementation to the API monitor; S and M are the
     * parameter type names passed with each call.
     */
    private static final String MODULE = "gpm:impl:DEFAULT";
    private static final String API = "com.bytedance.ttgame.module.gpm.api.IGPMService";
    private static final String IMPL = "com.bytedance.ttgame.module.gpm.GPMService";
    private static final String S = "java.lang.String";
    private static final String M = "java.util.Map";

    /**
     * Receives one onApiEnter per public call, always made first through enter.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /** GL renderer and extensions, read once. */
    private String[] gl;
    /** Open scenes and costs by name. */
    private final Map<String, Timing> scenes = new ConcurrentHashMap<>();
    /**
     * Keyed by module + "/" + event; concurrent maps let starts, stages and ends for different
     * keys run on different threads without a shared lock.
     */
    private final Map<String, Timing> costs = new ConcurrentHashMap<>();

    /** A timed scene or cost: the scene's infos or the cost's stages in values. */
    private static final class Timing {
        /**
         * Fixed at creation, so a scene's duration and a cost's total both count from the start
         * call.
         */
        final long start = SystemClock.uptimeMillis();
        /**
         * The previous mark; the first stage is measured from start.
         */
        long last = start;
        /**
         * The caller's extra as JSON, empty when null; monitorCostStart and monitorCostEnd add
         * keys to it.
         */
        final JSONObject extra;
        final JSONObject values = new JSONObject();

        Timing(Map<String, ?> extra) {
            this.extra = json(extra);
        }

        /** Records the step that ends now under stage: ms since the previous mark. */
        void mark(String stage) {
            long now = SystemClock.uptimeMillis();
            // Example: created at 1000, mark("load") at 1250 stores load=250 and moves last to
            // 1250; mark("parse") at 1400 then stores parse=150.
            put(values, stage, now - last);
            last = now;
        }
    }

    /**
     * Forwards the method name, its parameter type names in declaration order and its return type
     * name, together with the fixed module, interface and implementation names.
     */
    private void enter(String method, String ret, String... params) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, method, params, ret);
    }

    @Override
    public String getCPUModel() {
        enter("getCPUModel", S);
        // SOC_MANUFACTURER and SOC_MODEL exist only from Android 12 (API 31); when the model is
        // reported as unknown, the hardware name is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !Build.UNKNOWN.equals(Build.SOC_MODEL)) {
            return Build.SOC_MANUFACTURER + " " + Build.SOC_MODEL;
        }
        return Build.HARDWARE;
    }

    @Override
    public String getGLExtensions() {
        enter("getGLExtensions", S);
        // Index 1 of the cached pair; the first use of either GL getter runs the one-time query.
        return gl()[1];
    }

    @Override
    public String getGPUModel() {
        enter("getGPUModel", S);
        // Index 0, the renderer name as the driver reports it.
        return gl()[0];
    }

    /** Asks the GL driver through a small off-screen context made current on this thread for the call. */
    private synchronized String[] gl() {
        // Only the first call builds a context; because the method is synchronized, later calls
        // from any thread return the cached pair.
        if (gl == null) {
            EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            // Major and minor version are written into the same array, at offsets 0 and 1.
            EGL14.eglInitialize(display, version, 0, version, 1);
            // Asks for a single config that can render OpenGL ES 2, which the context created
            // below requires.
            EGL14.eglChooseConfig(display, new int[]{EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE}, 0, configs, 0, 1, count, 0);
            // A 1x1 off-screen surface is enough, since the strings need only a current context
            // and no visible window.
            EGLSurface surface = EGL14.eglCreatePbufferSurface(display, configs[0], new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
            EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            // The thread's current EGL binding is saved before switching, so a caller already
            // rendering on this thread gets its own context back afterwards.
            EGLContext previous = EGL14.eglGetCurrentContext();
            EGLDisplay previousDisplay = EGL14.eglGetCurrentDisplay();
            EGLSurface previousDraw = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
            EGLSurface previousRead = EGL14.eglGetCurrentSurface(EGL14.EGL_READ);
            EGL14.eglMakeCurrent(display, surface, surface, context);
            // Both strings are read while the temporary context is current.
            gl = new String[]{GLES20.glGetString(GLES20.GL_RENDERER), GLES20.glGetString(GLES20.GL_EXTENSIONS)};
            // With no context before, the thread is released rather than rebound; only after that
            // are the temporary surface and context destroyed.
            if (previous.equals(EGL14.EGL_NO_CONTEXT)) {
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            } else {
                EGL14.eglMakeCurrent(previousDisplay, previousDraw, previousRead, previous);
            }
            EGL14.eglDestroySurface(display, surface);
            EGL14.eglDestroyContext(display, context);
        }
        return gl;
    }

    @Override
    public int getRAMSize() {
        enter("getRAMSize", "int");
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) ModuleManager.INSTANCE.getAppContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // totalMem is in bytes, and integer division by 1048576 truncates: 7,812,500,000 bytes
        // gives 7450 MB.
        return (int) (info.totalMem / (1024 * 1024));
    }

    /** PSS of the process and the Java and native heaps in use, in KB. */
    @Override
    public void logMemoryUsage() {
        enter("logMemoryUsage", "void");
        Debug.MemoryInfo memory = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memory);
        Runtime runtime = Runtime.getRuntime();
        JSONObject metric = json(null);
        // getTotalPss is already in KB, while the Runtime and native heap figures below are bytes
        // and are divided by 1024.
        put(metric, "total_pss", memory.getTotalPss());
        // Java heap in use is the reserved heap minus its free part: 64 MB reserved with 16 MB
        // free gives 49152 KB.
        put(metric, "java_heap", (runtime.totalMemory() - runtime.freeMemory()) / 1024);
        put(metric, "native_heap", Debug.getNativeHeapAllocatedSize() / 1024);
        // Only the metric object carries data; the other two objects are empty.
        core().monitorEvent("gpm_memory", json(null), metric, json(null));
    }

    @Override
    public void logSceneStart(String scene, String type, Map<String, ?> extra) {
        enter("logSceneStart", "void", S, S, M);
        // Starting the same scene and type again replaces the open scene, dropping its infos and
        // restarting its clock.
        scenes.put(scene + "/" + type, new Timing(extra));
    }

    @Override
    public void logSceneInfo(String scene, String type, String key, int value) {
        enter("logSceneInfo", "void", S, S, S, "int");
        sceneInfo(scene, type, key, value);
    }

    @Override
    public void logSceneInfo(String scene, String type, String key, String value) {
        enter("logSceneInfo", "void", S, S, S, S);
        sceneInfo(scene, type, key, value);
    }

    /**
     * A later value under the same key overwrites the earlier one; infos for a scene not started,
     * or already ended, are dropped.
     */
    private void sceneInfo(String scene, String type, String key, Object value) {
        Timing timing = scenes.get(scene + "/" + type);
        if (timing != null) {
            put(timing.values, key, value);
        }
    }

    @Override
    public void logSceneEnd(String scene, String type) {
        enter("logSceneEnd", "void", S, S);
        // Behaves as upload true.
        sceneEnd(scene, type, true);
    }

    @Override
    public void logSceneEnd(String scene, String type, boolean upload) {
        enter("logSceneEnd", "void", S, S, "boolean");
        sceneEnd(scene, type, upload);
    }

    private void sceneEnd(String scene, String type, boolean upload) {
        // Removed before the upload check, so upload false still closes the scene, and a second
        // end for the same pair finds nothing.
        Timing timing = scenes.remove(scene + "/" + type);
        if (timing == null || !upload) {
            return;
        }
        // Scene and type are written into the infos, overwriting any infos stored under those
        // keys.
        put(timing.values, "scene", scene);
        put(timing.values, "type", type);
        JSONObject metric = json(null);
        // Example: started at 5000 and ended at 7300 gives a duration of 2300 ms.
        put(metric, "duration", SystemClock.uptimeMillis() - timing.start);
        core().monitorEvent("gpm_scene", timing.values, metric, timing.extra);
    }

    @Override
    public void monitorCost(String module, String event, long cost, Map<String, ?> extra) {
        enter("monitorCost", "void", S, S, "long", M);
        JSONObject metric = json(null);
        put(metric, "cost", cost);
        // The event is named module + "_" + event, so module pay with event order gives pay_order;
        // the cost is sent as given.
        core().monitorEvent(module + "_" + event, json(null), metric, json(extra));
    }

    /** Starts timing module's event from the stage named (it goes out in the extra as "start_stage"). */
    @Override
    public void monitorCostStart(String module, String event, String stage, Map<String, ?> extra) {
        enter("monitorCostStart", "void", S, S, S, M);
        // A second start for the same module and event replaces the first, and its stages are
        // lost.
        Timing timing = new Timing(extra);
        put(timing.extra, "start_stage", stage);
        costs.put(module + "/" + event, timing);
    }

    @Override
    public void monitorCostStage(String module, String event, String stage) {
        enter("monitorCostStage", "void", S, S, S);
        Timing timing = costs.get(module + "/" + event);
        // Stages for a cost not started are ignored; the same stage name marked twice keeps only
        // the latest step.
        if (timing != null) {
            timing.mark(stage);
        }
    }

    /** Marks the last stage and reports the total cost with each stage's. */
    @Override
    public void monitorCostEnd(String module, String event, String stage, Map<String, ?> extra) {
        enter("monitorCostEnd", "void", S, S, S, M);
        // Removed at once, so a repeated end reports nothing.
        Timing timing = costs.remove(module + "/" + event);
        if (timing == null) {
            return;
        }
        // Example: started at 1000, stage load at 1200, end stage done at 1500 gives values
        // load=200, done=300 and cost=500.
        timing.mark(stage);
        put(timing.values, "cost", timing.last - timing.start);
        if (extra != null) {
            // End-time extra entries are merged into the start's extra beside start_stage, winning
            // on equal keys.
            for (Map.Entry<String, ?> e : extra.entrySet()) {
                put(timing.extra, e.getKey(), e.getValue());
            }
        }
        // Uses the same event name as monitorCost, so both kinds of cost for a module and event
        // report under one name.
        core().monitorEvent(module + "_" + event, json(null), timing.values, timing.extra);
    }

    @Override
    public void monitorRateFailed(String module, String event, Map<String, ?> extra) {
        enter("monitorRateFailed", "void", S, S, M);
        // A failure is sent as status 1 and a success as status 0, both under the module_event
        // name.
        core().monitorStatusRate(module + "_" + event, 1, json(extra));
    }

    @Override
    public void monitorRateSuccess(String module, String event, Map<String, ?> extra) {
        enter("monitorRateSuccess", "void", S, S, M);
        core().monitorStatusRate(module + "_" + event, 0, json(extra));
    }

    @Override
    public void monitorReport(String module, String event, Map<String, ?> extra) {
        enter("monitorReport", "void", S, S, M);
        // A plain log that carries only the extra, with no timing.
        core().monitorCommonLog(module + "_" + event, json(extra));
    }

    private static ICoreInternalService core() {
        // Looked up on every call rather than kept in a field.
        return ModuleManager.INSTANCE.getService(ICoreInternalService.class);
    }

    private static JSONObject json(Map<String, ?> map) {
        // Returns a fresh object, empty for null, so keys added later never touch the caller's
        // map.
        return map == null ? new JSONObject() : new JSONObject(map);
    }

    private static void put(JSONObject json, String key, Object value) {
        // Any exception from put is swallowed, so one bad entry never stops the rest of a report.
        try {
            json.put(key, value);
        } catch (Exception e) {
            // a null key: nothing to record
        }
    }
}
