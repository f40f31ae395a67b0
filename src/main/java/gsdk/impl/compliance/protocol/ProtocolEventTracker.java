package gsdk.impl.compliance.protocol;

import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;

import org.json.JSONObject;

/** Reports the agreements' events. */
public final class ProtocolEventTracker {

    private ProtocolEventTracker() {
    }

    /** The update guide was asked for (from: 1 the game) and whether an update was pending. */
    public static void reportLicenseUpdateGuide(int from, int hasUpdate) {
        send("gsdk_license_update_guide", "from", from, "has_update", hasUpdate);
    }

    /** The user's consent was set. */
    public static void reportConsentSet(boolean agree) {
        send("gsdk_consent_set", "agree", agree);
    }

    static void send(String event, Object... keyValues) {
        IMainInternalService main = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        if (main == null) return;
        JSONObject params = new JSONObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) BaseModule.add(params, (String) keyValues[i], keyValues[i + 1]);
        main.sendLog(event, params);
    }
}
