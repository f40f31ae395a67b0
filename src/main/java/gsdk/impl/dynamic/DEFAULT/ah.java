package gsdk.impl.dynamic.DEFAULT;

import android.app.Activity;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;

import java.lang.ref.WeakReference;

/** The activity on top, for what the modules do without one given. */
public class ah {

    private static final ah INSTANCE = new ah();

    public static ah a() {
        return INSTANCE;
    }

    public Activity b() {
        ILifecycleService lifecycle = ModuleManager.INSTANCE.getService(ILifecycleService.class);
        WeakReference<Activity> top = lifecycle == null ? null : lifecycle.getTopActivity();
        return top == null ? null : top.get();
    }
}
