package gsdk.impl.main.DEFAULT;

import android.content.Context;

import com.bytedance.ttgame.library.module_manager.GSDKComponent;
import com.bytedance.ttgame.library.module_manager.GSDKSuite;

/** Versions of the SDK components the app carries (its suite). */
public class ComponentInfoManager {

    private final Context context;

    public ComponentInfoManager(Context context) {
        this.context = context;
    }

    /** The component's version, "" for a component the app doesn't carry. */
    public String getVersion(String componentName) {
        GSDKComponent component = GSDKSuite.Companion.of(context).getComponents().get(componentName);
        return component == null ? "" : component.getVersion();
    }
}
