/*
 * Each public method first reports itself to the API monitor through enter and then works through
 * three private helpers: show builds and opens an AlertDialog whose buttons and events go to an
 * IRatingDialogCallback, text picks each label, and review starts the Play in-app review flow. The
 * calls share two fields. dialog is the one open dialog: each show replaces it, and its own
 * dismiss clears it. customUI is the game's UI, set by setCustomUICallback and told to show only
 * when the config turns the default dialog off.
 */
package com.bytedance.ttgame.module.rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.rating.api.IRatingService;
import com.bytedance.ttgame.module.rating.api.IRatingViewCallback;
import com.bytedance.ttgame.module.rating.api.callback.CustomDialogManager;
import com.bytedance.ttgame.module.rating.api.callback.ICustomRatingDialog;
import com.bytedance.ttgame.module.rating.api.callback.IRatingDialogCallback;
import com.bytedance.ttgame.module.rating.api.configration.IRatingConfig;
import com.bytedance.ttgame.module.rating.api.configration.IRatingUIConfig;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import org.json.JSONObject;

/**
 * The rating view: the SDK's dialog (praise opens the store's review flow, feedback goes to the
 * config), or the game's own UI told to show. With serverJudge the remote settings
 * "GSDKRating".show_rating must allow it.
 */
public class RatingService implements IRatingService {

    private static final String TAG = "gsdk_rating";

    /**
     * Gets one onApiEnter call at the start of every public method of this class, through enter.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * Stays null until setCustomUICallback runs. While it is null, the custom path only stores the
     * event handler and shows nothing.
     */
    private ICustomRatingDialog customUI;
    /**
     * The dialog opened by the latest show, or null once it has been dismissed.
     */
    private AlertDialog dialog;

    /**
     * Sends a fixed module key, interface name and class name, plus the caller's method name,
     * parameter type names and return type name as plain strings.
     */
    private void enter(String method, String[] types, String returnType) {
        moduleApiMonitor.onApiEnter("rating:impl:DEFAULT", "com.bytedance.ttgame.module.rating.api.IRatingService",
                "com.bytedance.ttgame.module.rating.RatingService", method, types, returnType);
    }

    @Override
    public boolean checkIfNeedTapCustomUI() {
        enter("checkIfNeedTapCustomUI", new String[]{}, "boolean");
        // True only when the SDK config's channel is exactly "taptap". Calling equals on the
        // literal makes a null channel give false, but the service lookup itself is not
        // null-checked.
        return "taptap".equals(ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().channel);
    }

