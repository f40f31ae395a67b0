/*
 * Sends the game's log lines and its log file paths to the SDK's IGLogService, which is looked up
 * from ModuleManager on each call. log maps VERBOSE, DEBUG, INFO and WARN to v, d, i and w under
 * the tag "game", and any other level to e. It returns 0, or -1 when the service is not
 * registered. The two path setters hand their list to header as JSON array text. Each public
 * method first reports its call to moduleApiMonitor.
 */
package com.bytedance.ttgame.module.log.impl;

import android.util.Log;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.module.log.api.ILogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;

import org.json.JSONArray;

import java.util.List;

/** The game's lines go to the SDK log under the tag "game"; its own log files' paths go with the SDK log's uploads. */
public class LogService implements ILogService {

    private static final String MODULE = "main:impl:DEFAULT";
    private static final String API = "com.bytedance.ttgame.main.module.log.api.ILogService";
    private static final String IMPL = "com.bytedance.ttgame.module.log.impl.LogService";
    private static final String TAG = "game";

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public int log(LogLevel logLevel, String msg) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "log", new String[]{"com.bytedance.ttgame.main.module.log.api.ILogService$LogLevel", "java.lang.String"}, "int");
        // Since the lookup happens on every call, a line logged before the service exists returns
        // -1 and is not written.
        IGLogService log = ModuleManager.INSTANCE.getService(IGLogService.class);
        if (log == null) {
            return -1;
        }
        switch (logLevel) {
            case VERBOSE:
                log.v(TAG, msg);
                break;
            case DEBUG:
                log.d(TAG, msg);
                break;
            case INFO:
                log.i(TAG, msg);
                break;
            case WARN:
                log.w(TAG, msg);
                break;
            // Any level not matched above logs as an error, and a null level throws
            // NullPointerException at the switch.
            default:
                log.e(TAG, msg);
        }
        return 0;
    }

    @Override
    public void setExternalLogFileDirPathList(List<String> list) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "setExternalLogFileDirPathList", new String[]{"java.util.List"}, "void");
        // The two setters differ only in the header key, external_log_dirs here and
        // external_log_files below.
        header("external_log_dirs", list);
    }

    @Override
    public void setExternalLogFilePathList(List<String> list) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "setExternalLogFilePathList", new String[]{"java.util.List"}, "void");
        header("external_log_files", list);
    }

    /** The paths go into the header every log upload carries, whatever the log level. */
    private static void header(String key, List<String> paths) {
        IGLogService log = ModuleManager.INSTANCE.getService(IGLogService.class);
        if (log != null) {
            // For example, the list [a, b] is stored as the text ["a","b"], and nothing is stored
            // when IGLogService is not registered.
            log.header(Log.ASSERT, key, new JSONArray(paths).toString());
        }
    }
}
