/*
 * Tests QR scanning through the IQRCodeService component after GameStart has started the app.
 * QRCodeView.showToCamera supplies the grayscale frame the scanner reads, and setUp clears it.
 * scan() starts a scan, then builds the RequestPermissionActivity from the intent it started,
 * unless the callback has already answered. answer holds either the decoded text or an error code,
 * and await blocks until one arrives.
 */
package com.bytedance.ttgame.module.qrcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.qrcode.api.IQRCodeService;
import com.bytedance.ttgame.module.qrcode.api.IScanResultCallback;
import com.bytedance.ttgame.rocketapi.Rocket;
import com.bytedance.ttgame.testing.GameStart;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ss.android.lark.fastqrcode.widget.QRCodeView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class QRCodeServiceTest {

    @Rule
    public final GameStart start = new GameStart();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds a String on success or an Integer error code; null means no answer yet, so tests set
     * it back to null between scans.
     */
    private final AtomicReference<Object> answer = new AtomicReference<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears any frame left by an earlier test.
        QRCodeView.showToCamera(null, 0, 0);
    }

    /** Scans as the game does; answers the permission activity it started. */
    private RequestPermissionActivity scan() {
        Rocket.getInstance().getComponent(IQRCodeService.class).scanQRCode(activity, new IScanResultCallback() {
            public void onSuccess(String result) { answer.set(result); }
            public void onFailed(GSDKError error) { answer.set(error.getCode()); }
        });
        // Failures that answer at once start no activity, so scan returns null instead of building
        // one.
        return answer.get() != null ? null
                : Robolectric.buildActivity(RequestPermissionActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    private Object await() {
        GameStart.await(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void aQrImageDecodesToItsText() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        BitMatrix code = new QRCodeWriter().encode("https://example.org/login?t=42", BarcodeFormat.QR_CODE, 240, 240);
        // One luminance byte per pixel, row-major, with dark modules 0 and light ones 255; pixel
        // (3, 1) sits at index 1·240 + 3 = 243.
        byte[] picture = new byte[240 * 240];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) picture[y * 240 + x] = (byte) (code.get(x, y) ? 0 : 255);
        }
        QRCodeView.showToCamera(picture, 240, 240);
        RequestPermissionActivity scanning = scan();
        assertEquals("https://example.org/login?t=42", await());
        // After decoding, the scan dialog is closed and the permission activity finishes.
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
        assertEquals(true, scanning.isFinishing());
    }

    @Test
    public void refusedCameraOrClosedScanFails() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        RequestPermissionActivity asking = scan();
        // The denial goes back through the activity's own onRequestPermissionsResult and ends in
        // -340002.
        asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(-340002, await());
        answer.set(null);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        scan();
        // Leaving through the dialog's back button ends in -340004.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_back).performClick();
        assertEquals(-340004, await());
    }

    @Test
    public void unsupportedAbiOrNoNetworkFailsAtOnce() throws Exception {
        String[] abis = Build.SUPPORTED_ABIS;
        // With only x86_64 supported, the scan fails at once with -340003. The field is restored
        // before the assertion, so a failure cannot leak into other tests.
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[]{"x86_64"});
        scan();
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", abis);
        assertEquals(-340003, answer.getAndSet(null));
        // With no active network, the scan fails at once with -340001.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        scan();
        assertEquals(-340001, answer.get());
    }
}
