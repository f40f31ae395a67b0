/*
 * Hands the RN engine an ExecutorService taken from the main internal service. The service is
 * looked up again on every getExecutor call rather than kept.
 */
package com.bytedance.ttgame.module.rn;

import com.bytedance.react.framework.core.BRNManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;

import java.util.concurrent.ExecutorService;

/** The engine's background work runs on the SDK's background executor. */
public class BRNExecutorServiceAPI implements BRNManager.ExecutorServiceInterface {
    @Override
    public ExecutorService getExecutor() {
        return ModuleManager.INSTANCE.getService(IMainInternalService.class).getExecutor(1);
    }
}
