// Backend stand-in endpoint of the SDK server's cloud config: the config stored for each channel (by
// store(), as the operators would), answered to /gsdk/cloud/config for the request's channel_id; a
// channel with none stored is refused.
package com.bytedance.ttgame.backend;

import com.bytedance.ttgame.backend.Backend.Reply;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CloudEndpoints implements Backend.Endpoints {

    public static final int NO_CONFIG = -105040;

    private static final Map<String, JSONObject> CONFIGS = new ConcurrentHashMap<>();

    /** The channel's config from now on (field names of the SDK's RequestCloudData); null removes it. */
    public static void store(String channelId, JSONObject config) {
        if (config == null) CONFIGS.remove(channelId);
        else CONFIGS.put(channelId, config);
    }

    @Override
    public void register(Backend backend) {
        backend.on("/gsdk/cloud/config", r -> {
            String channel = String.valueOf(r.param("channel_id"));
            JSONObject config = CONFIGS.get(channel);
            return Reply.json(config == null ? new JSONObject().put("code", NO_CONFIG).put("message", "no cloud config for " + channel)
                    : new JSONObject().put("code", 0).put("message", "success").put("data", config));
        });
    }
}
