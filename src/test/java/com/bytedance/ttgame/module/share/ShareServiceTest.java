/*
 * Robolectric tests of the share service: each test builds a share model whose event callback
 * stores the resulting GSDKError in the shared result field, calls the service, then reads the
 * intents the activity started through Robolectric shadows. The sheet helper unwraps the
 * ACTION_SEND intent from the chooser the service starts. Success is code 0, and failures come
 * back as negative codes in the -410000 range through the same callback. Before each test
 * FileProvider's static path cache is cleared by reflection so each test resolves its file roots
 * afresh.
 */
package com.bytedance.ttgame.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.share.api.ISystemShareService;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.rocketapi.Rocket;
import com.bytedance.ttgame.sdk.module.bridge.IResultCallback;
import com.bytedance.ttgame.testing.GameStart;
import com.facebook.share.widget.ShareDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ShareServiceTest {

    @Rule
    public final GameStart start = new GameStart();
    private IShareService service;
    private Activity activity;
    /**
     * Holds the error from the last finished share; it stays null while a share is still waiting
     * for a result.
     */
    private final AtomicReference<GSDKError> result = new AtomicReference<>();

    @Before
    public void startTheGame() throws Exception {
        service = Rocket.getInstance().getComponent(IShareService.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // FileProvider keeps each authority's folders for the process; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache field is private and static, so it is made accessible and read with a null
        // instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private TTShareModel model(TTShareItemType type) {
        TTShareModel model = new TTShareModel();
        model.shareType = type;
        model.title = "Dragons";
        model.text = "Come and play";
        // The callback ignores the channel and keeps only the error.
        model.eventCallback = (channel, error) -> result.set(error);
        return model;
    }

    /** The share sheet's ACTION_SEND intent, from the chooser the activity started. */
    private Intent sheet() {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call reads the
        // next started activity.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void systemShareOfTextAndImageOpensTheShareSheet() throws Exception {
        TTShareModel text = model(TTShareItemType.SYSTEM);
        text.targetUrl = "https://game.example/invite";
        service.share(activity, text);
        Intent send = sheet();
        assertEquals("text/plain", send.getType());
        // For text shares the target url is added after the text, separated by one space.
        assertEquals("Come and play https://game.example/invite", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(0, result.get().getCode());

        File image = new File(activity.getFilesDir(), "shot.png");
        // Three bytes make the copy checkable by length below.
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        TTShareModel picture = model(TTShareItemType.SYSTEM);
        picture.imagePath = image.getPath();
        service.share(activity, picture);
        Uri uri = sheet().getParcelableExtra(Intent.EXTRA_STREAM);
        // An image in the app's files is copied into the gsdk_share folder of the cache dir and
        // shared as a content uri under this FileProvider authority.
        assertEquals("com.unity3d.player.gsdk.share", uri.getAuthority());
        assertEquals("/gsdk_share/shot.png", uri.getPath());
        assertEquals(3, new File(activity.getCacheDir(), "gsdk_share/shot.png").length());
    }

    @Test
    public void anImageOutsideTheAppWaitsForThePermissionResult() throws Exception {
        // External storage lies outside the app's own folders, so reading the image needs a media
        // permission first.
        File image = new File(Environment.getExternalStorageDirectory(), "shot.png");
        image.getParentFile().mkdirs();
        Files.write(image.toPath(), new byte[]{1});
        TTShareModel model = model(TTShareItemType.SYSTEM);
        model.imagePath = image.getPath();

        service.share(activity, model);
        // The share is held: the activity starts the permission request instead of the chooser.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        int request = shadowOf(activity).getLastRequestedPermission().requestCode;
        String[] asked = {Manifest.permission.READ_MEDIA_IMAGES};
        // Passing the granted result with the same request code back to the service resumes the
        // held share.
        service.onRequestPermissionsResult(activity, request, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(sheet().hasExtra(Intent.EXTRA_STREAM));

        service.share(activity, model);
        request = shadowOf(activity).getLastRequestedPermission().requestCode;
        // A denial ends the held share with -410003 through the event callback.
        service.onRequestPermissionsResult(activity, request, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(-410003, result.get().getCode());
    }

    @Test
    public void aChannelNotImportedEndsIn410014() {
        // The TWITTER channel is not available in this build, so the share fails with -410014
        // before any activity is started.
        service.share(activity, model(TTShareItemType.TWITTER));
        assertEquals(-410014, result.get().getCode());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void facebookShareResultComesBackThroughTheActivityResult() {
        TTShareModel model = model(TTShareItemType.FACEBOOK);
        model.targetUrl = "https://game.example/invite";
        service.share(activity, model);
        // Without an activity in the Facebook package to take the share, it fails at once with
        // this message.
        assertEquals("Facebook app not installed", result.get().getMessage());

        ResolveInfo facebook = new ResolveInfo();
        facebook.activityInfo = new ActivityInfo();
        facebook.activityInfo.packageName = ShareDialog.FACEBOOK_APP;
        facebook.activityInfo.name = "ShareActivity";
        // An activity resolving ACTION_SEND text/plain in the Facebook package makes the app count
        // as installed.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setPackage(ShareDialog.FACEBOOK_APP).setType("text/plain"), facebook);
        result.set(null);
        service.share(activity, model);
        // The share is started for a result, and the callback stays silent until that result is
        // handed back.
        Intent sent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("https://game.example/invite", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(result.get());
        // RESULT_OK with the ShareDialog request code gives code 0; RESULT_CANCELED, even with a
        // null intent, gives -410002.
        service.handleShareResultOnActivityResult(ShareDialog.REQUEST_CODE, Activity.RESULT_OK, new Intent());
        assertEquals(0, result.get().getCode());
        service.handleShareResultOnActivityResult(ShareDialog.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertEquals(-410002, result.get().getCode());
    }

    @Test
    public void thePanelOffersTheChannelsAndSharesToTheChosenOne() {
        TTPanelContent content = new TTPanelContent();
        // The model has no type; the panel fills it from the chosen channel, as the last assertion
        // checks.
        content.shareModel = model(null);
        service.showPanel(activity, content);
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        int system = -1;
        // Panel rows are channel names, so SYSTEM is found by name rather than by a fixed
        // position.
        for (int i = 0; i < panel.getListView().getCount(); i++) {
            if ("SYSTEM".equals(panel.getListView().getItemAtPosition(i))) system = i;
        }
        shadowOf(panel).clickOnItem(system);
        // Runs the work the click left queued on the main thread before the chooser is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Come and play", sheet().getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(TTShareItemType.SYSTEM, content.shareModel.shareType);
    }

    @Test
    public void systemShareByBridgeAnswersTheCall() {
        ISystemShareService system = Rocket.getInstance().getComponent(ISystemShareService.class);
        AtomicReference<Object> answer = new AtomicReference<>();
        IResultCallback callback = new IResultCallback() {
            @Override
            public void onSuccess(Map<String, Object> data) {
                answer.set(data);
            }

            @Override
            public void onFailed(int code, String message) {
                answer.set(code);
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("text", "from the page");
        // The systemShare bridge method shares the text param and answers onSuccess with a map
        // whose message is success.
        system.onBridgeCalled("systemShare", params, callback);
        assertEquals("from the page", sheet().getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("success", ((Map<?, ?>) answer.get()).get("message"));
        // Any other method name is answered with onFailed and -410001.
        system.onBridgeCalled("share", params, callback);
        assertEquals(-410001, answer.get());
    }
}
