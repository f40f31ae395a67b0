package com.bytedance.ttgame.module.netdiagnose;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.scheduler.SchedulerService;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.main.internal.net.TTHttpApi;

import org.json.JSONObject;

import java.util.Map;
import java.util.function.Consumer;

/**
 * How the small services reach the SDK server: its base URL comes from the URL registry under
 * {@link #URL_KEY}, requests go through the core's TTHttpApi (with the common params), and the
 * server answers {"code": 0, "message": …, "data": {…}}. Any other code is the request's failure.
 */
public final class GsdkServer {

    public static final String URL_KEY = "gsdk_host";
    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_TIMEOUT = -2;
    /** Something on the device (a file, a permission, a location) is not to be had. */
    public static final int ERROR_LOCAL = -3;

    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Request {
        JSONObject run() throws Failure;
    }

    public static final class Failure extends Exception {
        public final GSDKError error;

        public Failure(int code, String message) {
            super(message);
            error = new GSDKError(code, message);
        }
    }

    private GsdkServer() {
    }

    public static JSONObject get(String path, Map<String, String> params) throws Failure {
        return answer(() -> http().get(retrofit(), true, path, params, null, null));
    }

    /** POSTs data of the given mime type to path, params in its query. */
    public static JSONObject post(String path, Map<String, String> params, String mime, byte[] data) throws Failure {
        Uri.Builder url = Uri.parse(path).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                url.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        return answer(() -> http().doPost(retrofit(), url.build().toString(), null, new TTHttpApi.TTHttpBody(mime, data), true));
    }

    public static JSONObject postJson(String path, JSONObject body) throws Failure {
        return post(path, null, "application/json", body.toString().getBytes());
    }

    /** Runs request on an SDK executor; its answer goes to ok or fail on the main thread. */
    public static void async(Request request, Consumer<JSONObject> ok, Consumer<GSDKError> fail) {
        SchedulerService.getInstance().getExecutor(1).execute(() -> {
            try {
                JSONObject data = request.run();
                MAIN.post(() -> ok.accept(data));
            } catch (Failure f) {
                MAIN.post(() -> fail.accept(f.error));
            }
        });
    }

    private interface Call {
        String body() throws Exception;
    }

    private static JSONObject answer(Call call) throws Failure {
        JSONObject json;
        try {
            json = new JSONObject(call.body());
        } catch (Exception e) {
            throw new Failure(ERROR_NETWORK, String.valueOf(e));
        }
        int code = json.optInt("code", ERROR_NETWORK);
        if (code != 0) {
            throw new Failure(code, json.optString("message"));
        }
        JSONObject data = json.optJSONObject("data");
        return data == null ? new JSONObject() : data;
    }

    private static TTHttpApi http() {
        return ModuleManager.INSTANCE.getService(TTHttpApi.class);
    }

    private static IRetrofit retrofit() {
        String base = ModuleManager.INSTANCE.getService(ICoreInternalService.class).getUrl(URL_KEY);
        if (base == null || base.isEmpty()) {
            throw new IllegalStateException("no url for " + URL_KEY);
        }
        return ModuleManager.INSTANCE.getService(IRetrofitService.class).createNewRetrofit(base);
    }
}
