package com.bytedance.ttgame.main.module.log.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface ILogService extends IModuleApi {

    enum LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

    /** Writes msg to the SDK log; 0 when written, -1 without the log service. */
    int log(com.bytedance.ttgame.main.module.log.api.ILogService.LogLevel logLevel,java.lang.String msg);

    /** The game's own log files (and folders of them): their paths go along with the SDK log's uploads. */
    void setExternalLogFileDirPathList(java.util.List<String> list);

    void setExternalLogFilePathList(java.util.List<String> list);
}
