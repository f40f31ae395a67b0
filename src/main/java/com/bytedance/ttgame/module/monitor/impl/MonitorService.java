/*
 * Measures timings and reports them as events to ISdkMonitorLogService, which is looked up on each
 * report. Only one trace runs at a time. startTrace clears the span maps and sets traceStart, and
 * startSpan and endSpan turn a span's start into a duration in spans. endTrace sends the total and
 * each finished span, then clears everything through cancelTrace. The CPU-time measure keeps its
 * own starts in cpuStarts, apart from the trace.
 */
package com.bytedance.ttgame.module.monitor.impl;

import android.os.SystemClock;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.monitor.api.IMonitorService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The launch trace: startTrace marks the start, spans measure steps by name, and endTrace reports
 * the total and each finished span (ms) to the SDK monitor under the trace's name. Per-thread
 * collection reports the CPU time a thread spent between start and stop.
 */
public class MonitorService implements IMonitorService {

    private static final String MODULE = "main:impl:DEFAULT";
    private static final String API = "com.bytedance.ttgame.module.monitor.api.IMonitorService";
    private static final String IMPL = "com.bytedance.ttgame.module.monitor.impl.MonitorService";

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * -1 means no trace is running. elapsedRealtime counts from boot, so a started trace is always
     * 0 or more, and startSpan only records while that holds.
     */
    private volatile long traceStart = -1;
    /**
     * Maps a span name to its start time until endSpan removes it.
     */
    private final Map<String, Long> spanStarts = new ConcurrentHashMap<>();
    /**
     * Maps a span name to its duration in ms; starting and ending the same name again overwrites
     * the earlier duration.
     */
    private final Map<String, Long> spans = new ConcurrentHashMap<>();
    /**
     * Maps the caller's name to the thread CPU clock at startCollectCurrent; the name is never
     * checked against the real thread.
     */
    private final Map<String, Long> cpuStarts = new ConcurrentHashMap<>();

    @Override
    public void startTrace() {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "startTrace", new String[]{}, "void");
        spanStarts.clear();
        spans.clear();
        // The maps are cleared before the start is set, so spans left from an earlier trace are
        // not reported with this one.
        traceStart = SystemClock.elapsedRealtime();
    }

    @Override
    public void cancelTrace() {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "cancelTrace", new String[]{}, "void");
        // Nothing is reported, and the spans gathered so far are dropped.
        traceStart = -1;
        spanStarts.clear();
        spans.clear();
    }

    @Override
    public void startSpan(String traceId, String spanName) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "startSpan", new String[]{"java.lang.String", "java.lang.String"}, "void");
        // traceId is not used, and spans are keyed by name alone, so a name started twice keeps
        // only the later start.
        if (traceStart >= 0 && spanName != null) spanStarts.put(spanName, SystemClock.elapsedRealtime());
    }

    @Override
    public void endSpan(String traceId, String spanName) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "endSpan", new String[]{"java.lang.String", "java.lang.String"}, "void");
        // An end with no matching start records nothing: a span never started, already ended, or
        // cleared by a new trace. A span started at 5000 and ended at 5230 stores 230.
        Long start = spanName == null ? null : spanStarts.remove(spanName);
        if (start != null) spans.put(spanName, SystemClock.elapsedRealtime() - start);
    }

    /** Reports {status} with {total, spans...} and ends the trace; nothing without a started trace. */
    @Override
    public void endTrace(String traceId, String traceName, long status) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "endTrace", new String[]{"java.lang.String", "java.lang.String", "long"}, "void");
        if (traceStart < 0) return;
        try {
            // total runs from startTrace up to now, e.g. 10000 to 12500 gives 2500. Open spans are
            // left out, and a span named total replaces it, since spans are put afterwards.
            JSONObject metric = new JSONObject().put("total", SystemClock.elapsedRealtime() - traceStart);
            for (Map.Entry<String, Long> span : spans.entrySet()) metric.put(span.getKey(), span.getValue());
            JSONObject extra = new JSONObject().put("trace_id", traceId);
            report(traceName, new JSONObject().put("status", status), metric, extra);
        } catch (JSONException ignored) {
        }
        // This runs even when the JSON could not be built, so a failed report still ends the
        // trace.
        cancelTrace();
    }

    @Override
    public void reportThreadCount(String msg) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "reportThreadCount", new String[]{"java.lang.String"}, "void");
        try {
            // Thread.activeCount is an estimate of the live threads in the calling thread's group.
            report("thread_count", new JSONObject().put("msg", msg), new JSONObject().put("count", Thread.activeCount()), null);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void startCollectCurrent(String threadName) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "startCollectCurrent", new String[]{"java.lang.String"}, "void");
        // currentThreadTimeMillis is the calling thread's CPU time, so the matching stop must run
        // on the same thread for the difference to mean anything.
        if (threadName != null) cpuStarts.put(threadName, SystemClock.currentThreadTimeMillis());
    }

    /** Reports the CPU time this thread spent since startCollectCurrent with the same name. */
    @Override
    public void stopCollectCurrent(String threadName) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "stopCollectCurrent", new String[]{"java.lang.String"}, "void");
        // The start is removed before reporting, so each start reports at most once, and a stop
        // with no start or with a null name reports nothing.
        Long start = threadName == null ? null : cpuStarts.remove(threadName);
        if (start == null) return;
        try {
            report("thread_cpu_time", new JSONObject().put("thread", threadName),
                    new JSONObject().put("cpu_time", SystemClock.currentThreadTimeMillis() - start), null);
        } catch (JSONException ignored) {
        }
    }

    /**
     * The event is dropped when the monitor service is not registered.
     */
    private static void report(String name, JSONObject category, JSONObject metric, JSONObject extra) {
        ISdkMonitorLogService monitor = ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class);
        if (monitor != null) monitor.monitorEvent(name, category, metric, extra);
    }
}
