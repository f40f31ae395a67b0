/*
 * Turns an alarm broadcast for a local push into a shown notification and the next alarm.
 * onReceive looks up the parameters stored in LocalPushScheduler under the intent's id, removes
 * them, and branches on the push type. An intent with no trigger time is a real firing: it posts
 * the notification and works out the next time from the stored calendar or interval. An intent
 * that carries a trigger time re-registers an alarm without posting anything and moves a passed
 * time forward. Countdown types use SystemClock.elapsedRealtime; the other types use wall-clock
 * milliseconds.
 */
package com.bytedance.ttgame.module.push

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.module.push.api.PushInfo
import gsdk.impl.push.DEFAULT.LocalPushScheduler
import gsdk.impl.push.DEFAULT.PushNotifications
import org.json.JSONObject
import java.util.Calendar

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        PushService.getLogger().i("AlarmReceiver", "AlarmReceiver onReceive")
        PushService.getServiceLogger().i("gsdk_push_service", "event: AlarmReceiver, msg: AlarmReceiver onReceive")
        val id = intent.getStringExtra("id") ?: ""
        var triggerAtMillis = intent.getLongExtra("trigger_at_millis", 0)
        // Parameters must have been stored under this id; without them nothing is shown or
        // scheduled.
        val params = LocalPushScheduler.getParams(id) ?: return
        // Each read uses as? with a fallback, so a missing or differently typed value becomes a
        // default rather than throwing. For example, a time_interval stored as an Int reads as 0L,
        // because a boxed Int is not a Long.
        var requestCode = params["request_code"] as? Int ?: 0
        // Without a trigger time, the notification is shown and the next alarm is computed from now
        val triggerFromAlarmManager = triggerAtMillis == 0L
        // A real firing whose intent carries a request code different from the stored one is
        // dropped, and its stored parameters are left in place. For example, stored 5 with intent
        // 3 returns here, while stored 5 with intent 5 goes on.
        if (triggerFromAlarmManager && requestCode != intent.getIntExtra("request_code", 0)) {
            return
        }
        // Parameters are removed before any branch runs. Paths that do not reschedule (a passed
        // TIMED_PUSH or COUNT_DOWN_PUSH, an unknown type, or a missing app context) therefore
        // leave nothing stored for this id.
        LocalPushScheduler.removeParams(id)
        val type = params["type"] as? Int ?: 0
        val title = params["title"] as? String ?: ""
        val text = params["text"] as? String ?: ""
        val timeInterval = params["time_interval"] as? Long ?: 0L
        val calendar = params["calendar"] as? Calendar
        val openUrl = params["open_url"] as? String ?: ""
        val extraStr = params["extra_str"] as? String ?: ""
        val pushInfo = PushInfo(openUrl, extraStr)
        PushService.getLogger().i("next_local_push_params", "id: $id, requestCode: $requestCode, triggerAtMillis: $triggerAtMillis, type: $type, title: $title, body: $text, timeInterval: $timeInterval, calendar: ${calendar?.getTime()}, openUrl: $openUrl, extraStr: $extraStr")
        PushService.getServiceLogger().i("gsdk_push_service", "event: next_local_push_params, msg: " + "id: $id, requestCode: $requestCode, triggerAtMillis: $triggerAtMillis, type: $type, title: $title, body: $text, timeInterval: $timeInterval, calendar: ${calendar?.getTime()}, openUrl: $openUrl, extraStr: $extraStr")
        val json = JSONObject()
        // The notification id is the current wall-clock time, so each firing gets a fresh value
        // instead of reusing the push id.
        json.put("id", System.currentTimeMillis())
        json.put("title", title)
        json.put("text", text)
        json.put("open_url", openUrl)
        json.put("extra_str", extraStr)
        val coreService = ModuleManager.getService(ICoreInternalService::class.java)!!
        // With no app context the method ends here, with nothing shown or scheduled.
        if (null != coreService.getAppContext()) {
            // Only a real firing posts the notification; a re-registration call only reschedules.
            if (triggerFromAlarmManager) {
                val notifyCoreService = ModuleManager.getService(ICoreInternalService::class.java)!!
                PushNotifications.handlePushMessage(notifyCoreService.getAppContext(), json.toString(), 0, "", null)
            }
            val alarmCoreService = ModuleManager.getService(ICoreInternalService::class.java)!!
            val manager = alarmCoreService.getAppContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            when (type) {
                PushService.REPEAT_MONTH_BY_DAY_PUSH -> {
                    if (triggerFromAlarmManager) {
                        triggerAtMillis = if (calendar != null) {
                            LocalPushScheduler.nextMonthDayCalendar(calendar).getTimeInMillis()
                        } else {
                            System.currentTimeMillis() + timeInterval
                        }
                        // A real firing passes request code 0 to the rescheduled alarm, while the
                        // re-registration path keeps the stored code.
                        requestCode = 0
                    } else {
                        // Re-registering a monthly alarm needs the stored calendar; without it the
                        // alarm is dropped.
                        calendar ?: return
                        // A re-registered monthly alarm whose time has passed moves to the next
                        // monthly occurrence instead of firing late.
                        if (triggerAtMillis < System.currentTimeMillis()) {
                            triggerAtMillis = LocalPushScheduler.nextMonthDayCalendar(calendar).getTimeInMillis()
                        }
                    }
                    LocalPushScheduler.scheduleAlarm(manager, triggerAtMillis, type, id, title, text, timeInterval, calendar, pushInfo, requestCode)
                }
                
                // Same rules as the by-day branch, with the next occurrence taken from
                // nextMonthWeekCalendar instead.
                PushService.REPEAT_MONTH_BY_WEEK_PUSH -> {
                    if (triggerFromAlarmManager) {
                        triggerAtMillis = if (calendar != null) {
                            LocalPushScheduler.nextMonthWeekCalendar(calendar).getTimeInMillis()
                        } else {
                            System.currentTimeMillis() + timeInterval
                        }
                        requestCode = 0
                    } else {
                        calendar ?: return
                        if (triggerAtMillis < System.currentTimeMillis()) {
                            triggerAtMillis = LocalPushScheduler.nextMonthWeekCalendar(calendar).getTimeInMillis()
                        }
                    }
                    LocalPushScheduler.scheduleAlarm(manager, triggerAtMillis, type, id, title, text, timeInterval, calendar, pushInfo, requestCode)
                }
                
                PushService.REPEAT_WEEK_PUSH -> {
                    if (triggerFromAlarmManager) {
                        if (calendar == null) {
                            triggerAtMillis = System.currentTimeMillis() + timeInterval
                        } else {
                            val calendarNext = LocalPushScheduler.nextWeekly(calendar)
                            // If the next weekly slot is not after now, one interval is added. For
                            // example, slot Monday 09:00, now 09:05 and a week's interval gives the
                            // Monday after.
                            triggerAtMillis = if (calendarNext.after(Calendar.getInstance())) {
                                calendarNext.getTimeInMillis()
                            } else {
                                calendarNext.getTimeInMillis() + timeInterval
                            }
                        }
                        requestCode = 0
                    } else {
                        // Re-registration catches up in whole intervals. For example, a trigger
                        // 2.5 days in the past with a one-day interval gets three additions and
                        // lands half a day ahead.
                        while (triggerAtMillis < System.currentTimeMillis()) {
                            triggerAtMillis += timeInterval
                        }
                    }
                    LocalPushScheduler.scheduleAlarm(manager, triggerAtMillis, type, id, title, text, timeInterval, calendar, pushInfo, requestCode)
                }
                
                PushService.REPEAT_DAY_PUSH -> {
                    if (triggerFromAlarmManager) {
                        if (calendar == null) {
                            triggerAtMillis = System.currentTimeMillis() + timeInterval
                        } else {
                            // Daily slots follow the weekly rule above, using nextDaily and adding
                            // one interval when the slot is not after now.
                            val calendarNext = LocalPushScheduler.nextDaily(calendar)
                            triggerAtMillis = if (calendarNext.after(Calendar.getInstance())) {
                                calendarNext.getTimeInMillis()
                            } else {
                                calendarNext.getTimeInMillis() + timeInterval
                            }
                        }
                        requestCode = 0
                    } else {
                        while (triggerAtMillis < System.currentTimeMillis()) {
                            triggerAtMillis += timeInterval
                        }
                    }
                    LocalPushScheduler.scheduleAlarm(manager, triggerAtMillis, type, id, title, text, timeInterval, calendar, pushInfo, requestCode)
                }
                
                PushService.REPEAT_COUNT_DOWN_PUSH -> {
                    if (triggerFromAlarmManager) {
                        // Countdown times live on the elapsedRealtime clock (time since boot), so
                        // they are computed and compared against it rather than currentTimeMillis.
                        // This scheduleAlarm overload takes no calendar.
                        triggerAtMillis = SystemClock.elapsedRealtime() + timeInterval
                        requestCode = 0
                    } else if (triggerAtMillis < SystemClock.elapsedRealtime()) {
                        triggerAtMillis = SystemClock.elapsedRealtime() + timeInterval
                    }
                    LocalPushScheduler.scheduleAlarm(manager, triggerAtMillis, type, id, title, text, timeInterval, pushInfo, requestCode)
                }
                
                PushService.TIMED_PUSH -> {
                    // On a real firing triggerAtMillis is 0, so this test fails and a timed push
                    // fires once. Only a re-registration with a future time schedules it again,
                    // with interval 0.
                    if (triggerAtMillis > System.currentTimeMillis()) {
                        LocalPushScheduler.scheduleAlarm(manager, triggerAtMillis, type, id, title, text, 0, calendar, pushInfo, requestCode)
                    }
                }
                
                PushService.COUNT_DOWN_PUSH -> {
                    // Same one-shot rule as TIMED_PUSH, measured on elapsedRealtime.
                    if (triggerAtMillis > SystemClock.elapsedRealtime()) {
                        LocalPushScheduler.scheduleAlarm(manager, triggerAtMillis, type, id, title, text, 0, pushInfo, requestCode)
                    }
                }
                
                else -> {
                }
            }
        }
    }
}
