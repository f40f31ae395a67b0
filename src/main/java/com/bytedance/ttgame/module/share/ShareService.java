/*
 * ShareChannels is the registry joining everything: channel services register a share function per
 * TTShareItemType, and share looks the model's type up there. Each share call first records its
 * activity (weakly) and its model. Later host callbacks read that shared state, so activity
 * results reach the channel of the latest share and web bridge results reach that share's
 * eventCallback. The panel lists every registered channel and re-enters share with the chosen
 * type. The behind and silent paths always answer with the unsupported-channel error, and
 * saveVideo stands apart, copying a file into the gallery.
 */
package com.bytedance.ttgame.module.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.callback.OnScreenshotShareListener;
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.depend.ITTShareDownloadConfig;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.module.share.api.utils.MediaCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.List;

import gsdk.impl.share.DEFAULT.ShareChannels;
import gsdk.impl.share.DEFAULT.ShareModuleKtKt;

/**
 * Shares through the channel the model names (the channels the app carries register at init); a
 * channel not imported answers -410014. Results reach the model's eventCallback.
 */
public class ShareService implements IShareService {

    /**
     * Receives an entry report from every public method through enter.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * Weak, so a finished share does not keep its activity alive; it is empty until the first
     * share, and shareContent falls back to the top activity when it is empty or cleared.
     */
    private WeakReference<Activity> shareActivity = new WeakReference<>(null);
    /** The share under way, whose channel gets the activity results. */
    private volatile TTShareModel currentModel;

    /**
     * Runs the module set-up at construction; sdkInit runs it again, after initShareSdk.
     */
    public ShareService() {
        ShareModuleKtKt.initShareModules();
    }

