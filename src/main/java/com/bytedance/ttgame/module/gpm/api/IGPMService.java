/*
 * Implemented by GPMService: scene calls are keyed by scene and type and cost calls by module and
 * event. A start must come before its info, stage or end calls, which otherwise do nothing.
 */
package com.bytedance.ttgame.module.gpm.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/** Device performance facts and performance logs (memory, scenes, costs, rates) sent as monitor events. */
public interface IGPMService extends IModuleApi {

    /**
     * SoC maker and model on Android 12 and later when known, otherwise the hardware name.
     */
    java.lang.String getCPUModel();

    java.lang.String getGLExtensions();

    /**
     * The GL renderer name, queried once and then cached.
     */
    java.lang.String getGPUModel();

    /** Total RAM in MB. */
    int getRAMSize();

    /**
     * Sends PSS, Java heap and native heap in use, all in KB.
     */
    void logMemoryUsage();

    /**
     * Reports the scene, as upload true does.
     */
    void logSceneEnd(java.lang.String scene, java.lang.String type);

    /** upload false drops the scene without reporting it. */
    void logSceneEnd(java.lang.String scene, java.lang.String type, boolean upload);

    void logSceneInfo(java.lang.String scene, java.lang.String type, java.lang.String key, int value);

    void logSceneInfo(java.lang.String scene, java.lang.String type, java.lang.String key, java.lang.String value);

    void logSceneStart(java.lang.String scene, java.lang.String type, java.util.Map<String, ?> extra);

    /**
     * Sends a cost the caller measured itself, with no stages.
     */
    void monitorCost(java.lang.String module, java.lang.String event, long cost, java.util.Map<String, ?> extra);

    void monitorCostEnd(java.lang.String module, java.lang.String event, java.lang.String stage, java.util.Map<String, ?> extra);

    /**
     * Records the time since the previous stage, or since the start.
     */
    void monitorCostStage(java.lang.String module, java.lang.String event, java.lang.String stage);

    void monitorCostStart(java.lang.String module, java.lang.String event, java.lang.String stage, java.util.Map<String, ?> extra);

    void monitorRateFailed(java.lang.String module, java.lang.String event, java.util.Map<String, ?> extra);

    void monitorRateSuccess(java.lang.String module, java.lang.String event, java.util.Map<String, ?> extra);

    void monitorReport(java.lang.String module, java.lang.String event, java.util.Map<String, ?> extra);
}
