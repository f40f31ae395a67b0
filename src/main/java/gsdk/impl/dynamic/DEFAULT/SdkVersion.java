package gsdk.impl.dynamic.DEFAULT;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;

/** The SDK's version, that the dynamic modules' bundles are kept for. */
public class SdkVersion {
    public static String get() {
        return ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getSdkVersion();
    }
}
