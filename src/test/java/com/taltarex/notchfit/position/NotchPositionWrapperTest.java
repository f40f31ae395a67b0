/*
 * Checks how NotchPositionWrapper turns orientation readings and display rotation into notch
 * positions for its listener. The tests call the wrapper's orientationListener by hand, each time
 * after setting the shadow display's rotation, as a turning device would change both.
 */
package com.taltarex.notchfit.position;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Surface;

import com.taltarex.notchfit.args.NotchPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotchPositionWrapperTest {

    @Test
    public void reportsThePositionOnStartAndOnEachQuarterTurn() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<NotchPosition> positions = new ArrayList<>();
        NotchPositionWrapper wrapper = new NotchPositionWrapper();
        // Starting reports the current position at once, which is TOP in portrait, the first
        // expected entry.
        wrapper.startListening(activity, positions::add);

        // Turned counter-clockwise: the sensor reads about 270 and the display rotates by 90.
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        // A reading of 268 with the display at ROTATION_90 must yield LEFT.
        wrapper.orientationListener.onOrientationChanged(268);
        // Turned clockwise: the notch moves to the right.
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_270);
        wrapper.orientationListener.onOrientationChanged(92);
        // Upside down has no position to report.
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_180);
        // At ROTATION_180 nothing is added, so the list ends with RIGHT.
        wrapper.orientationListener.onOrientationChanged(180);
        wrapper.stopListening();

        assertEquals(List.of(NotchPosition.TOP, NotchPosition.LEFT, NotchPosition.RIGHT), positions);
    }

    @Test
    public void startedInLandscapeTheSideFollowsTheDisplayAlsoAfterARestart() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The rotation is set before the start, so the wrapper begins in landscape.
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        List<NotchPosition> positions = new ArrayList<>();
        NotchPositionWrapper wrapper = new NotchPositionWrapper();
        wrapper.startListening(activity, positions::add);
        wrapper.orientationListener.onOrientationChanged(268);
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_270);
        wrapper.orientationListener.onOrientationChanged(92);
        assertEquals(NotchPosition.RIGHT, positions.get(positions.size() - 1));

        wrapper.stopListening();
        positions.clear();
        // A new start reports the side the display has now, RIGHT. The list was cleared first, so
        // only that report is checked.
        wrapper.startListening(activity, positions::add);
        assertEquals(List.of(NotchPosition.RIGHT), positions);
    }
}
