/*
 * Runs the app's launcher activity under Robolectric and prints its log, its view tree and the SDK
 * init outcome to standard output. The launcher is taken from the package manager's launch intent,
 * so whichever activity the manifest names is the one started. Init then runs against a Backend
 * that initSdk starts and stops.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.ttgame.backend.Backend;
import com.bytedance.ttgame.rocketapi.Rocket;
import com.bytedance.ttgame.rocketapi.callback.InitResult;
import com.bytedance.ttgame.testing.GameStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts the program under Robolectric, its host here: the launcher activity that the manifest
 * names, as a device would. Prints what the app reports (its log) and what it shows.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Sends Robolectric's log to standard output so that what the app logs during start
        // appears between the prints.
        ShadowLog.stream = System.out;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("== starting " + launch.getComponent().getClassName());
        // The class name comes from the manifest at run time, so it is loaded by name and checked
        // to be an Activity.
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView(), "  ");
        System.out.println("== SDK init: " + initSdk(activity));
    }

    /** Inits the SDK as the game does, against the backend stand-in; answers what init reported. */
    private static String initSdk(Activity activity) throws Exception {
        // The backend lives only for this init. The finally block stops it whether init answers,
        // fails or throws.
        Backend backend = Backend.start();
        try {
            Map<String, Object> config = new HashMap<>();
            config.put("sdk_host", backend.url() + "/");
            Rocket.getInstance().setSDKConfig(config);
            // GameStart.init idles the main looper for up to 10 s, so null here means no answer
            // arrived in that time.
            Object result = GameStart.init(callback -> Rocket.getInstance().init(activity.getApplication(), callback));
            // The result is an InitResult, a failure, or null, printed as the device id, "failed",
            // or "no answer".
            return result instanceof InitResult ? "device id " + ((InitResult) result).did : result == null ? "no answer" : "failed " + result;
        } finally {
            backend.stop();
        }
    }

    private static void print(View view, String indent) {
        // TextViews print their text in quotes after the class name; other views print the class
        // name only.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level down adds two spaces, so the output shows the nesting of the view
                // tree.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
