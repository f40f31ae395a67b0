/*
 * Tests the push service the way a game reaches it: the GameStart rule starts the app, and each
 * test takes the IPushService component from Rocket. Scheduling is checked through Robolectric's
 * shadow AlarmManager, where each alarm is found by the "id" extra of the intent inside its
 * PendingIntent. Firing an alarm and idling the main looper delivers the broadcast that posts the
 * notification and re-arms repeating ones. One shared callback records identifiers and errors in
 * call order. Restart tests cancel every alarm, call GameStart.restart and fetch the service
 * again; the last tests cover remote pushes, clicks and the notification permission flow.
 */
package com.bytedance.ttgame.module.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.bytedance.ttgame.backend.SettingsEndpoints;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.module.push.api.ILocalPushCallback;
import com.bytedance.ttgame.module.push.api.IPushService;
import com.bytedance.ttgame.module.push.api.PushInfo;
import com.bytedance.ttgame.rocketapi.Rocket;
import com.bytedance.ttgame.testing.GameStart;

import gsdk.impl.push.DEFAULT.DefaultPushCallback;
import gsdk.impl.push.DEFAULT.PushManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Push as the game reaches it: the Application attached the SDK, init started push. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    /**
     * Empty activity for the permission test, which sets it up and then reads the last permission
     * request from its shadow.
     */
    public static class GameActivity extends Activity {
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private IPushService push;
    /**
     * Every scheduling assertion reads this shadow's list of alarms; cancelling through the real
     * AlarmManager removes entries from it.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    /**
     * Filled in the order the service reports, so tests can compare whole lists and pick errors by
     * index.
     */
    private final List<String> ids = new ArrayList<>();
    private final List<GSDKError> errors = new ArrayList<>();
    private final ILocalPushCallback callback = new ILocalPushCallback() {
        @Override
        public void onSuccess(String identifier) {
            ids.add(identifier);
        }

        @Override
        public void onFail(GSDKError error) {
            errors.add(error);
        }
    };

    @Rule
    public final GameStart start = new GameStart();

    /**
     * Also called after start.restart(), so that push refers to the component from the new start.
     */
    @Before
    public void reachPush() {
        push = Rocket.getInstance().getComponent(IPushService.class);
    }

    /**
     * Zeroing the milliseconds lets getTimeInMillis be compared exactly with trigger times: at
     * 10:15:30.250, inHours(-1) gives 09:15:30.000.
     */
    private static Calendar inHours(int hours) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, hours);
        at.set(Calendar.MILLISECOND, 0);
        return at;
    }

    /** The armed alarms by notification id. */
    private Map<String, ShadowAlarmManager.ScheduledAlarm> armed() {
        // A later alarm with the same id replaces an earlier one, and alarms without an id extra
        // land under the null key.
        Map<String, ShadowAlarmManager.ScheduledAlarm> byId = new HashMap<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            byId.put(shadowOf(alarm.operation).getSavedIntent().getStringExtra("id"), alarm);
        }
        return byId;
    }

    /**
     * Idling the main looper runs the broadcast that the alarm sends, so shown notifications and
     * any re-armed alarm are in place before the caller asserts.
     */
    private void fire(String id) {
        alarms.fireAlarm(armed().get(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void schedulesOneShotAndRepeatingNotifications() {
        // One time shared by the timed, daily and weekly entries, so all three trigger times must
        // equal it exactly.
        Calendar at = inHours(1);
        // Countdowns use ELAPSED_REALTIME_WAKEUP: 60 seconds becomes elapsedRealtime() + 60_000.
        // The equality holds because Robolectric's clock does not move on its own.
        push.addLocalNotification("t", "b", 60, "countdown", null, callback);
        push.addLocalNotification("t", "b", at, "timed", null, callback);
        push.addRepeatLocalNotification("t", "b", 30, "every", null, callback);
        push.addRepeatDayLocalNotification("t", "b", at, "daily", null, callback);
        push.addRepeatWeekLocalNotification("t", "b", at, "weekly", null, callback);
        // Today's hour on day 10 may already be past; the checks below only require the next
        // trigger to be in the future and to keep this hour.
        Calendar tenth = inHours(0);
        tenth.set(Calendar.DAY_OF_MONTH, 10);
        push.addRepeatMonthLocalNotification(1, "t", "b", tenth, "monthDay", null, callback);
        // Rule 2 takes the weekday and its count within the month, here the second Tuesday.
        Calendar secondTuesday = inHours(0);
        secondTuesday.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
        secondTuesday.set(Calendar.DAY_OF_WEEK_IN_MONTH, 2);
        push.addRepeatMonthLocalNotification(2, "t", "b", secondTuesday, "monthWeek", null, callback);

        // onSuccess gives back each identifier in the order the notifications were added.
        assertEquals(List.of("countdown", "timed", "every", "daily", "weekly", "monthDay", "monthWeek"), ids);
        Map<String, ShadowAlarmManager.ScheduledAlarm> armed = armed();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, armed.get("countdown").type);
        assertEquals(SystemClock.elapsedRealtime() + 60_000, armed.get("countdown").triggerAtTime);
        assertEquals(SystemClock.elapsedRealtime() + 30_000, armed.get("every").triggerAtTime);
        for (String id : List.of("timed", "daily", "weekly")) {
            assertEquals(AlarmManager.RTC_WAKEUP, armed.get(id).type);
            assertEquals(id, at.getTimeInMillis(), armed.get(id).triggerAtTime);
        }
        // The month alarms' trigger times are turned back into Calendars so the day rule, the
        // weekday rule, the future time and the hour can each be checked.
        Calendar monthDay = Calendar.getInstance();
        monthDay.setTimeInMillis(armed.get("monthDay").triggerAtTime);
        Calendar monthWeek = Calendar.getInstance();
        monthWeek.setTimeInMillis(armed.get("monthWeek").triggerAtTime);
        assertEquals(10, monthDay.get(Calendar.DAY_OF_MONTH));
        assertEquals(2, monthWeek.get(Calendar.DAY_OF_WEEK_IN_MONTH));
        assertEquals(Calendar.TUESDAY, monthWeek.get(Calendar.DAY_OF_WEEK));
        for (Calendar next : List.of(monthDay, monthWeek)) {
            assertTrue(next.after(Calendar.getInstance()));
            assertEquals(tenth.get(Calendar.HOUR_OF_DAY), next.get(Calendar.HOUR_OF_DAY));
        }
    }

    @Test
    public void theLimitAndTheMonthRulesRefuseWithTheirCodes() {
        // Fifty countdowns with a null identifier all succeed. The fifty-first is refused with
        // -1004 and the limit string, and ids does not grow.
        for (int i = 0; i < 50; i++) {
            push.addLocalNotification("t", "b", 60, null, null, callback);
        }
        assertEquals(50, ids.size());
        push.addLocalNotification("t", "b", 60, "one too many", null, callback);
        assertEquals(50, ids.size());
        assertEquals(-1004, errors.get(0).getCode());
        assertEquals(app.getString(R.string.gsdk_local_push_limit_error), errors.get(0).getMessage());

        // Clearing the fifty first means the month-rule refusals below cannot come from the limit.
        push.removeAllLocalNotification();
        Calendar thirtyFirst = inHours(0);
        // Rule 1 with the 31st, a day that not every month has, is refused.
        thirtyFirst.set(2026, Calendar.JANUARY, 31);
        push.addRepeatMonthLocalNotification(1, "t", "b", thirtyFirst, "31st", null, callback);
        Calendar fifthFriday = inHours(0);
        // 30 January 2026 is the fifth Friday of that month (Fridays fall on the 2nd, 9th, 16th,
        // 23rd and 30th), so rule 2 sees a DAY_OF_WEEK_IN_MONTH of 5.
        fifthFriday.set(2026, Calendar.JANUARY, 30);
        push.addRepeatMonthLocalNotification(2, "t", "b", fifthFriday, "5th", null, callback);
        assertEquals(List.of(-1002, -1002), List.of(errors.get(1).getCode(), errors.get(2).getCode()));
        // No alarm is armed, which shows that both refusals scheduled nothing and that
        // removeAllLocalNotification cancelled the fifty.
        assertTrue(armed().isEmpty());
    }

    @Test
    public void firingShowsTheNotificationAndRearmsADailyOneForTheNextDay() {
        // A daily time an hour in the past is armed for the same time tomorrow: 09:00 today
        // becomes anHourAgo + 86_400_000 ms.
        Calendar anHourAgo = inHours(-1);
        push.addRepeatDayLocalNotification("Daily", "Come back", anHourAgo, "daily", null, callback);
        push.addLocalNotification("Once", "Now", 1, "once", new PushInfo("gsdk://x", null), callback);
        long tomorrow = anHourAgo.getTimeInMillis() + 24 * 3600_000L;
        assertEquals(tomorrow, armed().get("daily").triggerAtTime);

        // Both fires post notifications; the title and text pairs are compared as a map, so their
        // order in shown() does not matter.
        fire("daily");
        fire("once");
        Map<String, String> texts = new HashMap<>();
        for (Notification notification : shown()) {
            texts.put(notification.extras.getString(Notification.EXTRA_TITLE), notification.extras.getString(Notification.EXTRA_TEXT));
        }
        assertEquals(Map.of("Daily", "Come back", "Once", "Now"), texts);
        // Re-arming after the fire still lands on tomorrow, because the clock has not moved.
        assertEquals(tomorrow, armed().get("daily").triggerAtTime);
        assertFalse("a one-shot is not armed again", armed().containsKey("once"));
    }

    @Test
    public void removedNotificationsNoLongerFire() {
        push.addRepeatLocalNotification("t", "b", 30, "every", null, callback);
        push.addRepeatDayLocalNotification("t", "b", inHours(1), "daily", null, callback);
        push.addLocalNotification("t", "b", 60, "once", null, callback);
        // The first alarm's intent is kept so that it can be broadcast again after removal.
        Intent firstAlarm = shadowOf(armed().get("every").operation).getSavedIntent();
        fire("every");
        // Firing re-armed "every"; removal has to cancel that new alarm as well.
        push.removeLocalNotification("every");
        assertFalse("the alarm armed again after firing is cancelled", armed().containsKey("every"));
        // Resending the old intent posts nothing: the only notification is the one from the
        // earlier fire.
        app.sendBroadcast(firstAlarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown().size());

        push.removeAllLocalNotification();
        assertTrue(armed().isEmpty());
        // After removeAll a new add still succeeds, and ids holds all four successes in order.
        push.addLocalNotification("t", "b", 60, "again", null, callback);
        assertEquals(List.of("every", "daily", "once", "again"), ids);
    }

    /** A reboot: the armed alarms are lost, the app starts again and runs the alarms its start sets. */
    private void restartLosingTheAlarms() throws Exception {
        // Cancelling every alarm stands for the loss of alarms on reboot.
        for (ShadowAlarmManager.ScheduledAlarm lost : alarms.getScheduledAlarms()) {
            ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(lost.operation);
        }
        start.restart();
        reachPush();
        // Firing whatever alarms the new start armed, then idling, runs the path that arms the
        // stored notifications again.
        for (ShadowAlarmManager.ScheduledAlarm restore : alarms.getScheduledAlarms()) {
            alarms.fireAlarm(restore);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRestartArmsTheStoredNotificationsAgain() throws Exception {
        Calendar at = inHours(5);
        push.addRepeatDayLocalNotification("t", "b", at, "daily", null, callback);
        push.addLocalNotification("t", "b", 600, "once", null, callback);
        // Computed before the restart. The restored one-shot must keep its original trigger time,
        // not a new 600 s from the restart.
        long once = SystemClock.elapsedRealtime() + 600_000;
        restartLosingTheAlarms();
        assertEquals(at.getTimeInMillis(), armed().get("daily").triggerAtTime);
        assertEquals(once, armed().get("once").triggerAtTime);
        assertEquals(2, armed().size());
        // Restoring arms the alarms but posts no notification.
        assertTrue(shown().isEmpty());
    }

    @Test
    public void aRestartArmsAllUnderALimitRaisedBySettings() throws Exception {
        // Raises localPushMaxCount to 60 through published settings.
        SettingsEndpoints.publish("1", "sdk", new JSONObject().put("GSDKPushSDK", new JSONObject().put("localPushMaxCount", 60)));
        try {
            ICacheService cache = ModuleManager.INSTANCE.getService(ICacheService.class);
            // The cache is refreshed and awaited until the GSDKPushSDK section appears, and only
            // then restarted, so the new start reads the raised limit.
            cache.update();
            GameStart.await(() -> cache.optJsonObject("GSDKPushSDK") != null);
            start.restart();
            reachPush();
            // 55 is above the 50 enforced without settings and below 60.
            for (int i = 0; i < 55; i++) {
                push.addLocalNotification("t", "b", 600, "n" + i, null, callback);
            }
            assertEquals(55, ids.size());
            restartLosingTheAlarms();
            assertEquals(55, armed().size());
        } finally {
            // Publishing an empty object resets the settings for the other tests, even when an
            // assertion fails.
            SettingsEndpoints.publish("1", "sdk", new JSONObject());
        }
    }

    /**
     * The aid decides which app the push is meant for; the other fields are what the notification
     * and the click carry.
     */
    private static JSONObject message(String aid) throws Exception {
        return new JSONObject().put("id", 7).put("title", "Event").put("text", "Starts now").put("aid", aid)
                .put("open_url", "gsdk://event").put("extra_str", "{\"event\":1}");
    }

    @Test
    public void aRemotePushForThisAppIsShownAndItsClickReachesTheGame() throws Exception {
        AtomicReference<PushInfo> received = new AtomicReference<>();
        push.addPushCallback(received::set);
        // A push for another aid is still accepted by receive but posts nothing.
        assertTrue(com.bytedance.push.b.getPushService().receive(app, 1, message("999")));
        assertTrue("another app's push is not shown", shown().isEmpty());
        // An 8×8 PNG written to the files dir and passed as a file URI in image_url, to be loaded
        // as the large icon.
        File image = new File(app.getFilesDir(), "event.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        JSONObject mine = message(SdkCoreData.getInstance().getConfig().appId).put("image_url", image.toURI().toString());
        com.bytedance.push.b.getPushService().receive(app, 1, mine);
        // The notification only appears after an asynchronous wait.
        GameStart.await(() -> !shown().isEmpty());
        assertEquals("Event", shown().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertNotNull("the image is the large icon", shown().get(0).getLargeIcon());

        // The click goes to IntransitActivity. Creating it hands PushInfo(open_url, extra_str) to
        // the registered callback and finishes.
        Intent click = shadowOf(shown().get(0).contentIntent).getSavedIntent();
        assertEquals(IntransitActivity.class.getName(), click.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(IntransitActivity.class, click).create().get();
        assertEquals(new PushInfo("gsdk://event", "{\"event\":1}"), received.get());
        assertTrue(opened.isFinishing());

        // With the default callback on, each click opens the push's url in the app; one default stays.
        push.setUseDefaultPushCallback(true);
        Robolectric.buildActivity(IntransitActivity.class, click).create();
        Robolectric.buildActivity(IntransitActivity.class, click).create();
        // getNextStartedActivity returns the earliest activity not yet taken from the queue, here
        // the launch from the first click.
        assertEquals("gsdk://event", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals(1, PushManager.Companion.getInstance().getPushCallbacks().stream().filter(c -> c instanceof DefaultPushCallback).count());
    }

    @Test
    public void notificationPermissionIsCheckedAndAskedFor() {
        // The shadow reports notifications as enabled until setNotificationsEnabled(false) turns
        // them off.
        assertTrue(push.areNotificationEnabled());
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        assertFalse(push.areNotificationEnabled());

        // With this activity in front, enableNotification(true) requests POST_NOTIFICATIONS on it.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        push.enableNotification(true);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);

        // Once a rationale should be shown, the same call starts NotificationAlertDialogActivity
        // instead of requesting again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        push.enableNotification(true);
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationAlertDialogActivity.class.getName(), dialog.getComponent().getClassName());
        NotificationAlertDialogActivity alert = Robolectric.buildActivity(NotificationAlertDialogActivity.class, dialog).setup().get();
        // Confirming opens the app notification settings for this package and finishes the dialog
        // activity.
        alert.findViewById(R.id.btn_confirm).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertTrue(alert.isFinishing());
    }
}
