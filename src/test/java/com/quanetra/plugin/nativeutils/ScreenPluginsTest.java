/*
 * Checks the spinner dialog and the notch-fit helpers on the 1080 by 1920 pixel screen set by the
 * class qualifiers. OSpinnerDialog is driven through static calls that keep one instance, which
 * the tests read back with getInstance. AndroidNotchFit answers sizes as strings and reports the
 * status bar height through callbacks that have run once the main looper is idled.
 */
package com.quanetra.plugin.nativeutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.WindowManager;

import com.taltarex.notchfit.utils.SizeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ScreenPluginsTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void spinnerShowsWithItsTextAndHides() {
        OSpinnerDialog.setSpinnerVisble(activity, true);
        OSpinnerDialog.setSpinnerText(activity, "Loading");
        // getInstance returns the dialog the static calls created, so its state can be checked
        // directly.
        OSpinnerDialog dialog = OSpinnerDialog.getInstance();
        assertTrue(dialog.isShowing());
        assertEquals("Loading", dialog.tipText.getText().toString());
        OSpinnerDialog.setSpinnerVisble(activity, false);
        assertFalse(dialog.isShowing());
        // Hiding the dialog also clears its tip text.
        assertEquals("", dialog.tipText.getText().toString());
    }

    @Test
    public void spinnerIsOneDialogPerActivity() {
        OSpinnerDialog.setSpinnerVisble(activity, true);
        OSpinnerDialog first = OSpinnerDialog.getInstance();
        // A second show for the same activity must reuse the dialog, so a single hide closes the
        // first one.
        OSpinnerDialog.setSpinnerVisble(activity, true);
        OSpinnerDialog.setSpinnerVisble(activity, false);
        assertFalse(first.isShowing());

        // Once the owner has finished, a show for a new activity must give a dialog owned by that
        // activity.
        activity.finish();
        Activity next = Robolectric.setupActivity(Activity.class);
        OSpinnerDialog.setSpinnerVisble(next, true);
        assertSame(next, OSpinnerDialog.getInstance().getOwnerActivity());
        assertTrue(OSpinnerDialog.getInstance().isShowing());
    }

    @Test
    public void screenAndNavigationBarSizes() {
        assertEquals("1920", AndroidNotchFit.getRealScreenHeight(activity));
        assertEquals("1080", AndroidNotchFit.getRealScreenWidth(activity));
        // The plain screen height is only checked to be at most the real 1920.
        assertTrue(Integer.parseInt(AndroidNotchFit.getScreenHeight(activity)) <= 1920);
        assertNotEquals("0", AndroidNotchFit.getNavigationBarHeight(activity));
        assertEquals("0", AndroidNotchFit.huaweiNavigationEnabled(activity));
    }

    @Test
    public void notchFitReportsTheStatusBarWithoutANotch() {
        List<Integer> heights = new ArrayList<>();
        AndroidNotchFit.notchFitFullScreen(activity, heights::add);
        AndroidNotchFit.notchFitTranslucent(activity, heights::add);
        // The callbacks have run only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        int statusBar = SizeUtils.getStatusBarHeight(activity);
        assertTrue(statusBar > 0);
        assertEquals(List.of(statusBar, statusBar), heights);
        // Both fits leave their flags on the window: full screen and translucent status.
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
    }
}
