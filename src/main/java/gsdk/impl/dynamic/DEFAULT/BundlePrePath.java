package gsdk.impl.dynamic.DEFAULT;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;

/** Where the RN engine loads the modules' bundles from. */
public class BundlePrePath {
    public static String get() {
        return ModuleManager.INSTANCE.getService(IRNEngineService.class).bundlePrePath();
    }
}
