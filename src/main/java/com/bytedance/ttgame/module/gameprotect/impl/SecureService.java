/*
 * judge caches the emulator judgement in volatile fields, and every reader that needs it calls
 * judge before reading them. params collects ids and user info under its own lock. environment
 * copies params and adds the judgement; reportRiskInfo uses it directly, and packet turns it into
 * the JSON text shared by getPayEnv and the packet getters. The frame-capture check reads the
 * process memory map on the scheduled executor. Both checks post their callbacks to the main
 * thread, while packet uploads block the caller.
 */
package com.bytedance.ttgame.module.gameprotect.impl;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.scheduler.SchedulerService;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.EmulatorResult;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.gameprotect.api.ISecureEmulatorCallback;
import com.bytedance.ttgame.module.gameprotect.api.ISecureFrameCaptureCallBack;
import com.bytedance.ttgame.module.gameprotect.api.ISecureService;
import com.bytedance.ttgame.module.netdiagnose.GsdkServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

/**
 * Judges the device with the core's emulator check (its type: the sign that told it) and the
 * process from the libraries it has loaded (frame-capture tools). The environment packet (ids,
 * user, emulator judgement) goes with risk reports and payments; emulators get no visitor login.
 * The checks run on the SDK executor of the set priority.
 */
public class SecureService implements ISecureService {

    private static final String MODULE = "gameprotect:impl:DEFAULT";
    private static final String API = "com.bytedance.ttgame.module.gameprotect.api.ISecureService";
    private static final String IMPL = "com.bytedance.ttgame.module.gameprotect.impl.SecureService";
    /** Library names of frame-capture tools as they show in the process's memory map. */
    private static final String[] CAPTURE_TOOLS = {"renderdoc", "gapii", "libMGD"};
    /**
     * A no-op continuation for callers that only want the cached fields filled.
     */
    private static final Runnable NOTHING = () -> {
    };

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * -1 until the core check answers, then 0 or 1 and never reset; a failed check leaves -1, so
     * the next judge asks again.
     */
    private volatile int emulatorResult = -1;
    /**
     * The core's reason when the device is judged an emulator, otherwise empty.
     */
    private volatile String emulatorType = "";
    /**
     * ms taken by the check that set the result, -1 before any.
     */
    private volatile long judgmentTime = -1;
    /**
     * Executor priority for the emulator check; volatile so a setPriority from any thread applies
     * to the next check.
     */
    private volatile int priority = 1;
    /**
     * Written and copied only while synchronized on itself; other code reads it only through
     * environment's copy.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    private void enter(String method, String ret, String... types) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, method, types, ret);
    }

    /** Asks the core's emulator check once (later calls keep its answer), then runs then. */
    private void judge(Runnable then) {
        // A cached answer runs then at once, on the calling thread, without asking the core again.
        if (emulatorResult != -1) {
            then.run();
            return;
        }
        // Timing starts here, so judgmentTime covers only the core check's round trip.
        long start = System.nanoTime();
        ModuleManager.INSTANCE.getService(IMainInternalService.class).isEmulator(new ICallback<EmulatorResult>() {
            @Override
            public void onSuccess(EmulatorResult result) {
                // emulatorResult is written last, so a reader that sees 0 or 1 in it also sees the
                // type and time written before it.
                emulatorType = result.isEmulator ? result.reason : "";
                judgmentTime = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
                emulatorResult = result.isEmulator ? 1 : 0;
                then.run();
            }

            @Override
            public void onFailed(EmulatorResult result) {
                // A failed check caches nothing; then still runs and sees emulatorResult at -1.
                then.run();
            }
        });
    }

    @Override
    public boolean canShowVisitor() {
        enter("canShowVisitor", "boolean");
        judge(NOTHING);
        // If the core check has not answered by the time judge returns, the result is still -1 and
        // visitors are allowed.
        return emulatorResult != 1;
    }

    @Override
    public long emulatorJudgmentWaitTime() {
        enter("emulatorJudgmentWaitTime", "long");
        // Only reads the field; it stays -1 until some other call has judged.
        return judgmentTime;
    }

    @Override
    public String getEmulatorType() {
        enter("getEmulatorType", "java.lang.String");
        judge(NOTHING);
        return emulatorType;
    }

    @Override
    public int getIsEmulatorResult() {
        enter("getIsEmulatorResult", "int");
        return emulatorResult;
    }

    @Override
    public void isEmulator(ISecureEmulatorCallback callback) {
        enter("isEmulator", "void", "com.bytedance.ttgame.module.gameprotect.api.ISecureEmulatorCallback");
        emulator(callback);
    }

    /** Both forms answer the same judgement: the core's check is the only one this build has. */
    @Override
    public void isEmulatorBackUp(ISecureEmulatorCallback callback) {
        enter("isEmulatorBackUp", "void", "com.bytedance.ttgame.module.gameprotect.api.ISecureEmulatorCallback");
        emulator(callback);
    }

    private void emulator(ISecureEmulatorCallback callback) {
        // The check starts on the executor of the current priority and the answer is posted to the
        // main thread; -1 at that point means the core check failed.
        SchedulerService.getInstance().getExecutor(priority).execute(() -> judge(() -> GsdkServer.MAIN.post(() -> {
            if (emulatorResult == -1) {
                callback.OnFailed(new GSDKError(GsdkServer.ERROR_LOCAL, "the emulator check did not answer"));
            } else {
                callback.OnSuccess(emulatorResult == 1, emulatorType);
            }
        })));
    }

