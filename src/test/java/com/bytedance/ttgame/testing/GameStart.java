package com.bytedance.ttgame.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.ttgame.backend.Backend;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.rocketapi.Rocket;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * The program's start for a module's tests, as the app starts: the Application attaches the SDK;
 * this gives the config that points the SDK at the backend stand-in and inits it as the game does, through Rocket. Modules are then reached with Rocket.getInstance().getComponent(...).
 */
public final class GameStart extends ExternalResource {

    public Backend backend;
    public InitResult init;
    private final Map<String, Object> config = new HashMap<>();

    public GameStart() {
    }

    /** A start whose SDK config also carries these values. */
    public GameStart(Map<String, Object> config) {
        this.config.putAll(config);
    }

    @Override
    public void before() throws Exception {
        // The Application (NewProcess, as a new process) has attached the SDK; the game gives its config, then inits.
        backend = Backend.start();
        config.put("sdk_host", backend.url() + "/");
        Rocket.getInstance().setSDKConfig(config);
        Object result = init(callback -> Rocket.getInstance().init(RuntimeEnvironment.getApplication(), callback));
        if (!(result instanceof InitResult)) {
            throw new AssertionError("SDK init: " + result);
        }
        init = (InitResult) result;
    }

    /** A new start of the app in this test: a new process's Application attaches the SDK, then config and init. */
    public void restart() throws Exception {
        after();
        RuntimeEnvironment.getApplication().onCreate();
        before();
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
