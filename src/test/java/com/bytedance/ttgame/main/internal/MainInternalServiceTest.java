/*
 * Tests IMainInternalService's permission requests and its debug switch. A request asks the system
 * only for permissions not yet granted, and an answer is matched by request code. The listener
 * gets results in the order asked. The debug switch is turned on and off and read back after
 * SdkCoreData starts again and openDebug runs.
 */
package com.bytedance.ttgame.main.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.library.module_manager.ModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainInternalServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final IMainInternalService main = ModuleManager.INSTANCE.getService(IMainInternalService.class);

    @Test
    public void permissionsLackingAreAskedForAndTheAnswerReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        List<int[]> heard = new ArrayList<>();
        // Every permission asked for is already granted, so the listener hears GRANTED at once
        // with no system request.
        main.requestPermission(activity, new String[]{Manifest.permission.CAMERA}, (permissions, results) -> heard.add(results));
        assertArrayEquals(new int[]{PackageManager.PERMISSION_GRANTED}, heard.get(0));

        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        main.requestPermission(activity, asked, (permissions, results) -> heard.add(results));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only RECORD_AUDIO is missing, so it is the only permission asked of the system.
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        String[] answered = {Manifest.permission.RECORD_AUDIO};
        // An answer with another request code is ignored and the listener stays at one call.
        main.dispatchPermissionResult(activity, request.requestCode + 1, answered, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("another request's answer", 1, heard.size());
        main.dispatchPermissionResult(activity, request.requestCode, answered, new int[]{PackageManager.PERMISSION_DENIED});
        // Results follow the order asked: CAMERA, already granted, then RECORD_AUDIO as answered.
        assertArrayEquals(new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}, heard.get(1));
    }

    @Test
    public void debugSwitchTakesEffectAndHoldsAtTheNextStart() {
        SdkCoreData.getInstance().init(app, new SdkConfig(), null);
        main.setDebug(true);
        // setDebug also switches ModuleManager's debug flag.
        assertTrue(main.isDebug() && ModuleManager.INSTANCE.isDebug());

        SdkCoreData.getInstance().init(app, new SdkConfig(), null);
        // After SdkCoreData starts again, openDebug restores the switch set before. Turning it off
        // holds the same way.
        OpenDebugUtilKt.openDebug(app);
        assertTrue(main.isDebug());
        main.setDebug(false);
        SdkCoreData.getInstance().init(app, new SdkConfig(), null);
        OpenDebugUtilKt.openDebug(app);
        assertFalse(main.isDebug());
    }
}
