package com.bytedance.ttgame.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.ttgame.backend.Backend;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.luffy.c;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.rocketapi.Rocket;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * The program's start for a module's tests: the Application attaches the SDK; this points the SDK
 * at the backend stand-in and inits it as the game does, through Rocket. Modules are then reached with Rocket.getInstance().getComponent(...).
 */
public final class GameStart extends ExternalResource {

    public Backend backend;
    public InitResult init;
    private final Map<String, Object> config = new HashMap<>();
    private final boolean ownConfig;

    public GameStart() {
        ownConfig = false;
    }

    /** A start whose SDK config also carries these values, given before attach as the game gives them. */
    public GameStart(Map<String, Object> config) {
        this.config.putAll(config);
        ownConfig = true;
    }

    @Override
    public void before() throws Exception {
        // Each test is a new start of the app, but Robolectric keeps statics between tests: the
        // services handed out before are dropped with the settings listeners they left in the cache
        // (else each start adds its own to the last ones'), and the new Application attaches the SDK again.
        for (String name : new String[]{"services", "missing"}) {
            Field field = ModuleManager.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Collection<?>) (field.get(null) instanceof Map ? ((Map<?, ?>) field.get(null)).values() : field.get(null))).clear();
        }
        Field listeners = c.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((Map<?, ?>) listeners.get(c.getInstance())).clear();
        // A new process has had no tap yet (Robolectric's clock starts anew each test) and begins logged out.
        reset("com.bytedance.ttgame.sdk.module.utils.AntiShakeUtil", "lastClick", 0L);
        reset("com.bytedance.ttgame.channel.account.LatestLoginInfoManager", "user", null);
        reset("com.bytedance.ttgame.channel.account.LatestLoginInfoManager", "latestUserInfo", null);
        backend = Backend.start();
        config.put("sdk_host", backend.url() + "/");
        if (ownConfig) {
            Rocket.getInstance().setSDKConfig(config);
        }
        Rocket.getInstance().initAfterAttachBaseContext(RuntimeEnvironment.getApplication());
        Rocket.getInstance().setSDKConfig(config);
        Object result = init(callback -> Rocket.getInstance().init(RuntimeEnvironment.getApplication(), callback));
        if (!(result instanceof InitResult)) {
            throw new AssertionError("SDK init: " + result);
        }
        init = (InitResult) result;
    }

    /** Runs an init (start hands the SDK the callback) until it answers: the InitResult or the GSDKError (null: none in 10 s). */
    public static Object init(Consumer<InitCallback> start) {
        AtomicReference<Object> result = new AtomicReference<>();
        start.accept(new InitCallback() {
            @Override
            public void onSuccess(InitResult initResult) {
                result.set(initResult);
            }

            @Override
            public void onFailed(GSDKError error) {
                result.set(error);
            }
        });
        await(() -> result.get() != null);
        return result.get();
    }

    @Override
    public void after() {
        backend.stop();
    }

    /** Sets a part's static as a new process has it (nothing when the part isn't built). */
    private static void reset(String type, String name, Object value) throws IllegalAccessException, NoSuchFieldException {
        try {
            Field field = Class.forName(type).getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ClassNotFoundException notBuilt) {
        }
    }

    /** Runs the main looper until done holds, for 10 s at most. */
    public static void await(BooleanSupplier done) {
        await(done, 500);
    }

    /** Runs the main looper until done holds, at most tries times 20 ms. */
    public static void await(BooleanSupplier done, int tries) {
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
