/*
 * Reaches the share sheet two ways: as the SYSTEM channel registered in ShareChannels for
 * ShareService, and through onBridgeCalled. The bridge path builds a model from the params and
 * turns the GSDKError answer into an IResultCallback call. Both paths end in share, which sends
 * text at once and sends an image from the app's own folders at once. Any other image is sent only
 * after the read permission is granted. Images are copied into cache/gsdk_share and offered
 * through a FileProvider uri, and send then adds the text and subject and starts the chooser.
 */
package com.bytedance.ttgame.module.share;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.share.api.ISystemShareService;
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.sdk.module.bridge.IResultCallback;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashMap;

import gsdk.impl.share.DEFAULT.ShareChannels;

/**
 * The SYSTEM channel: hands text, or an image with its text, to the Android share sheet. An image
 * outside the app's own folders needs the permission to read images first.
 */
public class SystemShareService implements ISystemShareService {

    /**
     * Receives an entry report from every public method.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    private void enter(String method, String[] types) {
        moduleApiMonitor.onApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.ISystemShareService",
                "com.bytedance.ttgame.module.share.SystemShareService", method, types, "void");
    }

    @Override
    public void initSystemShareModule() {
        enter("initSystemShareModule", new String[]{});
        ShareChannels.register(TTShareItemType.SYSTEM, SystemShareService::share);
    }

    /** method "systemShare", params title, text, url, image_path. */
    @Override
    public void onBridgeCalled(String method, HashMap params, IResultCallback callback) {
        enter("onBridgeCalled", new String[]{"java.lang.String", "java.util.HashMap", "com.bytedance.ttgame.sdk.module.bridge.IResultCallback"});
        // Maps channel answers to the bridge: code 0 gives onSuccess with the one-entry map
        // {"message": message}, and any other code gives onFailed with that code. With no callback
        // the answer is dropped.
        TTShareEventCallback answer = (channel, error) -> {
            if (callback == null) return;
            if (error.getCode() == 0) callback.onSuccess(new HashMap<>(Collections.singletonMap("message", error.getMessage())));
            else callback.onFailed(error.getCode(), error.getMessage());
        };
        WeakReference<Activity> top = ModuleManager.INSTANCE.getService(ILifecycleService.class).getTopActivity();
        Activity activity = top == null ? null : top.get();
        // A missing activity is checked first: method "share" with no activity answers "no
        // activity", and with one it answers "unknown method share".
        if (!"systemShare".equals(method) || activity == null) {
            answer.onShareResult(TTShareItemType.SYSTEM, new GSDKError(ShareChannels.ERROR_FAILED,
                    activity == null ? "no activity" : "unknown method " + method));
            return;
        }
        TTShareModel model = new TTShareModel();
        model.shareType = TTShareItemType.SYSTEM;
        // Absent keys leave the field null; each present value must be a String or the cast
        // throws.
        model.title = (String) params.get("title");
        model.text = (String) params.get("text");
        model.targetUrl = (String) params.get("url");
        model.imagePath = (String) params.get("image_path");
        share(activity, model, answer);
    }

    static void share(Activity activity, TTShareModel model, TTShareEventCallback callback) {
        // No image: a plain text share, with no permission needed.
        if (model.imagePath == null) {
            send(activity, model, new Intent(Intent.ACTION_SEND).setType("text/plain"), callback);
            return;
        }
        File image = new File(model.imagePath);
        if (isOwn(activity, image)) {
            sendImage(activity, model, image, callback);
            return;
        }
        // Android 13 (API 33) split image reading into READ_MEDIA_IMAGES; older versions use
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        // ShareService.onRequestPermissionsResult passes the host's permission results to this
        // same service's dispatchPermissionResult.
        ModuleManager.INSTANCE.getService(IMainInternalService.class).requestPermission(activity, new String[]{permission},
                (permissions, grantResults) -> {
                    // Only one permission is requested, so the first result decides.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        sendImage(activity, model, image, callback);
                    } else {
                        callback.onShareResult(TTShareItemType.SYSTEM, new GSDKError(ShareChannels.ERROR_NO_PERMISSION, "no permission to read the image"));
                    }
                });
    }

    /**
     * True for paths under the app's internal data folder or its external app folder (the parent
     * of the external files dir). The trailing "/" keeps /data/user/0/pkg2/x.png from matching
     * dataDir /data/user/0/pkg.
     */
    private static boolean isOwn(Activity activity, File file) {
        String path = file.getAbsolutePath();
        File external = activity.getExternalFilesDir(null);
        return path.startsWith(activity.getApplicationInfo().dataDir + "/")
                || (external != null && path.startsWith(external.getParentFile().getAbsolutePath() + "/"));
    }

    /** Copies the image where the app's file provider serves it from (cache/gsdk_share). */
    private static void sendImage(Activity activity, TTShareModel model, File image, TTShareEventCallback callback) {
        // The copy is named after the source file, so two images with the same name share one copy
        // and the later one replaces the earlier.
        File copy = new File(activity.getCacheDir(), "gsdk_share/" + image.getName());
        try {
            copy.getParentFile().mkdirs();
            // An image already at the copy's path is used as is.
            if (!copy.equals(image)) Files.copy(image.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            callback.onShareResult(TTShareItemType.SYSTEM, new GSDKError(ShareChannels.ERROR_FAILED, "cannot read the image: " + e.getMessage()));
            return;
        }
        // Needs a FileProvider declared with this authority whose paths cover cache/gsdk_share;
        // otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".gsdk.share", copy);
        // The read grant lets the chosen app open the content uri.
        send(activity, model, new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), callback);
    }

    private static void send(Activity activity, TTShareModel model, Intent send, TTShareEventCallback callback) {
        // Text and url are joined by a space, e.g. text "hi" and url "u" give "hi u". Either one
        // alone is used as is, and with neither no EXTRA_TEXT is added.
        String text = model.targetUrl == null ? model.text : model.text == null ? model.targetUrl : model.text + " " + model.targetUrl;
        if (text != null) send.putExtra(Intent.EXTRA_TEXT, text);
        if (model.title != null) send.putExtra(Intent.EXTRA_SUBJECT, model.title);
        activity.startActivity(Intent.createChooser(send, model.title));
        // Success is reported as soon as the chooser starts; whether the user picks a target is
        // not known here.
        callback.onShareResult(TTShareItemType.SYSTEM, new GSDKError(0, "success"));
    }
}
