/*
 * Finds the foreground activity through the lifecycle service's weak reference. It gives null when
 * the service, the reference or the activity is gone.
 */
package gsdk.impl.dynamic.DEFAULT;

import android.app.Activity;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;

import java.lang.ref.WeakReference;

/** The activity on top, for what the modules do without one given. */
public class TopActivityProvider {

    private static final TopActivityProvider INSTANCE = new TopActivityProvider();

    public static TopActivityProvider getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        ILifecycleService lifecycle = ModuleManager.INSTANCE.getService(ILifecycleService.class);
        WeakReference<Activity> top = lifecycle == null ? null : lifecycle.getTopActivity();
        // The weak reference may already be cleared once the activity was collected, so get() can
        // return null.
        return top == null ? null : top.get();
    }
}
