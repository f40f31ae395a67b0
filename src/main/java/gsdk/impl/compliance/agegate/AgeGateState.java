package gsdk.impl.compliance.agegate;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.cloud.api.ICloudService;

/**
 * The age gate's state: passed, or failed and in its cooling period (gate_cd hours of the cloud
 * config) after which it asks again. Limit age and window type come from the cloud config, with
 * defaults when it has none.
 */
public final class AgeGateState {

    public static final int WINDOW_AGE_INPUT = 1;
    public static final int WINDOW_CHECKBOX = 2;
    static final int DEFAULT_LIMIT_AGE = 13;
    static final int DEFAULT_COOLING_HOURS = 24;
    private static final String KEY_PASSED = "passed";
    private static final String KEY_COOLING_SINCE = "cooling_since";

    private AgeGateState() {
    }

    private static SharedPreferences store() {
        IMainInternalService main = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        Context context = main == null ? null : main.getAppContext();
        return context == null ? null : context.getSharedPreferences("gsdk_age_gate", Context.MODE_PRIVATE);
    }

    /** Whether the gate is in its cooling period; def when nothing is stored. */
    public static boolean isInCoolingPeriod(boolean def, String reason) {
        SharedPreferences store = store();
        if (store == null || !store.contains(KEY_COOLING_SINCE)) return def;
        long since = store.getLong(KEY_COOLING_SINCE, 0);
        return since > 0 && System.currentTimeMillis() - since < cloud("gate_cd", DEFAULT_COOLING_HOURS) * 3_600_000L;
    }

    /** Sets the state: in the cooling period from now, passed, or neither (asks again); then judges. */
    public static void setState(boolean isInCoolingPeriod, boolean passed, AgeGateJudgeCallback callback) {
        SharedPreferences store = store();
        if (store != null) {
            store.edit().putBoolean(KEY_PASSED, passed && !isInCoolingPeriod)
                    .putLong(KEY_COOLING_SINCE, isInCoolingPeriod ? System.currentTimeMillis() : 0).apply();
        }
        if (callback != null) judge(false, callback);
    }

    public static void judge(boolean def, AgeGateJudgeCallback callback) {
        if (store() == null) {
            callback.onFailed(new GSDKError(-1, "age gate not ready: SDK not attached"));
            return;
        }
        callback.onSuccess(System.currentTimeMillis(), windowType(), limitAge(), isInCoolingPeriod(def, "judge"));
    }

    static boolean passed() {
        SharedPreferences store = store();
        return store != null && store.getBoolean(KEY_PASSED, false);
    }

    /** The limit age. */
    public static int limitAge() {
        return cloud("age_limit", DEFAULT_LIMIT_AGE);
    }

    /** The window type: WINDOW_AGE_INPUT or WINDOW_CHECKBOX. */
    public static int windowType() {
        return cloud("gate_type", WINDOW_AGE_INPUT);
    }

    /** Whether the checkbox window starts checked. */
    public static boolean checkboxDefaultChecked() {
        return false;
    }

    /** Whether the age still has to be asked. */
    public static boolean shouldAskAge() {
        return !passed() && !isInCoolingPeriod(false, "confirm info");
    }

    private static int cloud(String key, int def) {
        ICloudService cloud = ModuleManager.INSTANCE.getService(ICloudService.class);
        Object value = cloud == null ? null : cloud.fetchValue(key);
        return value instanceof Integer && (Integer) value > 0 ? (Integer) value : def;
    }
}