    @Override
    public void isFrameCapture(ISecureFrameCaptureCallBack callback) {
        enter("isFrameCapture", "void", "com.bytedance.ttgame.module.gameprotect.api.ISecureFrameCaptureCallBack");
        // A delay of 0 ms: the check runs as soon as the scheduled executor picks it up.
        frameCapture(callback, 0);
    }

    @Override
    public void isFrameCapture(ISecureFrameCaptureCallBack callback, long time) {
        enter("isFrameCapture", "void", "com.bytedance.ttgame.module.gameprotect.api.ISecureFrameCaptureCallBack", "long");
        frameCapture(callback, time);
    }

    private void frameCapture(ISecureFrameCaptureCallBack callback, long delay) {
        SchedulerService.getInstance().getScheduledExecutor().schedule(() -> {
            try {
                // /proc/self/maps lists every file mapped into this process, so a loaded capture
                // library shows up by name.
                String maps = new String(Files.readAllBytes(Paths.get("/proc/self/maps")), StandardCharsets.UTF_8);
                String found = "";
                // The first tool in array order wins, e.g. a map holding both gapii and libMGD
                // reports gapii.
                for (String tool : CAPTURE_TOOLS) {
                    if (maps.contains(tool)) {
                        found = tool;
                        break;
                    }
                }
                // Copied to an effectively final local so the posted lambda can use it.
                String tool = found;
                GsdkServer.MAIN.post(() -> callback.OnSuccess(!tool.isEmpty(), tool));
            } catch (IOException e) {
                GsdkServer.MAIN.post(() -> callback.OnFailed(new GSDKError(GsdkServer.ERROR_LOCAL, "cannot read the process map: " + e)));
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    @Override
    public void reportRiskInfo(String riskInfo) {
        enter("reportRiskInfo", "void", "java.lang.String");
        // environment may start the emulator check; the server's answer and any error are ignored.
        Map<String, Object> body = environment();
        body.put("risk_info", riskInfo);
        GsdkServer.async(() -> GsdkServer.postJson("secure/risk", new JSONObject(body)), data -> {
        }, error -> {
        });
    }

    @Override
    public void setParams(String deviceId, String installId) {
        enter("setParams", "void", "java.lang.String", "java.lang.String");
        // Both puts happen under the lock environment copies with, so a packet never holds a
        // device_id from one call and an install_id from another.
        synchronized (params) {
            params.put("device_id", deviceId);
            params.put("install_id", installId);
        }
    }

    @Override
    public void setPriority(int priority) {
        enter("setPriority", "void", "int");
        // Affects only checks started later; one already queued keeps its executor.
        this.priority = priority;
    }

    @Override
    public void setUserInfo(int userType, String userId, String userName) {
        enter("setUserInfo", "void", "int", "java.lang.String", "java.lang.String");
        synchronized (params) {
            params.put("user_type", userType);
            params.put("user_id", userId);
            params.put("user_name", userName);
        }
    }

    /** The ids and user set, and the emulator judgement. */
    private Map<String, Object> environment() {
        Map<String, Object> env;
        synchronized (params) {
            // Copied under the lock so judging and the puts below run without holding it.
            env = new LinkedHashMap<>(params);
        }
        // If the check has not answered by now, the packet carries is_emulator -1.
        judge(NOTHING);
        env.put("is_emulator", emulatorResult);
        env.put("emulator_type", emulatorType);
        return env;
    }

    private String packet() {
        return new JSONObject(environment()).toString();
    }

    @Override
    public String getPayEnv() {
        enter("getPayEnv", "java.lang.String");
        return packet();
    }

    @Override
    public byte[] getGPPacketText() {
        enter("getGPPacketText", "byte[]");
        // UTF-8 bytes of the same text that getPayEnv returns.
        return packet().getBytes(StandardCharsets.UTF_8);
    }

    /** The packet text, gzipped. */
    @Override
    public byte[] getGPPacketData() {
        enter("getGPPacketData", "byte[]");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the gzip stream writes its trailer, so the bytes are read only after the try
        // block ends.
        try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
            zip.write(packet().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    @Override
    public GSDKError uploadPacketData(byte[] data) {
        enter("uploadPacketData", "com.bytedance.ttgame.base.GSDKError", "byte[]");
        // Same endpoint as uploadPacketText; only the content type differs.
        return upload("application/octet-stream", data);
    }

    @Override
    public GSDKError uploadPacketText(byte[] data) {
        enter("uploadPacketText", "com.bytedance.ttgame.base.GSDKError", "byte[]");
        return upload("application/json", data);
    }

    /** Synchronous: the server's answer, code 0 when it took the packet. */
    private static GSDKError upload(String mime, byte[] data) {
        try {
            // Blocks the calling thread until the server answers; the answer body is discarded,
            // and a Failure is returned as its error instead of being thrown.
            GsdkServer.post("secure/packet", null, mime, data);
            return new GSDKError(0, "success");
        } catch (GsdkServer.Failure f) {
            return f.error;
        }
    }
}
