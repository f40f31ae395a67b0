/*
 * Starts ProtocolPanelActivity with the bundle's extras. It uses the given activity, or the app
 * context when the activity is null.
 */
package gsdk.impl.compliance.protocol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;

/** Opens the protocol panel with the bundle's agreements. */
public final class ProtocolPanelLauncher {

    public static final ProtocolPanelLauncher INSTANCE = new ProtocolPanelLauncher();

    private ProtocolPanelLauncher() {
    }

    public void open(Activity activity, Bundle bundle) {
        Context context = activity != null ? activity : ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext();
        Intent intent = new Intent(context, ProtocolPanelActivity.class).putExtras(bundle);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
