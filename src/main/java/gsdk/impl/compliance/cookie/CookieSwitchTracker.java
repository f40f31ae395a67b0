/*
 * Sends a "gsdk_cookie_switch" log event whose action is "modify" or "query", through the main
 * internal service.
 */
package gsdk.impl.compliance.cookie;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;

import org.json.JSONObject;

import java.util.Collections;

/** Reports the cookie switch calls. */
public final class CookieSwitchTracker {

    private CookieSwitchTracker() {
    }

    /** A change of the switch. */
    public static void reportModify() {
        send("modify");
    }

    /** A query of the switch. */
    public static void reportQuery() {
        send("query");
    }

    private static void send(String action) {
        IMainInternalService main = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        // Before the main service is registered the event is dropped, not queued.
        if (main == null) return;
        main.sendLog("gsdk_cookie_switch", new JSONObject(Collections.singletonMap("action", action)));
    }
}
