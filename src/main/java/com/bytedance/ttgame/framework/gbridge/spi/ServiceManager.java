package com.bytedance.ttgame.framework.gbridge.spi;

import com.bytedance.ttgame.library.module_manager.ModuleManager;

/** The services bridge modules call: those of the SDK's service map. */
public final class ServiceManager {

    private static final ServiceManager INSTANCE = new ServiceManager();

    public static ServiceManager get() {
        return INSTANCE;
    }

    public <T> T getService(Class<T> clazz) {
        return ModuleManager.INSTANCE.getService(clazz);
    }
}
