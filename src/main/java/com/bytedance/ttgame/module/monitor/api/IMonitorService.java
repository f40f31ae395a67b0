/*
 * Declares the monitor module's calls: a trace with named spans, a thread-count report, and
 * CPU-time collection for one thread between a start and a stop that use the same name.
 */
package com.bytedance.ttgame.module.monitor.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface IMonitorService extends IModuleApi {

    void cancelTrace();

    void endSpan(java.lang.String traceId,java.lang.String spanName);

    void endTrace(java.lang.String traceId,java.lang.String traceName,long status);

    void reportThreadCount(java.lang.String msg);

    void startCollectCurrent(java.lang.String threadName);

    void startSpan(java.lang.String traceId,java.lang.String spanName);

    void startTrace();

    void stopCollectCurrent(java.lang.String threadName);
}
