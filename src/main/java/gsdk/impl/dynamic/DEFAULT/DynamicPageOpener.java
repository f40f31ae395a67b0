/*
 * Opens a module's page through the RN engine under the "dynamic" app id. open copies the caller's
 * params and lays the downgrade fields and then the user over them, so those win on a clash. The
 * listener hears success once the page is created, and "1" on failure.
 */
package gsdk.impl.dynamic.DEFAULT;

import android.app.Activity;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.dynamic.api.IDynamicListener;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;
import com.bytedance.ttgame.module.rn.api.IRNPageListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a dynamic module's page through the RN engine, in a window of the "dynamic" app; the page gets
 * the params, its downgrade ({downgrade_type, downgrade_url}, when it has one) and the logged-in user.
 */
public class DynamicPageOpener {

    public static final String APP_ID = "dynamic";

    public static void open(Activity activity, String url, HashMap<String, Object> downgrade, Map<String, ?> params, IDynamicListener listener) {
        HashMap<String, Object> all = params == null ? new HashMap<>() : new HashMap<>(params);
        if (downgrade != null) all.putAll(downgrade);
        DynamicUser.addTo(all);
        // A one-element array lets the anonymous listener record a failure that the code after the
        // engine call can still read, since captured locals must be effectively final.
        boolean[] failed = {false};
        boolean opened = ModuleManager.INSTANCE.getService(IRNEngineService.class).appOpenMarketUrl(activity, url, APP_ID, all, new IRNPageListener() {
            @Override
            public void onWindowCreated(String windowId) {
            }

            @Override
            public void onPageCreated() {
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onFailed(String message) {
                failed[0] = true;
                if (listener != null) listener.onFailed("1");
            }

            @Override
            public void onMessage(String windowId, String event, HashMap<String, Object> data, String callbackId) {
            }

            @Override
            public void onClose(String windowId, String pageUrl) {
            }
        });
        // If the engine says the page did not open and its onFailed never fired, the listener is
        // told here, so one failure is reported once.
        if (!opened && !failed[0] && listener != null) listener.onFailed("1");
    }
}
