// Stand-in for the vendor RN framework's manager: keeps the hooks the host app gives it (bundle source,
// executor, extension callbacks, logger) and the app context of the started engine; messages of the
// pages for the game go to the extension callback. It runs the APIs of
// modules' JS, of which there are none here (no JS runs).
package com.bytedance.react.framework.core;

import android.app.Activity;
import android.content.Context;

import com.bytedance.react.framework.acitive.BRNActiveManager;

import java.util.Map;
import java.util.concurrent.ExecutorService;

public class BRNManager {

    public interface ExecutorServiceInterface {
        ExecutorService getExecutor();
    }

    public interface ExtendCallBack {
        void onMessageToGame(String event, Map<String, Object> params, String callbackId);
    }

    public interface Reply {
        void onSuccess(Map<String, Object> result);

        void onFailed(int code, String message);
    }

    public interface Logger {
        void log(String tag, String message);
    }

    private static final BRNManager INSTANCE = new BRNManager();

    private volatile BRNActiveManager activeManager;
    private volatile ExecutorServiceInterface executor;
    private volatile ExtendCallBack extendCallBack;
    private volatile Logger logger;
    private volatile Context appContext;

    public static BRNManager newInstance() {
        return INSTANCE;
    }

    public void setActiveActivtManager(BRNActiveManager manager) {
        activeManager = manager;
    }

    public BRNActiveManager getActiveManager() {
        return activeManager;
    }

    public void setExecutorServiceInterface(ExecutorServiceInterface executorService) {
        executor = executorService;
    }

    public ExecutorService getExecutor() {
        return executor == null ? null : executor.getExecutor();
    }

    public void setExtendCallBack(ExtendCallBack callBack) {
        extendCallBack = callBack;
    }

    public void setLogger(Logger log) {
        logger = log;
    }

    public void log(String tag, String message) {
        if (logger != null) logger.log(tag, message);
    }

    public void sendMessageToGame(String event, Map<String, Object> params, String callbackId) {
        if (extendCallBack != null) extendCallBack.onMessageToGame(event, params, callbackId);
    }

    public void setApplicationContext(Context context) {
        appContext = context;
    }

    public Context getApplicatonContext() {
        return appContext;
    }

    /** Runs an API of a module's JS, on the host's executor when it gave one. */
    public void runModuleApi(Activity activity, String module, String api, Map<String, ?> params, Reply reply) {
        Runnable run = () -> {
            if (appContext == null) reply.onFailed(-1, "engine not started");
            else reply.onFailed(404, "no api " + api + " in " + module);
        };
        ExecutorService pool = getExecutor();
        if (pool != null) pool.execute(run);
        else run.run();
    }
}
