/*
 * Every list overload funnels into request, which builds the query from the logged-in user id, an
 * optional game name and an optional extra. It then races a main-thread timer against
 * GsdkServer.async, and a shared AtomicBoolean lets only the first of the two reach the callback.
 * Each public method first reports its signature to ModuleApiMonitor. Pings use
 * InetAddress.isReachable; pingServerList gives each host its own task on an executor, gathers the
 * results in host order and posts them to the main thread.
 */
package com.bytedance.ttgame.module.gameinfo;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.scheduler.SchedulerService;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.gameinfo.api.IGameInfoService;
import com.bytedance.ttgame.module.gameinfo.api.IPingServerCallback;
import com.bytedance.ttgame.module.netdiagnose.GsdkServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/**
 * The game's servers and the player's roles from the SDK server. Each request answers once: with
 * the server's data, or with ERROR_TIMEOUT when the timeout (seconds) passes first.
 */
public class GameInfoService implements IGameInfoService {

    /**
     * Seconds, used by overloads that take no timeout; request multiplies by 1000 for the timer,
     * so 10 becomes a 10000 ms delay.
     */
    public static final double DEFAULT_TIMEOUT = 10;
    private static final String MODULE = "main:impl:DEFAULT";
    private static final String API = "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService";
    private static final String IMPL = "com.bytedance.ttgame.module.gameinfo.GameInfoService";
    private static final String CB = "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService$GetGameInfoCallback";

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * Passes MODULE, API and IMPL with the method name, parameter type names and return type to
     * the monitor; every public method calls this first.
     */
    private void enter(String method, String ret, String... params) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, method, params, ret);
    }

    @Override
    public void getRoleList(GetGameInfoCallback callback, double timeout) {
        enter("getRoleList", "void", CB, "double");
        // Role lists send no game_name: gameName is passed as null, so request leaves the key out.
        request("gameinfo/role_list", null, null, callback, timeout);
    }

    @Override
    public void getRoleList(GetGameInfoCallback callback) {
        enter("getRoleList", "void", CB);
        request("gameinfo/role_list", null, null, callback, DEFAULT_TIMEOUT);
    }

    @Override
    public void getServerAndRoleList(String gameName, GetGameInfoCallback callback) {
        enter("getServerAndRoleList", "void", "java.lang.String", CB);
        request("gameinfo/server_role_list", gameName, null, callback, DEFAULT_TIMEOUT);
    }

    @Override
    public void getServerAndRoleList(String gameName, GetGameInfoCallback callback, double timeout) {
        enter("getServerAndRoleList", "void", "java.lang.String", CB, "double");
        request("gameinfo/server_role_list", gameName, null, callback, timeout);
    }

    @Override
    public void getServerAndRoleList(String gameName, GetGameInfoCallback callback, double timeout, String message) {
        enter("getServerAndRoleList", "void", "java.lang.String", CB, "double", "java.lang.String");
        request("gameinfo/server_role_list", gameName, message, callback, timeout);
    }

    @Override
    public void getServerAndRoleList(String gameName, GetGameInfoCallback callback, String message) {
        enter("getServerAndRoleList", "void", "java.lang.String", CB, "java.lang.String");
        request("gameinfo/server_role_list", gameName, message, callback, DEFAULT_TIMEOUT);
    }

    @Override
    public void getServerList(String gameName, GetGameInfoCallback callback) {
        enter("getServerList", "void", "java.lang.String", CB);
        request("gameinfo/server_list", gameName, null, callback, DEFAULT_TIMEOUT);
    }

    @Override
    public void getServerList(String gameName, GetGameInfoCallback callback, double timeout) {
        enter("getServerList", "void", "java.lang.String", CB, "double");
        request("gameinfo/server_list", gameName, null, callback, timeout);
    }

    @Override
    public void getServerList(String gameName, GetGameInfoCallback callback, double timeout, String message) {
        enter("getServerList", "void", "java.lang.String", CB, "double", "java.lang.String");
        request("gameinfo/server_list", gameName, message, callback, timeout);
    }

    @Override
    public void getServerList(String gameName, GetGameInfoCallback callback, String message) {
        enter("getServerList", "void", "java.lang.String", CB, "java.lang.String");
        request("gameinfo/server_list", gameName, message, callback, DEFAULT_TIMEOUT);
    }

    /** The player is the SDK's logged-in user; message goes along as extra. */
    private void request(String path, String gameName, String message, GetGameInfoCallback callback, double timeout) {
        Map<String, String> params = new HashMap<>();
        IGameSdkConfigService config = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        // With no config service the request still goes out, with user_id "0"; otherwise the value
        // is getsUserId as text.
        params.put("user_id", config == null ? "0" : String.valueOf(config.getsUserId()));
        // A null gameName or message leaves its key out entirely rather than sending an empty
        // value.
        if (gameName != null) {
            params.put("game_name", gameName);
        }
        if (message != null) {
            params.put("extra", message);
        }
        // Shared by the timer and the request: compareAndSet lets exactly one answer through, so a
        // server reply after a timeout, or a timer firing after the reply, is dropped.
        AtomicBoolean answered = new AtomicBoolean();
        Consumer<Runnable> once = answer -> {
            if (answered.compareAndSet(false, true)) {
                answer.run();
            }
        };
        // The timer is not cancelled when the request answers; it just loses the race. The seconds
        // are truncated to whole ms, e.g. 2.5 gives 2500.
        GsdkServer.MAIN.postDelayed(() -> once.accept(() -> callback.onFailed(new GSDKError(GsdkServer.ERROR_TIMEOUT, "timeout after " + timeout + " s"))),
                (long) (timeout * 1000));
        // Success passes the server's JSON as text and a request error passes its GSDKError; both
        // still go through the once guard.
        GsdkServer.async(() -> GsdkServer.get(path, params), data -> once.accept(() -> callback.onSuccess(data.toString())),
                error -> once.accept(() -> callback.onFailed(error)));
    }

    @Override
    public String pingMethod(String host, int timeout, int pingTimes) {
        enter("pingMethod", "java.lang.String", "java.lang.String", "int", "int");
        // Runs on the calling thread and blocks for the name lookup plus up to pingTimes × timeout
        // ms, e.g. 3 tries at 1000 ms can take over 3 s.
        return ping(host, timeout, pingTimes).toString();
    }

    /** Reachability of host, tried times times, each waiting up to timeout ms; times in ms. */
    private static JSONObject ping(String host, int timeout, int times) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("host", host);
        result.put("sent", times);
        // min and max start at -1 and stay there when no try succeeds, matching avg's -1 for that
        // case.
        int received = 0;
        double sum = 0;
        double min = -1;
        double max = -1;
        try {
            // A failed lookup throws UnknownHostException, an IOException, so the loop never runs
            // and the result carries error with received 0.
            InetAddress address = InetAddress.getByName(host);
            for (int i = 0; i < times; i++) {
                long start = System.nanoTime();
                // Only successful tries count toward received and the timings; an unreachable try
                // adds nothing, not even the time it waited.
                if (address.isReachable(timeout)) {
                    double ms = (System.nanoTime() - start) / 1e6;
                    received++;
                    sum += ms;
                    // The first success sets min directly, since -1 would otherwise win Math.min;
                    // max needs no such test because ms is never negative. Replies of 12 and 8 ms
                    // give min 8 and max 12.
                    min = min < 0 ? ms : Math.min(min, ms);
                    max = Math.max(max, ms);
                }
            }
        } catch (IOException e) {
            // An IOException partway through the loop keeps the counts so far and adds the
            // exception text under error.
            result.put("error", String.valueOf(e));
        }
        result.put("received", received);
        // The fraction lost, e.g. 4 sent and 3 received gives 0.25; zero tries give 0 instead of
        // the NaN that 0/0 would produce.
        result.put("loss", times > 0 ? 1 - (double) received / times : 0);
        result.put("avg", received > 0 ? sum / received : -1);
        result.put("min", min);
        result.put("max", max);
        return new JSONObject(result);
    }

    @Override
    public void pingServerList(List<String> serverList, IPingServerCallback callback) {
        enter("pingServerList", "void", "java.util.List", "com.bytedance.ttgame.module.gameinfo.api.IPingServerCallback");
        pingAll(serverList, callback, DEFAULT_TIMEOUT);
    }

    @Override
    public void pingServerList(List<String> serverList, IPingServerCallback callback, double timeout) {
        enter("pingServerList", "void", "java.util.List", "com.bytedance.ttgame.module.gameinfo.api.IPingServerCallback", "double");
        pingAll(serverList, callback, timeout);
    }

    /** Pings every host once at the same time; the callback runs on the main thread. */
    private static void pingAll(List<String> hosts, IPingServerCallback callback, double timeout) {
        // The gathering runs on executor 1 and the pings on executor 2, so the call itself does
        // not wait for any host.
        SchedulerService.getInstance().getExecutor(1).execute(() -> {
            List<Future<JSONObject>> pings = new ArrayList<>();
            for (String host : hosts) {
                // Each host gets a single try, its timeout turned from seconds to ms, e.g. 0.5
                // gives 500.
                pings.add(SchedulerService.getInstance().getExecutor(2).submit(() -> ping(host, (int) (timeout * 1000), 1)));
            }
            JSONArray result = new JSONArray();
            // Futures are awaited in submission order, so entry i of the result always belongs to
            // host i, whichever ping finishes first.
            for (Future<JSONObject> ping : pings) {
                try {
                    result.put(ping.get());
                } catch (Exception e) {
                    // A ping that threw or was interrupted still fills its slot, with an empty
                    // object, so the order stays aligned.
                    result.put(new JSONObject());
                }
            }
            // The whole array is delivered at once, after the slowest host, on the main thread.
            GsdkServer.MAIN.post(() -> callback.onResult(result.toString()));
        });
    }
}
