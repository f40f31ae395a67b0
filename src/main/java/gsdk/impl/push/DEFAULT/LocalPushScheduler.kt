package gsdk.impl.push.DEFAULT

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.module.push.AlarmReceiver
import com.bytedance.ttgame.module.push.PushService.Companion.COUNT_DOWN_PUSH
import com.bytedance.ttgame.module.push.PushService.Companion.KEY_BODY
import com.bytedance.ttgame.module.push.PushService.Companion.KEY_CALENDAR
import com.bytedance.ttgame.module.push.PushService.Companion.KEY_EXTRA_STR
import com.bytedance.ttgame.module.push.PushService.Companion.KEY_ID
import com.bytedance.ttgame.module.push.PushService.Companion.KEY_OPEN_URL
import com.bytedance.ttgame.module.push.PushService.Companion.KEY_REQUEST_CODE
import com.bytedance.ttgame.module.push.PushService.Companion.KEY_TIME_INTERVAL
import com.bytedance.ttgame.module.push.PushService.Companion.KEY_TITLE
import com.bytedance.ttgame.module.push.PushService.Companion.KEY_TRIGGER_AT_MILLIS
import com.bytedance.ttgame.module.push.PushService.Companion.KEY_TYPE
import com.bytedance.ttgame.module.push.PushService.Companion.PUSH_SP_NAME
import com.bytedance.ttgame.module.push.PushService.Companion.REPEAT_COUNT_DOWN_PUSH
import com.bytedance.ttgame.module.push.api.PushInfo
import org.json.JSONObject
import java.util.Calendar
import kotlin.random.Random

/**
 * The scheduled local notifications: each one's params, its alarm's request code and trigger time,
 * kept by id in the push preferences so they outlive a restart, and its alarm, armed with
 * AlarmManager to fire AlarmReceiver. Countdown types count elapsed time, the others wall time.
 */
object LocalPushScheduler {

    private fun context(): Context = ModuleManager.getService(ICoreInternalService::class.java)!!.appContext

    private fun store() = context().getSharedPreferences(PUSH_SP_NAME, Context.MODE_PRIVATE)

    fun setAlarm(alarmManager: AlarmManager?, triggerAtMillis: Long, type: Int, id: String, title: String, text: String,
                 interval: Long, pushInfo: PushInfo?, requestCode: Int) =
        scheduleAlarm(alarmManager, triggerAtMillis, type, id, title, text, interval, null, pushInfo, requestCode)

    fun setCalendarAlarm(alarmManager: AlarmManager?, triggerAtMillis: Long, type: Int, id: String, title: String, text: String,
                         interval: Long, calendar: Calendar, pushInfo: PushInfo?, requestCode: Int) =
        scheduleAlarm(alarmManager, triggerAtMillis, type, id, title, text, interval, calendar, pushInfo, requestCode)

    fun scheduleAlarm(alarmManager: AlarmManager?, triggerAtMillis: Long, type: Int, id: String, title: String, text: String,
                      interval: Long, pushInfo: PushInfo?, requestCode: Int) =
        scheduleAlarm(alarmManager, triggerAtMillis, type, id, title, text, interval, null, pushInfo, requestCode)

    /**
     * Stores the notification under its id and arms its alarm. Request code 0 takes a new code, so an
     * alarm this id had under its old code is stale when it fires.
     */
    fun scheduleAlarm(alarmManager: AlarmManager?, triggerAtMillis: Long, type: Int, id: String, title: String, text: String,
                      interval: Long, calendar: Calendar?, pushInfo: PushInfo?, requestCode: Int) {
        val code = if (requestCode != 0) requestCode else Random.nextInt(1, Int.MAX_VALUE)
        val data = JSONObject().put(KEY_TYPE, type).put(KEY_TITLE, title).put(KEY_BODY, text).put(KEY_TIME_INTERVAL, interval)
            .put(KEY_CALENDAR, calendar?.timeInMillis).put(KEY_OPEN_URL, pushInfo?.openUrl).put(KEY_EXTRA_STR, pushInfo?.extra)
            .put(KEY_REQUEST_CODE, code).put(KEY_TRIGGER_AT_MILLIS, triggerAtMillis)
        store().edit().putString(id, data.toString()).apply()
        val intent = Intent(context(), AlarmReceiver::class.java).putExtra(KEY_ID, id).putExtra(KEY_REQUEST_CODE, code)
        val immutable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        val operation = PendingIntent.getBroadcast(context(), code, intent, PendingIntent.FLAG_UPDATE_CURRENT or immutable)
        val elapsed = type == COUNT_DOWN_PUSH || type == REPEAT_COUNT_DOWN_PUSH
        alarmManager?.set(if (elapsed) AlarmManager.ELAPSED_REALTIME_WAKEUP else AlarmManager.RTC_WAKEUP, triggerAtMillis, operation)
    }

