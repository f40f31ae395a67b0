/*
 * Tests the rating service after GameStart has started the app, taking IRatingService from Rocket
 * and opening a fresh activity. A rating view is requested either with view callbacks, which show
 * the default dialog, or with an IRatingConfig, which chooses between the default dialog and the
 * game's own view reached through setCustomUICallback and CustomDialogManager. events records
 * callbacks and page openings in order. The last test drives the same features through
 * GBridgeManager calls and reads the events sent on its tunnel.
 */
package com.bytedance.ttgame.module.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.module.rating.api.IRatingService;
import com.bytedance.ttgame.module.rating.api.IRatingViewCallback;
import com.bytedance.ttgame.module.rating.api.callback.CustomDialogManager;
import com.bytedance.ttgame.module.rating.api.configration.IRatingConfig;
import com.bytedance.ttgame.module.rating.api.configration.IRatingUIConfig;
import com.bytedance.ttgame.rocketapi.Rocket;
import com.bytedance.ttgame.testing.GameStart;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RatingServiceTest {

    @Rule
    public final GameStart start = new GameStart();
    private IRatingService service;
    private Activity activity;
    /**
     * Order matters: tests compare the whole list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void open() {
        service = Rocket.getInstance().getComponent(IRatingService.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * defaultUI picks the default dialog or the game's own view, serverJudge makes showing depend
     * on settings, and goToFeedback records "feedback page".
     */
    private IRatingConfig config(boolean defaultUI, boolean serverJudge) {
        return new IRatingConfig() {
            @Override
            public void goToFeedback(Context context, String result) {
                events.add("feedback page");
            }

            @Override
            public boolean needShowDefaultDialog() {
                return defaultUI;
            }

            @Override
            public IRatingUIConfig defaultUIConfig() {
                return null;
            }

            @Override
            public boolean serverJudge() {
                return serverJudge;
            }

            @Override
            public String packageName() {
                return activity.getPackageName();
            }
        };
    }

    /**
     * Idling first lets a dialog posted to the main looper show; the dialog returned may be one
     * left by earlier code if none was shown.
     */
    private AlertDialog shownDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void theDefaultViewLeadsToTheStoresReviewAndDismisses() {
        service.showRatingView(activity, new IRatingViewCallback() {
            @Override
            public void onDialogShow() {
                events.add("show");
            }

            @Override
            public void onDialogDismiss() {
                events.add("dismiss");
            }

            @Override
            public void onPraiseBtnClick() {
                events.add("praise");
            }

            @Override
            public void onFeedbackBtnClick() {
                events.add("feedback");
            }
        });
        AlertDialog dialog = shownDialog();
        assertEquals("Enjoying the game?", shadowOf(dialog).getTitle().toString());
        // Praise opens the store's details page for this package and dismisses, so the callback
        // order is show, praise, dismiss.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(List.of("show", "praise", "dismiss"), events);

        events.clear();
        // A dialog opened from a config is closed again by dismissRatingView.
        service.showRatingView(activity, config(true, false));
        service.dismissRatingView();
        assertFalse(shownDialog().isShowing());
    }

    @Test
    public void theGamesOwnViewIsToldToShowAndReportsBack() {
        service.setCustomUICallback(() -> events.add("custom shown"));
        service.showRatingView(activity, config(false, false));
        // The game's own view reports feedback through CustomDialogManager's callback, which
        // reaches the config's goToFeedback.
        CustomDialogManager.getInstance().getIPraiseDialogCallback().onFeedbackBtnClick();
        assertEquals(List.of("custom shown", "feedback page"), events);
    }

    @Test
    public void withServerJudgeTheSettingsMustAllowTheView() {
        // Resetting first means a null latest dialog proves that no dialog appeared in this test.
        ShadowAlertDialog.reset();
        service.setCustomUICallback(() -> events.add("custom shown"));
        service.showRatingView(activity, config(true, true));
        service.showRatingView(activity, config(false, true));
        // With serverJudge on, neither the default dialog nor the custom view appears here.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(List.of(), events);
    }

    @Test
    public void theBridgeShowsBothViewsAndSendsTheirEvents() throws Exception {
        List<JSONObject> messages = new ArrayList<>();
        GBridgeManager.init(RuntimeEnvironment.getApplication());
        // Tunnel messages from the rating bridge are collected in order.
        GBridgeManager.setReceiver(GBridgeManager.TUNNEL, messages::add);
        // Before any custom-view request the bridge reports false.
        assertEquals(false, GBridgeManager.call("rating", "checkIfNeedTapCustomUI", null).get("data"));

        // configInfo.title becomes the default dialog's title.
        GBridgeManager.call("rating", "requestShowRatingView", "{\"configInfo\":{\"title\":\"Rate the dragons\"}}");
        assertEquals("Rate the dragons", shadowOf(shownDialog()).getTitle().toString());

        // useDefaultUI false sends requestCPAPPRateUIShowEvent instead of showing a dialog.
        // customViewFeedback then sends requestFeedbackBtnClickResult with the message "feedback
        // click".
        GBridgeManager.call("rating", "requestShowRatingView", "{\"configInfo\":{\"useDefaultUI\":false}}");
        assertEquals("requestCPAPPRateUIShowEvent", messages.get(0).getString("event"));
        GBridgeManager.call("rating", "customViewFeedback", null);
        assertEquals("requestFeedbackBtnClickResult", messages.get(1).getString("event"));
        assertEquals("feedback click", messages.get(1).getJSONObject("data").getString("message"));
    }
}
