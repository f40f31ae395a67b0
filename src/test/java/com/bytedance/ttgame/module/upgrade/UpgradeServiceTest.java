/*
 * Robolectric tests of the upgrade check against the test backend: setUp clears published
 * upgrades, sets the installed version to 1.0 with code 1, makes the store link resolvable and
 * records each callback outcome in heard. publish puts one upgrade record on the backend, and
 * await polls a supplier while running the main looper until it gives a value or time runs out;
 * shownDialog and message read the SDK's own dialog through it. tearDown cancels any check still
 * running so it cannot call back into a later test.
 */
package com.bytedance.ttgame.module.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.ttgame.backend.Backend;
import com.bytedance.ttgame.backend.UpgradeEndpoints;
import com.bytedance.ttgame.module.upgrade.api.IUpgradeCallBack;
import com.bytedance.ttgame.module.upgrade.api.IUpgradeService;
import com.bytedance.ttgame.rocketapi.Rocket;
import com.bytedance.ttgame.testing.GameStart;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class UpgradeServiceTest {

    /**
     * STORE is published as the main url and WEB as the backup url.
     */
    private static final String STORE = "market://details?id=com.unity3d.player";
    private static final String WEB = "https://example.org/game.apk";

    @Rule
    public final GameStart start = new GameStart();
    private Activity activity;
    private IUpgradeService service;
    /**
     * Last outcome: latest, cancel, or error with its code; null until a callback fires.
     */
    private final AtomicReference<String> heard = new AtomicReference<>();

    @Before
    public void setUp() {
        UpgradeEndpoints.clear();
        Application app = RuntimeEnvironment.getApplication();
        // The package info is edited in place, so the service reads version 1.0 and code 1 to
        // compare with the published version code.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "1.0";
        info.versionCode = 1;
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE));
        // An empty ResolveInfo for the store intent gives the market link an activity to resolve
        // to.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, new ResolveInfo());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        service = Rocket.getInstance().getComponent(IUpgradeService.class);
        service.setUpgradeCallBack(new IUpgradeCallBack() {
            public void onLatest() { heard.set("latest"); }
            public void onCancel() { heard.set("cancel"); }
            public void onError(int code, String message) { heard.set("error " + code); }
        });
    }

    @After
    public void tearDown() {
        service.cancelUpgrade();
    }

    private static void publish(int code, String name) throws Exception {
        UpgradeEndpoints.publish(new JSONObject().put("aid", "1").put("version_code", code).put("version_name", name)
                .put("url", STORE).put("backup_url", WEB).put("text", "Version " + name + " is out"));
    }

    private static <T> T await(Supplier<T> what, long ms) throws InterruptedException {
        T found = null;
        // Each pass runs queued main-thread work, tests the supplier, then sleeps 10 ms; null is
        // returned if the deadline passes first.
        for (long end = System.currentTimeMillis() + ms; found == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            found = what.get();
            Thread.sleep(10);
        }
        return found;
    }

    private static Dialog shownDialog() throws InterruptedException {
        return await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Only a dialog still showing counts, so a dismissed one keeps the wait going.
            return d != null && d.isShowing() ? d : null;
        }, 10000);
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.gsdk_upgrade_message)).getText().toString();
    }

    @Test
    public void noNewerVersionIsTheLatest() throws Exception {
        // Published code 1 equals the installed code 1, so both APIs report latest and no dialog
        // appears.
        publish(1, "1.0");
        service.tryForceUpgrade(activity);
        assertEquals("latest", await(heard::get, 10000));
        // The first API sends the version name as a query parameter to forceupdate/valid; the V2
        // API sends version_code in a JSON body to update_platform/valid.
        assertEquals("1.0", start.backend.requests("/gsdk/gsdk/forceupdate/valid").get(0).param("version"));
        heard.set(null);
        service.startForceUpgradeV2(activity);
        assertEquals("latest", await(heard::get, 10000));
        assertEquals("1", start.backend.requests("/gsdk/gsdk/update_platform/valid").get(0).json().optString("version_code"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tryForceUpgradeOffersTheUpdateAndOpensTheStore() throws Exception {
        publish(2, "2.0");
        service.tryForceUpgrade(activity);
        Dialog dialog = shownDialog();
        // This API shows the published text as it stands, while the V2 APIs build their own
        // message from the version name.
        assertEquals("Version 2.0 is out", message(dialog));
        dialog.findViewById(R.id.gsdk_upgrade_confirm).performClick();
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        // Confirming opens the store url and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void startForceUpgradeV2CantBeDismissed() throws Exception {
        publish(2, "2.0");
        service.startForceUpgradeV2(activity);
        Dialog dialog = shownDialog();
        assertEquals("Version 2.0 is available. Update now?", message(dialog));
        // Forced upgrade: the cancel button is hidden, back press is ignored, and the dialog stays
        // up even after the store has been opened.
        assertEquals(View.GONE, dialog.findViewById(R.id.gsdk_upgrade_cancel).getVisibility());
        dialog.onBackPressed();
        dialog.findViewById(R.id.gsdk_upgrade_confirm).performClick();
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void theGamesDialogOffersAndThePlayerGoesOn() throws Exception {
        publish(3, "3.0");
        AtomicReference<Runnable> cancel = new AtomicReference<>();
        // A custom dialog replaces the built-in one: the service passes the activity, message,
        // force flag and the confirm and cancel actions, and shows no dialog of its own.
        service.setCustomDialog((a, message, force, confirm, onCancel) -> {
            assertFalse(force);
            assertEquals("Version 3.0 is available. Update now?", message);
            cancel.set(onCancel);
        });
        service.tryForceUpgradeV2(activity);
        // Running the cancel action the service passed reports onCancel.
        await(cancel::get, 10000).run();
        assertEquals("cancel", heard.get());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancelUpgradeDropsTheCheck() throws Exception {
        publish(2, "2.0");
        // The 300 ms delay on the answer lets cancelUpgrade act before the check returns; then no
        // dialog and no callback follow within 1.5 s.
        UpgradeEndpoints.delay(300);
        service.startForceUpgrade(activity);
        service.cancelUpgrade();
        assertNull(await(ShadowDialog::getLatestDialog, 1500));
        assertNull(heard.get());
    }

    @Test
    public void aFailureOtherThanATimeoutEndsInTheErrorAtOnce() throws Exception {
        // With the backend down the request fails at once and onError gives -1; the field is given
        // a fresh backend afterwards.
        start.backend.stop();
        service.tryForceUpgradeV2(activity);
        assertEquals("error -1", await(heard::get, 10000));
        start.backend = Backend.start();
    }

    @Test
    public void timeoutsAreRetriedFiveTimesThenTheError() throws Exception {
        // Each answer comes 5.5 s late and times out, so one request plus five retries makes six
        // requests before onError gives -1.
        UpgradeEndpoints.delay(5500);
        service.tryForceUpgradeV2(activity);
        assertEquals("error -1", await(heard::get, 60000));
        assertEquals(6, start.backend.requests("/gsdk/gsdk/update_platform/valid").size());
    }

    @Test
    public void anInstalledHykbBlocksTheStoreLink() throws Exception {
        // Installing the package com.xmcy.hykb makes isHykbUpdateInstalled true, and then
        // confirming the upgrade dialog starts no activity.
        assertFalse(service.isHykbUpdateInstalled(activity));
        PackageInfo hykb = new PackageInfo();
        hykb.packageName = "com.xmcy.hykb";
        shadowOf(activity.getPackageManager()).installPackage(hykb);
        assertTrue(service.isHykbUpdateInstalled(activity));
        publish(2, "2.0");
        service.tryForceUpgrade(activity);
        shownDialog().findViewById(R.id.gsdk_upgrade_confirm).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
