/*
 * Gives the engine its React packages by asking the RN engine service on each call. Nothing is
 * cached, and the list is whatever that service returns.
 */
package com.bytedance.ttgame.module.rn;

import com.bytedance.react.framework.core.BRNReactManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;

import java.util.List;

/** The React packages the pages get: the RN service's. */
public class BRNPackageManager implements BRNReactManager.PackageProvider {
    @Override
    public List<Object> getReactPackages() {
        return ModuleManager.INSTANCE.getService(IRNEngineService.class).getReactPackages();
    }
}
