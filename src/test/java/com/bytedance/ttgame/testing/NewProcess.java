package com.bytedance.ttgame.testing;

import com.appsflyer.AppsFlyerLib;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.luffy.Luffy;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.unity3d.player.GameApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

/**
 * The game's Application as each test's new process starts it: Robolectric keeps statics between
 * tests, so what a new process wouldn't have is dropped first; then the app attaches the SDK, once.
 */
public class NewProcess extends GameApplication {

    /** The JVM's own handler of uncaught exceptions, before any start's crash capture. */
    private static final Thread.UncaughtExceptionHandler NO_CAPTURE = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void onCreate() {
        try {
            // The services handed out before go with the settings listeners they left in the cache
            // (else each start adds its own to the last ones').
            for (String name : new String[]{"services", "missing"}) {
                Field field = ModuleManager.class.getDeclaredField(name);
                field.setAccessible(true);
                ((Collection<?>) (field.get(null) instanceof Map ? ((Map<?, ?>) field.get(null)).values() : field.get(null))).clear();
            }
            Field listeners = Luffy.class.getDeclaredField("listeners");
            listeners.setAccessible(true);
            ((Map<?, ?>) listeners.get(Luffy.getInstance())).clear();
            // Its boot has fired no trigger yet (else tasks added at attach would run at once, before config and init).
            Field fired = BootManager.class.getDeclaredField("fired");
            fired.setAccessible(true);
            fired.set(BootManager.getInstance(), 0);
            Field tasks = BootManager.class.getDeclaredField("tasks");
            tasks.setAccessible(true);
            ((Collection<?>) tasks.get(BootManager.getInstance())).clear();
            // A new process has had no tap yet (Robolectric's clock starts anew each test) and begins logged out.
            reset("com.bytedance.ttgame.sdk.module.utils.AntiShakeUtil", "lastClick", 0L);
            reset("com.bytedance.ttgame.channel.account.LatestLoginInfoManager", "user", null);
            reset("com.bytedance.ttgame.channel.account.LatestLoginInfoManager", "latestUserInfo", null);
            // Nor has it an earlier start's crash capture, nor its AppsFlyer (which takes its first init only).
            Thread.setDefaultUncaughtExceptionHandler(NO_CAPTURE);
            Class<?> appsFlyer = AppsFlyerLib.getInstance().getClass();
            for (Field field : appsFlyer.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == appsFlyer) {
                    field.setAccessible(true);
                    field.set(null, appsFlyer.getConstructor().newInstance());
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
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
}
