/*
 * Wraps the RN engine's window calls for module windows. Close, show and hide pass the window name
 * and forward the engine's boolean answer to the caller. getOpenWindows keeps only the windows
 * opened under the "dynamic" app id, and wraps each to report its module name and whether it
 * shows.
 */
package gsdk.impl.dynamic.DEFAULT;

import android.app.Activity;
import android.net.Uri;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.dynamic.api.IDynamicWindow;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;
import com.bytedance.ttgame.module.rn.api.model.RNWindow;

import java.util.ArrayList;
import java.util.List;

/** The dynamic modules' windows (RN windows of the "dynamic" app, named by module). */
public class DynamicWindows {

    /** The answer to a window operation. */
    public interface OperationCallback {
        void onResult(boolean success);
    }

    private static IRNEngineService rn() {
        return ModuleManager.INSTANCE.getService(IRNEngineService.class);
    }

    /** Closes. */
    public static void close(Activity activity, String name, OperationCallback answer) {
        rn().closeRNWindow(activity, name, answer::onResult);
    }

    /** Shows. */
    public static void show(Activity activity, String name, OperationCallback answer) {
        rn().showRNWindow(activity, name, answer::onResult);
    }

    /** Hides. */
    public static void hide(Activity activity, String name, OperationCallback answer) {
        rn().hideRNWindow(activity, name, answer::onResult);
    }

    public static void sendEvent(String name, String event, String body) {
        // Events go with the current top activity, which is null when none is known.
        rn().sendEventToRN(TopActivityProvider.getInstance().getTopActivity(), name, event, body);
    }

    public static List<IDynamicWindow> getOpenWindows() {
        List<IDynamicWindow> windows = new ArrayList<>();
        for (RNWindow window : rn().getOpenWindowList()) {
            if (DynamicPageOpener.APP_ID.equals(window.inGameId)) windows.add(new Window(window));
        }
        return windows;
    }

    private static final class Window implements IDynamicWindow {
        private final RNWindow window;

        Window(RNWindow window) {
            this.window = window;
        }

        @Override
        public String getModuleName() {
            // The module name comes from the window URL's query, rctModuleName first and rctModule
            // as fallback, and is null when neither is present; for example, a URL ending
            // "?rctModule=shop" gives "shop".
            Uri url = Uri.parse(window.url);
            String name = url.getQueryParameter("rctModuleName");
            return name != null ? name : url.getQueryParameter("rctModule");
        }

        @Override
        public boolean isShowing() {
            return window.isShowing;
        }
    }
}
