package com.bytedance.ttgame.main.module.log.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.log.impl.List;
import com.bytedance.ttgame.module.log.impl.LogLevel;

public interface ILogService extends IModuleApi {

    int log(com.bytedance.ttgame.main.module.log.api.ILogService.LogLevel logLevel,java.lang.String msg);

    void setExternalLogFileDirPathList(java.util.List list);

    void setExternalLogFilePathList(java.util.List list);
}
