/*
 * Sends the app-log events of the init phase. Each public method names an event and passes
 * alternating keys and values to send, which builds a JSON object from them and hands it to the
 * main internal service. Results are sent as 1 or 0.
 */
package com.bytedance.ttgame.channel;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;

import org.json.JSONException;
import org.json.JSONObject;

/** App-log events of the SDK init: start, failure, pay init and account init. */
class EventUtil {

    static void sendGsdkInitializationStart(int launchCount) {
        send("gsdk_initialization_start", "launch_count", launchCount);
    }

    static void sendGsdkInitializationFail(String code, String msg) {
        send("gsdk_initialization_fail", "error_code", code, "error_msg", msg);
    }

    static void sendGsdkInitPay(boolean success) {
        send("gsdk_init_pay", "result", success ? 1 : 0);
    }

    static void sendGsdkInitAccountStart(String channel) {
        send("gsdk_init_account_start", "channel", channel);
    }

    static void sendGsdkInitAccountEnd(String channel, boolean success) {
        send("gsdk_init_account_end", "channel", channel, "result", success ? 1 : 0);
    }

    /** Sends the event with the given key/value pairs; without the internal service nothing is sent. */
    private static void send(String event, Object... keyValues) {
        IMainInternalService service = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        if (service == null) return;
        JSONObject params = new JSONObject();
        try {
            // Pairs are read two at a time, so keyValues must have an even length with a String at
            // each even index. A JSONException stops adding pairs, but the event still goes out
            // with the pairs already put.
            for (int i = 0; i < keyValues.length; i += 2) params.put((String) keyValues[i], keyValues[i + 1]);
        } catch (JSONException ignored) {
        }
        service.sendLog(event, params);
    }
}
