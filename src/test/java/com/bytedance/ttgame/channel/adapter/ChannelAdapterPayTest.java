package com.bytedance.ttgame.channel.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bytedance.ttgame.testing.GameStart;
import com.qooapp.opensdk.QooAppStore;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The QooApp adapter's update prompt: after init it opens the game's QooApp page when QooApp has a newer version. */
@RunWith(RobolectricTestRunner.class)
public class ChannelAdapterPayTest {

    @Rule
    public final GameStart start = new GameStart();

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        QooAppStore.publish(0);
    }

    /** What the app opened once its first activity started the QooApp SDK, with the installed version plus newer published on QooApp. */
    private Intent openedAfterInit(long newer) throws Exception {
        QooAppStore.publish(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).getLongVersionCode() + newer);
        Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void newerVersionOpensTheGamesQooAppPage() throws Exception {
        assertEquals("qooapp://app/" + app.getPackageName(), openedAfterInit(1).getDataString());
    }

    @Test
    public void sameVersionOpensNothing() throws Exception {
        assertNull(openedAfterInit(0));
    }
}