    /**
     * Reports each API entry with this module's tag, the interface and class names, the method
     * name, its parameter types and its return type.
     */
    private void enter(String method, String[] types, String returnType) {
        moduleApiMonitor.onApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService",
                "com.bytedance.ttgame.module.share.ShareService", method, types, returnType);
    }

    @Override
    public String getDouyinKey() {
        enter("getDouyinKey", new String[]{}, "java.lang.String");
        // The app carries no such share: no key.
        return null;
    }

    /**
     * Always null, so callers must handle having no download config.
     */
    @Override
    public ITTShareDownloadConfig getDownloadConfig() {
        enter("getDownloadConfig", new String[]{}, "com.bytedance.ttgame.module.share.api.depend.ITTShareDownloadConfig");
        return null;
    }

    @Override
    public Activity getShareActivity() {
        enter("getShareActivity", new String[]{}, "android.app.Activity");
        // The activity of the latest share, or null before any share or once that activity has
        // been collected.
        return shareActivity.get();
    }

    /**
     * The host forwards its onActivityResult here; the result goes to the channel of the latest
     * share, and is dropped when no share has run or its model has no type.
     */
    @Override
    public void handleShareResultOnActivityResult(int requestCode, int resultCode, Intent data) {
        enter("handleShareResultOnActivityResult", new String[]{"int", "int", "android.content.Intent"}, "void");
        // Read once into a local so a concurrent share cannot swap the model between the check and
        // the call.
        TTShareModel model = currentModel;
        if (model != null && model.shareType != null) {
            ShareModuleKtKt.handleShareResult(model.shareType, requestCode, resultCode, data);
        }
    }

    @Override
    public boolean isToutiaoChannel() {
        enter("isToutiaoChannel", new String[]{}, "boolean");
        // Compares with the literal first, so a null channel in the SDK config gives false.
        return "toutiao".equals(ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().channel);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        enter("onRequestPermissionsResult", new String[]{"android.app.Activity", "int", "java.lang.String[]", "int[]"}, "void");
        // Answers the requests made through IMainInternalService.requestPermission (image shares).
        ModuleManager.INSTANCE.getService(IMainInternalService.class).dispatchPermissionResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * Runs synchronously on the caller's thread and answers before returning, e.g. the file
     * /x/clip.mp4 becomes a gallery entry named clip.mp4 whose content uri string reaches
     * onSuccess.
     */
    @Override
    public void saveVideo(Context context, String path, MediaCallback callback) {
        enter("saveVideo", new String[]{"android.content.Context", "java.lang.String", "com.bytedance.ttgame.module.share.api.utils.MediaCallback"}, "void");
        File video = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, video.getName());
        // The MIME type is fixed to video/mp4 whatever the file holds.
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // RELATIVE_PATH exists only from Android 10 (Q); there it files the entry under Movies,
        // while older versions leave the folder to the media store.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // A null uri means the media store refused the entry, so nothing has been written yet.
        if (uri == null) {
            callback.onFailed(new GSDKError(ShareChannels.ERROR_FAILED, "cannot save to the gallery"));
            return;
        }
        // Both streams are closed when the block ends, before any callback runs, including on
        // failure.
        try (InputStream in = new FileInputStream(video); OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the file, which ends the loop; each pass writes only
            // the n bytes just read.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (Exception e) {
            // Removes the half-written entry so a failed copy leaves no broken item in the
            // gallery.
            resolver.delete(uri, null, null);
            callback.onFailed(new GSDKError(ShareChannels.ERROR_FAILED, String.valueOf(e.getMessage())));
            return;
        }
        callback.onSuccess(uri.toString());
    }

    @Override
    public void sdkInit(Application application) {
        enter("sdkInit", new String[]{"android.app.Application"}, "void");
        // Order matters here: the SDK is initialised before the module set-up runs again.
        ShareModuleKtKt.initShareSdk(application);
        ShareModuleKtKt.initShareModules();
    }

    @Override
    public void setScreenshotShare(boolean enabled, boolean option, OnScreenshotShareListener listener) {
        enter("setScreenshotShare", new String[]{"boolean", "boolean", "com.bytedance.ttgame.module.share.api.callback.OnScreenshotShareListener"}, "void");
        ShareModuleKtKt.shareScreenshot(enabled, option, listener);
    }

    @Override
    public void setWebShareBridgeResult(int resultCode, Bundle bundle) {
        enter("setWebShareBridgeResult", new String[]{"int", "android.os.Bundle"}, "void");
        // Read once into a local, as in handleShareResultOnActivityResult. Code 0 is success; any
        // other code becomes the error code with the bundle's "message", e.g. 3 with {message:
        // "busy"} gives GSDKError(3, "busy"). With no share or no eventCallback the result is
        // dropped.
        TTShareModel model = currentModel;
        if (model != null && model.eventCallback != null) {
            model.eventCallback.onShareResult(model.shareType, resultCode == 0 ? new GSDKError(0, "success")
                    : new GSDKError(resultCode, bundle == null ? null : bundle.getString("message")));
        }
    }

    @Override
    public void share(Activity activity, TTShareModel model) {
        enter("share", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.share.api.entity.TTShareModel"}, "void");
        // Recorded before dispatch so activity and bridge results arriving while the channel runs
        // find this share; each call replaces the previous one.
        shareActivity = new WeakReference<>(activity);
        currentModel = model;
        // The wrapper lets channels call back unconditionally. It reads model.eventCallback when a
        // result arrives, so a callback set after share still receives it, and results are dropped
        // while it is null.
        TTShareEventCallback callback = (channel, result) -> {
            if (model.eventCallback != null) model.eventCallback.onShareResult(channel, result);
        };
        // An unregistered type gives a null channel.
        ShareChannels.Channel channel = ShareChannels.get(model.shareType);
        if (channel == null) {
            // The error is built from the activity and model, then delivered through the same
            // wrapper as a channel result.
            callback.onShareResult(model.shareType, ShareModuleKtKt.unsupportedChannelError(activity, model));
        } else {
            channel.share(activity, model, callback);
        }
    }

    @Override
    public boolean shareBehindEnable() {
        enter("shareBehindEnable", new String[]{}, "boolean");
        // No channel of the app shares without UI.
        return false;
    }

    /** showPanel: offer the channels on the panel first, else share to the model's channel. */
    @Override
    public void shareContent(TTShareData data, boolean showPanel) {
        enter("shareContent", new String[]{"com.bytedance.ttgame.module.share.api.entity.TTShareData", "boolean"}, "void");
        // Prefers the activity of the latest share while it is alive, else the current top
        // activity, which may itself be null.
        Activity activity = shareActivity.get() != null ? shareActivity.get() : topActivity();
        if (showPanel) {
            // The panel is built around the data's model only; the chosen channel is later written
            // into that same model.
            TTPanelContent content = new TTPanelContent();
            content.shareModel = data.shareModel;
            showPanel(activity, content);
        } else {
            share(activity, data.shareModel);
        }
    }

    @Override
    public void shareContentBehind(Activity activity, TTShareModel model, boolean option) {
        enter("shareContentBehind", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.share.api.entity.TTShareModel", "boolean"}, "void");
        // Every call answers with the unsupported-channel error, matching shareBehindEnable
        // returning false; without an eventCallback nothing happens at all.
        if (model.eventCallback != null) {
            model.eventCallback.onShareResult(model.shareType, ShareModuleKtKt.unsupportedChannelError(activity, model));
        }
    }

    @Override
    public void shareContentSilent(TTShareData data, boolean option) {
        enter("shareContentSilent", new String[]{"com.bytedance.ttgame.module.share.api.entity.TTShareData", "boolean"}, "void");
        // Uses the top activity rather than the latest share's activity.
        shareContentBehind(topActivity(), data.shareModel, option);
    }

    @Override
    public void showPanel(Activity activity, TTPanelContent content) {
        enter("showPanel", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.share.api.panel.TTPanelContent"}, "void");
        TTShareModel model = content.shareModel;
        // A snapshot of the registered channels: the dialog's index "which" maps back into this
        // same list, so channels registered while the dialog is open cannot shift it.
        List<TTShareItemType> channels = ShareChannels.all();
        String[] names = new String[channels.size()];
        for (int i = 0; i < names.length; i++) names[i] = channels.get(i).name();
        new AlertDialog.Builder(activity)
                .setTitle(model.title)
                .setItems(names, (dialog, which) -> {
                    // Writes the chosen type into the caller's model, then shares exactly as a
                    // direct share would, recording activity and model.
                    model.shareType = channels.get(which);
                    share(activity, model);
                })
                .setOnCancelListener(dialog -> {
                    // Back press or a touch outside cancels: the result has a null channel and
                    // ERROR_CANCELLED. Picking an item dismisses the dialog without this callback.
                    if (model.eventCallback != null) {
                        model.eventCallback.onShareResult(null, new GSDKError(ShareChannels.ERROR_CANCELLED, "cancelled"));
                    }
                })
                .show();
    }

    /**
     * The lifecycle service's top activity, or null when it has none or the activity was
     * collected.
     */
    private static Activity topActivity() {
        WeakReference<Activity> top = ModuleManager.INSTANCE.getService(ILifecycleService.class).getTopActivity();
        return top == null ? null : top.get();
    }
}