    @Override
    public void dismissRatingView() {
        enter("dismissRatingView", new String[]{}, "void");
        // The field is not cleared here. The dismiss listener set in show does that.
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void setCustomUICallback(ICustomRatingDialog customUI) {
        enter("setCustomUICallback", new String[]{"com.bytedance.ttgame.module.rating.api.callback.ICustomRatingDialog"}, "void");
        this.customUI = customUI;
    }

    @Override
    public void showRatingView(Activity activity, IRatingViewCallback callback) {
        enter("showRatingView", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.rating.api.IRatingViewCallback"}, "void");
        // Passing null as the UI config makes every text fall back to the SDK's string resources.
        show(activity, null, new IRatingDialogCallback() {
            @Override
            public void onDialogShow() {
                if (callback != null) callback.onDialogShow();
            }

            @Override
            public void onDialogDismiss() {
                if (callback != null) callback.onDialogDismiss();
            }

            @Override
            public void onPraiseBtnClick() {
                // The review flow is requested before the caller hears of the click.
                review(activity);
                if (callback != null) callback.onPraiseBtnClick();
            }

            @Override
            public void onFeedbackBtnClick() {
                if (callback != null) callback.onFeedbackBtnClick();
            }
        });
    }

    @Override
    public void showRatingView(Activity activity, IRatingConfig config) {
        enter("showRatingView", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.rating.api.configration.IRatingConfig"}, "void");
        // Any of these stops the view, with no log of which and no callback: a missing cache
        // service, a missing "GSDKRating" object, or a show_rating that is absent or false
        // (optBoolean defaults to false).
        if (config.serverJudge()) {
            ICacheService cache = ModuleManager.INSTANCE.getService(ICacheService.class);
            JSONObject settings = cache == null ? null : cache.optJsonObject("GSDKRating");
            if (settings == null || !settings.optBoolean("show_rating")) {
                Log.i(TAG, "the server's settings don't show the rating view");
                return;
            }
        }
        // The same handler serves both paths, so praise and feedback act the same in the SDK's
        // dialog and in the game's UI.
        IRatingDialogCallback events = new IRatingDialogCallback() {
            @Override
            public void onDialogShow() {
                Log.i(TAG, "rating view shown");
            }

            @Override
            public void onDialogDismiss() {
                Log.i(TAG, "rating view dismissed");
            }

            @Override
            public void onPraiseBtnClick() {
                review(activity);
            }

            @Override
            public void onFeedbackBtnClick() {
                config.goToFeedback(activity, "feedback");
            }
        };
        if (config.needShowDefaultDialog()) {
            show(activity, config.defaultUIConfig(), events);
        } else {
            // This replaces any handler stored earlier in the shared CustomDialogManager. The
            // game's UI must report its events to that handler.
            CustomDialogManager.getInstance().setIPraiseDialogCallback(events);
            if (customUI != null) customUI.onCustomRatingShow();
        }
    }

    @Override
    public void showTapTapReview() {
        enter("showTapTapReview", new String[]{}, "void");
        Context context = ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext();
        // The store URI uses this app's own package name, and setPackage limits it to the TapTap
        // app. The NEW_TASK flag is needed because the activity is started from the application
        // context, not from an Activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
                .setPackage("com.taptap").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null resolve means no installed activity of that package handles the URI. The method
        // then logs instead of calling startActivity, which would throw ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) == null) Log.w(TAG, "TapTap not installed");
        else context.startActivity(intent);
    }

    private void show(Activity activity, IRatingUIConfig ui, IRatingDialogCallback events) {
        // Dismisses any earlier dialog first, so the field tracks at most one open dialog.
        dismissRatingView();
        dialog = new AlertDialog.Builder(activity)
                .setTitle(text(activity, ui == null ? null : ui.getMainTitleString(), R.string.gsdk_rating_title))
                .setMessage(text(activity, ui == null ? null : ui.getSecondTitleString(), R.string.gsdk_rating_second_title))
                .setPositiveButton(text(activity, ui == null ? null : ui.getPositiveBtnText(), R.string.gsdk_rating_positive), (d, w) -> events.onPraiseBtnClick())
                .setNegativeButton(text(activity, ui == null ? null : ui.getNegativeBtnText(), R.string.gsdk_rating_negative), (d, w) -> events.onFeedbackBtnClick())
                .setOnDismissListener(d -> {
                    // The identity check stops an older dialog's late dismiss from clearing the
                    // newer dialog that show has already stored.
                    if (dialog == d) dialog = null;
                    events.onDialogDismiss();
                })
                .show();
        // Runs right after show() returns, after the field has been assigned.
        events.onDialogShow();
    }

    private static String text(Context context, String given, int fallback) {
        // Null and "" both fall back to the resource. For example, a config whose
        // getMainTitleString returns "" gets the title from R.string.gsdk_rating_title.
        return TextUtils.isEmpty(given) ? context.getString(fallback) : given;
    }

    private static void review(Activity activity) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        // requestReviewFlow runs asynchronously. Only a successful request leads to
        // launchReviewFlow; a failure is logged with its exception.
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) manager.launchReviewFlow(activity, task.getResult());
            else Log.w(TAG, "no review flow", task.getException());
        });
    }
}
