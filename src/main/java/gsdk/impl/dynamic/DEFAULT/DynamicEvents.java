/*
 * Builds the dynamic modules' log events. Each public method puts its fields into a fresh map, and
 * send turns that map into a JSON object and logs it under a fixed event name through the main
 * internal service.
 */
package gsdk.impl.dynamic.DEFAULT;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The dynamic modules' events: their start, a module downgraded, an API run. */
public class DynamicEvents {

    public static void sendInit() {
        send("gsdk_dynamic_init", new HashMap<>());
    }

    public static void sendDowngrade(boolean downgrade, String moduleName, String downgradeUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("downgrade", downgrade);
        params.put("module_name", moduleName);
        params.put("downgrade_url", downgradeUrl);
        send("gsdk_dynamic_downgrade", params);
    }

    public static void sendApiRun(int status, String moduleName) {
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("module_name", moduleName);
        send("gsdk_dynamic_api_run", params);
    }

    private static void send(String event, Map<String, Object> params) {
        IMainInternalService main = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        // When the main internal service is not found, the event is dropped without any notice to
        // the caller.
        if (main != null) main.sendLog(event, new JSONObject(params));
    }
}
