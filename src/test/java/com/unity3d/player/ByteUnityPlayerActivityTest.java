/*
 * Checks that the launcher activity builds its engine command line and loads the flow config. The
 * command line is read back from the last "command line: " message in the log, because the test
 * sees it only there.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ByteUnityPlayerActivityTest {

    private static String commandLine() {
        // reduce keeps the last matching message, so the test reads the line its own setup logged.
        // It gives null if there is none.
        return ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("command line: ")).reduce((a, b) -> b).orElse(null);
    }

    @Test
    public void launcherStartsTheGameWithItsArgumentsAndFlowConfig() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest's launcher entry must be this activity.
        assertEquals(ByteUnityPlayerActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(ByteUnityPlayerActivity.class, launch).setup();

        assertEquals("command line: -platform-android-cpucapacity-threshold 800 -platform-android-unitymain-priority -20",
                commandLine());
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("flowconfig.json")) {
            String flow = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(!flow.isEmpty());
            // The asset's text must reach DataManager unchanged.
            assertEquals(flow, DataManager.getInstance().GetFlowJsonString());
        }
    }

    @Test
    public void argumentsFollowAGivenCommandLineWithOneSpace() {
        // A command line given in the unity extra comes first, then one space, then the fixed
        // arguments.
        Intent launch = new Intent().putExtra("unity", "-force-vulkan");
        Robolectric.buildActivity(ByteUnityPlayerActivity.class, launch).setup();
        assertEquals("command line: -force-vulkan -platform-android-cpucapacity-threshold 800 -platform-android-unitymain-priority -20",
                commandLine());
    }
}
