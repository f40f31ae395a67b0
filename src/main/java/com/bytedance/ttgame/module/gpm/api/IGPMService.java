package com.bytedance.ttgame.module.gpm.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.gpm.Map;

public interface IGPMService extends IModuleApi {

    java.lang.String getCPUModel();

    java.lang.String getGLExtensions();

    java.lang.String getGPUModel();

    int getRAMSize();

    void logMemoryUsage();

    void logSceneEnd(java.lang.String scene, java.lang.String type);

    void logSceneEnd(java.lang.String scene, java.lang.String type, boolean flag);

    void logSceneInfo(java.lang.String scene, java.lang.String type, java.lang.String key, int value);

    void logSceneInfo(java.lang.String scene, java.lang.String type, java.lang.String key, java.lang.String value);

    void logSceneStart(java.lang.String scene, java.lang.String type, java.util.Map extra);

    void monitorCost(java.lang.String module, java.lang.String event, long cost, java.util.Map extra);

    void monitorCostEnd(java.lang.String module, java.lang.String event, java.lang.String stage, java.util.Map extra);

    void monitorCostStage(java.lang.String module, java.lang.String event, java.lang.String stage);

    void monitorCostStart(java.lang.String module, java.lang.String event, java.lang.String stage, java.util.Map extra);

    void monitorRateFailed(java.lang.String module, java.lang.String event, java.util.Map extra);

    void monitorRateSuccess(java.lang.String module, java.lang.String event, java.util.Map extra);

    void monitorReport(java.lang.String module, java.lang.String event, java.util.Map extra);
}
