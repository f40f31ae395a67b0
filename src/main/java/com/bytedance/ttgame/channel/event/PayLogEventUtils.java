/*
 * Builds the pay_fail app-log event from the pay info and the failure's fields, and sends it
 * through the main internal service.
 */
package com.bytedance.ttgame.channel.event;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** The pay app-log events. */
public class PayLogEventUtils {

    /** "pay_fail": what was paid for (product, role, server) and the failure's fields (code, message…). */
    public static void payFailed(RocketPayInfo payInfo, JSONObject failure) {
        IMainInternalService main = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        // Without the main service, no event is sent.
        if (main == null) {
            return;
        }
        // Any JSONException while building the params drops the whole event without sending it.
        try {
            JSONObject params = new JSONObject().put("product_id", payInfo.productId).put("role_id", payInfo.roleId)
                    .put("server_id", payInfo.serverId);
            if (failure != null) {
                // Failure fields are copied after the base params, so a failure key named
                // product_id, role_id or server_id overwrites the pay info's value.
                for (Iterator<String> keys = failure.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, failure.get(key));
                }
            }
            main.sendLog("pay_fail", params);
        } catch (JSONException ignored) {
        }
    }
}
