// Stand-in for the Facebook SDK (not served): hands the link to the Facebook app for a result
// (the app answers RESULT_OK, or RESULT_CANCELED); without the app the share fails.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public static final String FACEBOOK_APP = "com.facebook.katana";
    public static final int REQUEST_CODE = 0xface;

    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager manager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
        ((CallbackManager.Impl) manager).register(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(new Sharer.Result());
            } else {
                callback.onCancel();
            }
        });
    }

    public void show(ShareLinkContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(FACEBOOK_APP).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, String.valueOf(content.getContentUrl()));
        if (content.getQuote() != null) intent.putExtra(Intent.EXTRA_SUBJECT, content.getQuote());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            if (callback != null) callback.onError(new FacebookException("Facebook app not installed"));
            return;
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