    fun getLocalPushCount(): Int = store().all.size

    /** A copy: removing entries while going through it is safe. */
    fun getLocalPushMap(): Map<String, *>? = store().all

    fun getRequestCode(id: String): Int = getLocalPushData(id)?.get(KEY_REQUEST_CODE) as? Int ?: 0

    fun getLocalPushData(id: String): Map<String, Any?>? {
        val data = store().getString(id, null)?.let { JSONObject(it) } ?: return null
        return mapOf(
            KEY_TYPE to data.optInt(KEY_TYPE), KEY_TITLE to data.optString(KEY_TITLE), KEY_BODY to data.optString(KEY_BODY),
            KEY_TIME_INTERVAL to data.optLong(KEY_TIME_INTERVAL),
            KEY_CALENDAR to if (data.has(KEY_CALENDAR)) Calendar.getInstance().apply { timeInMillis = data.getLong(KEY_CALENDAR) } else null,
            KEY_OPEN_URL to data.optString(KEY_OPEN_URL), KEY_EXTRA_STR to data.optString(KEY_EXTRA_STR),
            KEY_REQUEST_CODE to data.optInt(KEY_REQUEST_CODE), KEY_TRIGGER_AT_MILLIS to data.optLong(KEY_TRIGGER_AT_MILLIS),
        )
    }

    fun getParams(id: String) = getLocalPushData(id)

    fun removeLocalPush(id: String) = store().edit().remove(id).apply()

    fun removeParams(id: String) = removeLocalPush(id)

    /** A copy of [calendar] at whole seconds: what is armed no longer follows the caller's calendar. */
    fun adjustCalendar(calendar: Calendar): Calendar = (calendar.clone() as Calendar).apply { set(Calendar.MILLISECOND, 0) }

    /** Today at [calendar]'s time of day (the caller moves a past one on). */
    fun nextDaily(calendar: Calendar): Calendar = Calendar.getInstance().apply {
        for (field in intArrayOf(Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND)) set(field, calendar.get(field))
        set(Calendar.MILLISECOND, 0)
    }

    /** This week at [calendar]'s weekday and time of day (the caller moves a past one on). */
    fun nextWeekly(calendar: Calendar): Calendar = nextDaily(calendar).apply { set(Calendar.DAY_OF_WEEK, calendar.get(Calendar.DAY_OF_WEEK)) }

    /** The next time after now on [calendar]'s day of the month and time of day; a day not in every month is refused. */
    fun nextMonthDayCalendar(calendar: Calendar): Calendar {
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        require(day <= 28) { "day $day is not in every month" }
        return nextMonth(calendar) { set(Calendar.DAY_OF_MONTH, day) }
    }

    /** The next time after now on [calendar]'s weekday of its week in the month (e.g. the second Tuesday); a fifth one is refused. */
    fun nextMonthWeekCalendar(calendar: Calendar): Calendar {
        val week = calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH)
        val weekday = calendar.get(Calendar.DAY_OF_WEEK)
        require(week <= 4) { "week $week is not in every month" }
        return nextMonth(calendar) {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.DAY_OF_WEEK_IN_MONTH, week)
            set(Calendar.DAY_OF_WEEK, weekday)
        }
    }

    private fun nextMonth(calendar: Calendar, place: Calendar.() -> Unit): Calendar {
        val next = nextDaily(calendar).apply(place)
        val now = Calendar.getInstance()
        while (!next.after(now)) {
            next.add(Calendar.MONTH, 1)
            next.place()
        }
        return next
    }
}
