package gsdk.impl.dynamic.DEFAULT;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.module.rn.ReactEngineBaseService;
import com.bytedance.ttgame.module.rn.api.model.RNAPICallback;

import java.util.HashMap;
import java.util.Map;

/** Runs the APIs of dynamic modules in the RN engine, the logged-in user among their params. */
public class DynamicApiRunner {

    private static final DynamicApiRunner INSTANCE = new DynamicApiRunner();

    private volatile Activity host;

    public static DynamicApiRunner getInstance() {
        return INSTANCE;
    }

    /** Set up at start; host: the activity to run on when a run names none (may be null). */
    public void init(Context context, Activity host) {
        this.host = host;
    }

    public void runApi(Activity activity, String module, String api, Map<String, ?> params, RNAPICallback callback) {
        HashMap<String, Object> all = params == null ? new HashMap<>() : new HashMap<>(params);
        DynamicUser.addTo(all);
        ReactEngineBaseService.getInstance().runModuleApi(activity != null ? activity : host, module, api, all,
                new ReactEngineBaseService.ApiCallback() {
                    @Override
                    public void onResult(HashMap<String, Object> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(int code, String message) {
                        callback.onFailed(code);
                    }
                });
    }
}
