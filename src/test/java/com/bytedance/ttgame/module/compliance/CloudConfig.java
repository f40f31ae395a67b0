package com.bytedance.ttgame.module.compliance;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.cloud.api.ICloudServiceCallback;
import com.bytedance.ttgame.sdk.module.account.pojo.ProtocolAddressData;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * The cloud config the compliance services read, for their tests: the cloud module comes with a
 * later issue, so this puts a service answering from {@link #values} where the service map keeps
 * ICloudService, and takes it away after the test.
 */
public final class CloudConfig extends ExternalResource {

    public static final String TERMS = "https://game.example/terms";
    public static final String PRIVACY = "https://game.example/privacy";

    public final Map<String, Object> values = new HashMap<>();
    public boolean requestSuccess = true;
    /** What loadCloudInfo answers (null: no data). */
    public ProtocolAddressData loaded;

    @Override
    protected void before() throws Exception {
        values.put("protocol_url", TERMS);
        values.put("policy_url", PRIVACY);
        ICloudService cloud = (ICloudService) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ICloudService.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "fetchValue":
                            return values.get((String) args[0]);
                        case "userProtocolUrl":
                            return values.get("protocol_url");
                        case "privatePolicyUrl":
                            return values.get("policy_url");
                        case "isRequestSuccess":
                            return requestSuccess;
                        case "loadCloudInfo":
                            if (args != null) ((ICloudServiceCallback<ProtocolAddressData>) args[0]).onSuccess(loaded);
                            return null;
                        default:
                            return method.getReturnType() == boolean.class ? false : null;
                    }
                });
        services().put(ICloudService.class.getName(), cloud);
    }

    @Override
    protected void after() {
        try {
            services().remove(ICloudService.class.getName());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> services() throws Exception {
        Field services = ModuleManager.class.getDeclaredField("services");
        services.setAccessible(true);
        return (Map<String, Object>) services.get(ModuleManager.INSTANCE);
    }
}
