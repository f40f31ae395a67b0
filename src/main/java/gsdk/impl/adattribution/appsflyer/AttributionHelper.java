package gsdk.impl.adattribution.appsflyer;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.log.IGLogService;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

/**
 * Helpers of the AppsFlyer module: its log (the SDK log), the conversion data reported as SDK
 * events, the Android id, and what is done before AppsFlyer starts.
 */
public final class AttributionHelper {

    public static final Logger logger = new Logger();

    private AttributionHelper() {
    }

    /** Writes to the SDK log when it is there. */
    public static final class Logger {
        public void d(String tag, String message) {
            IGLogService log = ModuleManager.INSTANCE.getService(IGLogService.class);
            if (log != null) log.d(tag, message);
        }

        public void v(String tag, String message) {
            IGLogService log = ModuleManager.INSTANCE.getService(IGLogService.class);
            if (log != null) log.v(tag, message);
        }
    }

    public static void reportConversionData(Context context, Map<String, Object> conversionData) {
        sendLog("appsflyer_conversion_data", new JSONObject(conversionData));
    }

    public static void reportConversionDataFail(Context context, String errorMessage) {
        sendLog("appsflyer_conversion_data_fail", new JSONObject(Collections.singletonMap("error", errorMessage)));
    }

    private static void sendLog(String event, JSONObject params) {
        IMainInternalService main = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        if (main != null) main.sendLog(event, params);
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** AppsFlyer's reports carry the SDK's device id, so the two can be joined. */
    public static void onBeforeStart(Context context) {
        IMainInternalService main = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        String did = main == null ? null : main.getDeviceId();
        if (!TextUtils.isEmpty(did)) {
            AppsFlyerLib.getInstance().setAdditionalData(Collections.singletonMap("gsdk_device_id", did));
        }
    }
}
