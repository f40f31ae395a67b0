package com.bytedance.ttgame.sdk.module.utils;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;

/** The international build's region. */
public class I18nUtils {

    /** Whether the game is served from the America region (server region 20). */
    public static boolean isAmerica() {
        ICoreInternalService core = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        SdkConfig config = core == null ? null : core.getSdkConfig();
        return config != null && config.serverRegion == 20;
    }
}
