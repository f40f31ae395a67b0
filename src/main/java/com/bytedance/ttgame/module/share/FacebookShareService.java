/*
 * Registers share as the FACEBOOK channel in ShareChannels, the registry that ShareService.share
 * dispatches through. A share opens a Facebook ShareDialog bound to the given activity and
 * registered on the service's single CallbackManager. The dialog's outcome comes back only as an
 * activity result, which the host must forward to handleShareResult. From there the
 * CallbackManager calls the registered FacebookCallback, which maps the outcome to a GSDKError for
 * the caller's callback.
 */
package com.bytedance.ttgame.module.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import gsdk.impl.share.DEFAULT.ShareChannels;

/** The FACEBOOK channel: shares the model's link (with its text as the quote) through Facebook. */
public class FacebookShareService implements IFacebookShareService {

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * One manager for all shares: every dialog registers its callback here, and handleShareResult
     * feeds it.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    private void enter(String method, String[] types) {
        moduleApiMonitor.onApiEnter("share:impl:facebook", "com.bytedance.ttgame.module.share.IFacebookShareService",
                "com.bytedance.ttgame.module.share.FacebookShareService", method, types, "void");
    }

    @Override
    public void handleShareResult(int requestCode, int resultCode, Intent data) {
        enter("handleShareResult", new String[]{"int", "int", "android.content.Intent"});
        // Without this forwarding the dialog's FacebookCallback never fires and the share gets no
        // result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initFacebookShareModule() {
        enter("initFacebookShareModule", new String[]{});
        ShareChannels.register(TTShareItemType.FACEBOOK, this::share);
    }

    private void share(Activity activity, TTShareModel model, TTShareEventCallback callback) {
        // Only links are shared: with no targetUrl the caller gets ERROR_FAILED and no dialog
        // opens.
        if (model.targetUrl == null) {
            callback.onShareResult(TTShareItemType.FACEBOOK, new GSDKError(ShareChannels.ERROR_FAILED, "Facebook shares a link"));
            return;
        }
        ShareDialog dialog = new ShareDialog(activity);
        dialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                // Code 0 means success, the same convention ShareService uses.
                callback.onShareResult(TTShareItemType.FACEBOOK, new GSDKError(0, "success"));
            }

            @Override
            public void onCancel() {
                // Cancelling yields ERROR_CANCELLED, as a cancelled share panel does.
                callback.onShareResult(TTShareItemType.FACEBOOK, new GSDKError(ShareChannels.ERROR_CANCELLED, "cancelled"));
            }

            @Override
            public void onError(FacebookException error) {
                callback.onShareResult(TTShareItemType.FACEBOOK, new GSDKError(ShareChannels.ERROR_FAILED, error.getMessage()));
            }
        });
        dialog.show(new ShareLinkContent.Builder().setContentUrl(Uri.parse(model.targetUrl)).setQuote(model.text).build());
    }
}
