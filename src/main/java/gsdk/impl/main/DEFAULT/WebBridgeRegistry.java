/*
 * Registers an account bridge module and a web main bridge module as global bridges, then looks up
 * the real-name service from the module manager. Any Exception along the way is logged at info
 * level and not rethrown.
 */
package gsdk.impl.main.DEFAULT;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.bridge.base.AccountBridgeModule;
import com.bytedance.ttgame.module.bridge.base.WebMainBridgeModule;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameService;

import timber.log.Timber;

public class WebBridgeRegistry {
    public static void registerBridges() {
        // The steps run in order, so if an earlier registration throws, the later steps are
        // skipped.
        try {
            com.bytedance.sdk.bridge.f.INSTANCE.registerGlobalBridge(new AccountBridgeModule());
            com.bytedance.sdk.bridge.f.INSTANCE.registerGlobalBridge(new WebMainBridgeModule());
            // The returned service is not kept; only the lookup itself is performed.
            ModuleManager.INSTANCE.getService(IRealNameService.class);
            Timber.tag("WebBridgeRegistery").d("registerBridge");
        } catch (Exception e) {
            Timber.tag("WebBridgeRegistery").i("registerBridge error: " + e);
        }
    }
}
