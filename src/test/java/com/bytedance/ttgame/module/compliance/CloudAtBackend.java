package com.bytedance.ttgame.module.compliance;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bytedance.ttgame.backend.CloudEndpoints;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.cloud.CloudManager;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.rocketapi.IRocketApi;
import com.bytedance.ttgame.testing.GameStart;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

/**
 * The cloud config the compliance services read, as the program gets it: the operators store the
 * channel's config on the backend stand-in, the game's home activity fetches it. Goes outside
 * GameStart: the process's cloud state begins anew before the start.
 */
public final class CloudAtBackend extends ExternalResource {

    public static final String TERMS = "https://game.example/terms";
    public static final String PRIVACY = "https://game.example/privacy";
    private String channel;

    @Override
    protected void before() throws Exception {
        Field instance = CloudManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The channel's config from now on (RequestCloudData's field names), with the addresses above. */
    public void store(JSONObject config) throws Exception {
        channel = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().getChannelOp();
        CloudEndpoints.store(channel, config.put("protocolUrl", TERMS).put("policyUrl", PRIVACY));
    }

    /** Stores the config, and the home activity fetches it. */
    public void publish(JSONObject config, Activity home) throws Exception {
        store(config);
        ModuleManager.INSTANCE.getService(IRocketApi.class).initOnHomeActivity(home);
        ICloudService cloud = ModuleManager.INSTANCE.getService(ICloudService.class);
        GameStart.await(cloud::isRequestSuccess);
        assertTrue(cloud.isRequestSuccess());
    }

    @Override
    protected void after() {
        if (channel != null) CloudEndpoints.store(channel, null);
    }
}
