package com.bytedance.ttgame.module.rn.utils;

import com.bytedance.frameworks.baselib.network.http.cronet.impl.b;
import com.bytedance.ttgame.core.scheduler.SchedulerService;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.main.internal.net.TTHttpApi;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import timber.log.Timber;

/**
 * HTTP requests of RN pages, through the SDK's net layer (with its common params) on its background
 * executor. A url without a host is a path on the SDK's server; POST sends params as a form, anything
 * else is a GET with params in the query. The answer: the body, a refusal of the server (its status
 * outside 2xx), or an error on the way (timeOut ms passed, when above 0).
 */
public class RNHttpRequestUtil {

    public interface HttpRequestListener {
        void onSuccess(Object result);

        void onFail(String message);

        void onError(Exception e);
    }

    public static void sendRequest(String bizID, String url, Map<String, String> header, Map<String, String> params,
                                   String method, int timeOut, HttpRequestListener listener) {
        ExecutorService executor = SchedulerService.getInstance().getExecutor(1);
        Future<String> call = executor.submit(() -> {
            String host = ModuleManager.INSTANCE.getService(IMainInternalService.class).getUrl("gsdk_host");
            IRetrofit retrofit = ModuleManager.INSTANCE.getService(IRetrofitService.class).createNewRetrofit(host);
            TTHttpApi http = ModuleManager.INSTANCE.getService(TTHttpApi.class);
            return "POST".equalsIgnoreCase(method) ? http.doPost(retrofit, url, header, params)
                    : http.get(retrofit, true, url, params, header, null);
        });
        executor.execute(() -> {
            try {
                listener.onSuccess(timeOut > 0 ? call.get(timeOut, TimeUnit.MILLISECONDS) : call.get());
            } catch (ExecutionException e) {
                Timber.tag("RNHttp").w("%s %s: %s", bizID, url, e.getCause());
                if (e.getCause() instanceof b) listener.onFail(e.getCause().getMessage());
                else listener.onError(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
            } catch (TimeoutException | InterruptedException e) {
                call.cancel(true);
                listener.onError(e);
            }
        });
    }
}
