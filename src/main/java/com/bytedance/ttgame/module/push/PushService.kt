/*
 * Connects the game SDK's push settings to a shared PushManager and schedules local notifications
 * with AlarmManager. initOnApplication must run first: it parses the "push" block of the raw SDK
 * config, sets mEnable and builds mPushConfig, and initPush and startPush return early without
 * that state. Every local-notification entry point follows the same path. It checks the count
 * limit, fetches the AlarmManager if needed, picks an identifier, hands type, time and period to
 * LocalPushScheduler, and reports the identifier or an error through the callback. Loggers, the
 * foreground flag, the default-callback flag and the icon color live in the companion, so all
 * instances share them.
 */
package com.bytedance.ttgame.module.push

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.bytedance.push.interfaze.af
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.framework.module.util.isI18nFlavor
import com.bytedance.ttgame.framework.module.util.PermissionUtil
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.main.internal.sdkmonitor.IModuleLogger
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.push.api.ILocalPushCallback
import com.bytedance.ttgame.module.push.api.IPushCallback
import com.bytedance.ttgame.module.push.api.IPushService
import com.bytedance.ttgame.module.push.api.PushConfig
import com.bytedance.ttgame.module.push.api.PushInfo
import com.bytedance.ttgame.sdk.module.utils.NumberUtils
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils
import com.google.gson.Gson
import com.ss.android.newmedia.redbadge.b

import gsdk.impl.push.DEFAULT.PushManager
import gsdk.impl.push.DEFAULT.PushNotifications
import gsdk.impl.push.DEFAULT.LocalPushScheduler
import gsdk.impl.push.DEFAULT.ErrorConverter
import gsdk.impl.push.DEFAULT.NotificationGuideLogger
import gsdk.impl.push.DEFAULT.PopupType
import gsdk.impl.push.DEFAULT.CallSource

import java.util.Calendar
import java.util.UUID

import kotlin.random.Random

import org.json.JSONObject

class PushService : IPushService {
    /**
     * Every public IPushService method first reports itself here with the module id, interface,
     * implementing class, method name, parameter type names and return type; these strings are
     * written by hand and must be kept in step with each signature.
     */
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * The companion's loggers are resolved once, when the companion is first initialized; the !!
     * means a missing ISdkMonitorLogService or IGLogService throws a NullPointerException at that
     * moment rather than at a later call.
     */
    companion object {
        const val TAG = "gsdk_push_service"
        const val KEY_TYPE = "type"
        const val KEY_TIME_INTERVAL = "time_interval"
        // Default cap on stored local notifications; fetchSettings may replace mLocalPushLimit
        // with the cached "localPushMaxCount", and this value stays the fallback whenever that
        // lookup yields nothing.
        const val LOCAL_PUSH_LIMIT = 50
        const val KEY_ID = "id"
        const val KEY_TITLE = "title"
        const val KEY_BODY = "text"
        const val KEY_OPEN_URL = "open_url"
        const val KEY_EXTRA_STR = "extra_str"
        const val KEY_CALENDAR = "calendar"
        const val KEY_REQUEST_CODE = "request_code"
        const val KEY_TRIGGER_AT_MILLIS = "trigger_at_millis"
        const val SETTINGS_ID = "GSDKPushSDK"
        const val PUSH_SP_NAME = "tt_game_push"
        // Type codes passed to LocalPushScheduler with each alarm: 1 and 2 are monthly by day or
        // by week, 3 weekly, 4 daily, 5 repeating countdown, 6 one-shot at a calendar time, 7
        // one-shot after a delay.
        const val REPEAT_MONTH_BY_DAY_PUSH = 1
        const val REPEAT_MONTH_BY_WEEK_PUSH = 2
        const val REPEAT_WEEK_PUSH = 3
        const val REPEAT_DAY_PUSH = 4
        const val REPEAT_COUNT_DOWN_PUSH = 5
        const val TIMED_PUSH = 6
        const val COUNT_DOWN_PUSH = 7
        // Stays null until fetchSettings runs in the main process; read by other code through
        // getPushSmallIconColor.
        private var pushSmallIconColor: String? = null

        // Module logger tagged with TAG; methods below log most events both here and to gLog.
        private val trackUtil: IModuleLogger = ModuleManager.getService(ISdkMonitorLogService::class.java)!!
            .newModuleLogger(TAG)

        private val gLog: IGLogService = ModuleManager.getService(IGLogService::class.java)!!

        fun getTrackUtil(): IModuleLogger {
            return trackUtil
        }

        fun getGLog(): IGLogService {
            return gLog
        }

        fun getPushSmallIconColor(): String? {
            return pushSmallIconColor
        }

        /**
         * Boolean: true(前台) / false(后台),
         *   该标识初始值false; 在startPush时注册生命周期监听, 后续有变化再变更
         */
        private var isForeground: Boolean = false

        fun isForeground(): Boolean {
            return isForeground
        }

        fun setForeground(isForeground: Boolean) {
            this.isForeground = isForeground
        }

        // Kept in the companion, so a value set through any PushService instance is the one
        // isUseDefaultPushCallback and isDefaultCallbackEnabled return; false until
        // setUseDefaultPushCallback is called.
        private var useDefaultPushCallback: Boolean = false
        fun isUseDefaultPushCallback(): Boolean {
            return useDefaultPushCallback
        }

        // The names the module's other files call these by.
        fun getMonitor() = trackUtil
        fun getLogger() = gLog
        fun getServiceLogger() = gLog
        fun isDefaultCallbackEnabled() = useDefaultPushCallback
    }

    /**
     * The size logged is read before the add, so it shows the count of callbacks registered prior
     * to this one; the callback is stored in PushManager's shared list, not in this instance.
     */
    override fun addPushCallback(callback: IPushCallback) {
        moduleApiMonitor.onApiEnter(
            "push:impl:DEFAULT",
            "com.bytedance.ttgame.module.push.api.IPushService",
            "com.bytedance.ttgame.module.push.PushService",
            "addPushCallback",
            arrayOf("com.bytedance.ttgame.module.push.api.IPushCallback"),
            "void"
        )
        trackUtil.d(
            "addPushCallback",
            "callback: $callback callback size: ${PushManager.getInstance().pushCallbacks.size}"
        )
        gLog.d(
            TAG,
            "addPushCallback, callback: $callback callback size: ${PushManager.getInstance().pushCallbacks.size}"
        )
        PushManager.getInstance().pushCallbacks.add(callback)
    }

    /**
     * Only writes the shared companion flag; nothing else in this class reads it.
     */
    override fun setUseDefaultPushCallback(useDefault: Boolean) {
        moduleApiMonitor.onApiEnter(
            "push:impl:DEFAULT",
            "com.bytedance.ttgame.module.push.api.IPushService",
            "com.bytedance.ttgame.module.push.PushService",
            "setUseDefaultPushCallback",
            arrayOf("boolean"),
            "void"
        )
        trackUtil.d(
            "useDefaultPushCallback",
            "useDefault: $useDefault"
        )
        gLog.d(
            TAG,
            "useDefaultPushCallback, useDefault: $useDefault"
        )
        useDefaultPushCallback = useDefault
    }

    /**
     * False until initOnApplication reads "enable" from the push config; a missing or null value
     * counts as false, and both initPush and startPush then return without doing anything.
     */
    private var mEnable = false

    /**
     * Resolved on first use from the application context by whichever scheduling, removal or
     * restart method runs first, then reused.
     */
    private var mAlarmMgr: AlarmManager? = null
    /**
     * Upper bound checked by localPushNumberLimit; starts at LOCAL_PUSH_LIMIT and is overwritten
     * by fetchSettings.
     */
    private var mLocalPushLimit: Int = LOCAL_PUSH_LIMIT

    /**
     * Set only by initOnApplication; initPush checks isInitialized so an earlier call does not
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var mPushConfig: PushConfig

    /**
     * The context may be null for the resource lookups, which then yield null, but the final
     * PushManager.init call dereferences it with !!, so a null context throws after the config has
     * been built and mEnable already set.
     */
    fun initOnApplication(context: Context?, sdkConfig: SdkConfig) {
        gLog.header(Log.INFO, TAG, "push start init.")
        // A missing "push" key is replaced by "{}", so Gson builds a TTPushConfig with its field
        // defaults instead of failing; every later field read still uses ?. and ?: so a null
        // result also falls back.
        val config = Gson().fromJson(sdkConfig.rawConfig.optString("push", "{}"), TTPushConfig::class.java)
        mEnable = config?.enable ?: false

        // Only the i18n flavor checks for a "google_api_key" string resource. getIdentifier
        // returns 0 when the resource is absent, and takeIf turns that into null, so isGoogle is
        // null (not false) when the key or context is missing and true only for a non-empty value;
        // here it is only logged.
        val isGoogle =
            if (isI18nFlavor()) {
                context?.resources?.getIdentifier("google_api_key", "string", context.packageName)?.takeIf { it != 0 }?.let { context.resources.getString(it) }?.let {
                    it.isNotEmpty()
                }
            } else false
        gLog.i(TAG, "config: $config google: $isGoogle")
        trackUtil.i("push_init", "config: $config google: $isGoogle")

        // Config values win; otherwise the app name from SdkConfig is used.
        val pushAppName: String = config?.pushAppName ?: sdkConfig.appName
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the
        // gsdk_push_channel_id string resource; the channel name below follows the same rule.
        val pushChannelId: String? = if (!TextUtils.isEmpty(config?.pushChannelId)) {
            config?.pushChannelId
        } else {
            context?.resources?.getString(R.string.gsdk_push_channel_id)
        }
        val pushChannelName: String? = if (!TextUtils.isEmpty(config?.pushChannelName)) {
            config?.pushChannelName
        } else {
            context?.resources?.getString(R.string.gsdk_push_channel_name)
        }
        val awakenBlackList = config?.pushBlackList
        val appOverseaHost = config?.appOverseaHost
        val appDomesticHost = config?.appDomesticHost
        // Defaults when the config omits a field: no red badge, 0 show times, no strategy, while
        // permission auto-request and foreground push default to true.
        val showRedBadge = config?.redBadgeShow ?: false
        val showRedTime = config?.redMaxShowTimes ?: 0
        val setRedBadgeStrategy = config?.redShowStrategy
        val autoRequestPermission = config?.autoRequestPermission ?: true
        val enableForegroundPush = config?.enableForegroundPush ?: true

        // App ids are parsed with NumberUtils.getInteger, with 0 passed as the fallback value.
        mPushConfig = PushConfig.Builder(pushAppName)
            .pushAid(NumberUtils.getInteger(sdkConfig.appId, 0))
            .fakeAppId(NumberUtils.getInteger(sdkConfig.fakeAppId, 0))
            .applogChannel(sdkConfig.channel)
            .pushChannelId(pushChannelId)
            .pushChannelName(pushChannelName)
            .awakenBlackList(awakenBlackList)
            .setAppOverseaHost(appOverseaHost)
            .setAppDomesticHost(appDomesticHost)
            .showRedBadge(showRedBadge)
            .showRedTime(showRedTime)
            .setRedBadgeStrategy(setRedBadgeStrategy)
            .autoRequestPermission(autoRequestPermission)
            .enableForegroundPush(enableForegroundPush)
            .build()

        PushManager.getInstance().init(context!!, mPushConfig)
    }

    /**
     * Only the main process loads settings and restores alarms. fetchSettings runs before
     * restartLocalPush so the limit it reads is the one used in restartLocalPush's index bound.
     */
    fun initPush(context: Context?) {
        if (!mEnable || !::mPushConfig.isInitialized) {
            return
        }

        // Called in every process once push is enabled and configured, before the main-process
        // check.
        PushManager.getInstance().initPushSettings(context!!, mPushConfig)

        if (ProcessUtils.isInMainProcess(context)) {
            fetchSettings(context)
            restartLocalPush()
            // Reads "FirstRun" from the "tt_game" cache with true as the default when the key is
            // absent; if the cache service itself is missing the value becomes false and no log is
            // sent.
            val aBoolean: Boolean =
                    ModuleManager.getService(ICacheService::class.java)?.getBoolean("tt_game", "FirstRun", true)?: false
            if (aBoolean) {
                // Reports the current notification permission as "Yes" or "No", with times fixed
                // at 1, under the event name get_pushauthority_result.
                val enable = NotificationManagerCompat.from(context).areNotificationsEnabled()
                val result = if (enable) "Yes" else "No"
                val times = 1
                val object1 = JSONObject()
                object1.put("result", result)
                object1.put("times", times)
                ModuleManager.getService(ICoreInternalService::class.java)?.sendLog("get_pushauthority_result", object1)
            }
        }
    }

    /**
     * The observer is added from a post to the main looper because ProcessLifecycleOwner's
     * lifecycle must be observed on the main thread. A new observer is replayed up to the current
     * state, so if the app is already started ON_START fires at once and the flag becomes true.
     * Each call adds another observer.
     */
    fun startPush(context: Context?) {
        if (!mEnable) {
            return
        }
        PushManager.getInstance().start(context!!)
        gLog.i(TAG, "start push")
        Handler(Looper.getMainLooper()).post {
            ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                fun onBackground() {
                    getGLog().d(TAG, "onBackground")
                    PushService.setForeground(false)
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                fun onForeground() {
                    getGLog().d(TAG, "onForeground")
                    PushService.setForeground(true)
                }
            })
        }
    }

    /**
     * Forwards to b.inst(activity).onResume() only after PushManager has started and when
     * PushNotifications.isGoogleDevice() is false; otherwise it just logs.
     */
    fun onActivityResume(activity: Activity) {
        if(PushManager.getInstance().isStarted && !PushNotifications.isGoogleDevice()) {
            b.inst(activity).onResume()
            gLog.d(TAG, "onActivityResume-RedBadge")
        } else {
            gLog.d(TAG, "onActivityResume-isPixelPhone-Cannot Use it.")
        }
    }

    /**
     * Same gate as onActivityResume, forwarding to onPause.
     */
    fun onActivityPause(activity: Activity) {
        if (PushManager.getInstance().isStarted && !PushNotifications.isGoogleDevice()) {
            b.inst(activity).onPause()
            gLog.d(TAG, "onActivityPause-RedBadge")
        } else {
            gLog.d(TAG, "onActivityResume-isPixelPhone-Cannot Use it.")
        }
    }

    /**
     * delay is in seconds: the trigger is elapsedRealtime plus delay * 1000, so delay 60 fires
     * 60,000 ms from now. The 0 passed as the period marks it as a one-shot COUNT_DOWN_PUSH,
     * unlike addRepeatLocalNotification. The identifier given to onSuccess is the key
     * removeLocalNotification needs later.
     */
    override fun addLocalNotification(
            title: String,
            body: String,
            delay: Long,
            identifier: String?,
            pushInfo: PushInfo?,
            callback: ILocalPushCallback
    ) {
        moduleApiMonitor.onApiEnter(
                "push:impl:DEFAULT",
                "com.bytedance.ttgame.module.push.api.IPushService",
                "com.bytedance.ttgame.module.push.PushService",
                "addLocalNotification",
                arrayOf(
                        "java.lang.String",
                        "java.lang.String",
                        "long",
                        "java.lang.String",
                        "com.bytedance.ttgame.module.push.api.PushInfo",
                        "com.bytedance.ttgame.module.push.api.ILocalPushCallback"
                ),
                "void"
        )
        // localPushNumberLimit has already called onFail when it returns true, so returning here
        // ensures onSuccess is never also called.
        if (localPushNumberLimit(callback)) {
            return
        }
        trackUtil.i(
            "addLocalNotification",
            "Local push ($title) will be start after $delay s body: $body identifier: $identifier pushInfo: $pushInfo"
        )
        gLog.i(
            TAG,
            "Local push ($title) will be start after $delay s body: $body identifier: $identifier pushInfo: $pushInfo"
        )
        if (mAlarmMgr == null) {
            mAlarmMgr = ModuleManager.getService(ICoreInternalService::class.java)!!.appContext!!
                    .getSystemService(Context.ALARM_SERVICE) as AlarmManager
        }
        // A null or empty identifier is replaced by a random UUID string; a non-empty one is used
        // as given.
        val customId = if (identifier.isNullOrEmpty()) UUID.randomUUID().toString() else identifier!!
        LocalPushScheduler.setAlarm(
                mAlarmMgr,
                SystemClock.elapsedRealtime() + delay * 1000,
                COUNT_DOWN_PUSH,
                customId,
                title,
                body,
                0,
                pushInfo,
                0
        )
        callback.onSuccess(customId)
    }

    /**
     * The calendar passes through LocalPushScheduler.adjustCalendar first, and that adjusted value
     * is used both as the trigger time in wall-clock millis and as the calendar stored with the
     * alarm.
     */
    override fun addLocalNotification(
            title: String,
            body: String,
            calendar: Calendar,
            identifier: String?,
            pushInfo: PushInfo?,
            callback: ILocalPushCallback
    ) {
        moduleApiMonitor.onApiEnter(
                "push:impl:DEFAULT",
                "com.bytedance.ttgame.module.push.api.IPushService",
                "com.bytedance.ttgame.module.push.PushService",
                "addLocalNotification",
                arrayOf(
                        "java.lang.String",
                        "java.lang.String",
                        "java.util.Calendar",
                        "java.lang.String",
                        "com.bytedance.ttgame.module.push.api.PushInfo",
                        "com.bytedance.ttgame.module.push.api.ILocalPushCallback"
                ),
                "void"
        )
        if (localPushNumberLimit(callback)) {
            return
        }
        val targetCalendar: Calendar = LocalPushScheduler.adjustCalendar(calendar)
        trackUtil.i("addLocalNotification", "Local push ($title) will be start $targetCalendar s body: $body identifier: $identifier pushInfo: $pushInfo")
        gLog.i(TAG, "Local push ($title) will be start $targetCalendar s body: $body identifier: $identifier pushInfo: $pushInfo")
        if (mAlarmMgr == null) {
            mAlarmMgr = ModuleManager.getService(ICoreInternalService::class.java)!!.appContext!!
                    .getSystemService(Context.ALARM_SERVICE) as AlarmManager
        }
        val customId = if (identifier.isNullOrEmpty()) UUID.randomUUID().toString() else identifier!!
        LocalPushScheduler.setCalendarAlarm(
                mAlarmMgr,
                targetCalendar.timeInMillis,
                TIMED_PUSH,
                customId,
                title,
                body,
                0,
                targetCalendar,
                pushInfo,
                0
        )
        callback.onSuccess(customId)
    }

    /**
     * The delay is used twice: as the offset of the first trigger and as the repeat period. delay
     * 3600 gives a first trigger at elapsedRealtime + 3,600,000 ms and a period of 3,600,000 ms.
     */
    override fun addRepeatLocalNotification(
            title: String,
            body: String,
            delay: Long,
            identifier: String?,
            pushInfo: PushInfo?,
            callback: ILocalPushCallback
    ) {
        moduleApiMonitor.onApiEnter(
                "push:impl:DEFAULT",
                "com.bytedance.ttgame.module.push.api.IPushService",
                "com.bytedance.ttgame.module.push.PushService",
                "addRepeatLocalNotification",
                arrayOf(
                        "java.lang.String",
                        "java.lang.String",
                        "long",
                        "java.lang.String",
                        "com.bytedance.ttgame.module.push.api.PushInfo",
                        "com.bytedance.ttgame.module.push.api.ILocalPushCallback"
                ),
                "void"
        )
        if (localPushNumberLimit(callback)) {
            return
        }
        trackUtil.i(
            "addRepeatLocalNotification",
            "Local push ($title) will be start after $delay s body: $body identifier: $identifier pushInfo: $pushInfo"
        )
        gLog.i(
            TAG,
            "Local push ($title) will be start after $delay s body: $body identifier: $identifier pushInfo: $pushInfo"
        )
        if (mAlarmMgr == null) {
            mAlarmMgr = ModuleManager.getService(ICoreInternalService::class.java)!!.appContext!!
                    .getSystemService(Context.ALARM_SERVICE) as AlarmManager
        }
        val customId = if (identifier.isNullOrEmpty()) UUID.randomUUID().toString() else identifier!!
        LocalPushScheduler.setAlarm(
                mAlarmMgr,
                SystemClock.elapsedRealtime() + delay * 1000,
                REPEAT_COUNT_DOWN_PUSH,
                customId,
                title,
                body,
                delay * 1000,
                pushInfo,
                0
        )
        callback.onSuccess(customId)
    }

    /**
     * Daily repeat: the calendar is adjusted, the start moved one day ahead if it is not after
     * now, and a period of 86,400,000 ms passed along with the unshifted adjusted calendar.
     */
    override fun addRepeatDayLocalNotification(
            title: String,
            body: String,
            calendar: Calendar,
            identifier: String?,
            pushInfo: PushInfo?,
            callback: ILocalPushCallback
    ) {
        moduleApiMonitor.onApiEnter(
                "push:impl:DEFAULT",
                "com.bytedance.ttgame.module.push.api.IPushService",
                "com.bytedance.ttgame.module.push.PushService",
                "addRepeatDayLocalNotification",
                arrayOf(
                        "java.lang.String",
                        "java.lang.String",
                        "java.util.Calendar",
                        "java.lang.String",
                        "com.bytedance.ttgame.module.push.api.PushInfo",
                        "com.bytedance.ttgame.module.push.api.ILocalPushCallback"
                ),
                "void"
        )
        if (localPushNumberLimit(callback)) {
            return
        }
        val timestamp = LocalPushScheduler.adjustCalendar(calendar)
        trackUtil.i("addRepeatDayLocalNotification", "Local push ($title) will be start $timestamp body: $body identifier: $identifier pushInfo: $pushInfo")
        gLog.i(TAG, "addRepeatDayLocalNotification, Local push ($title) will be start $timestamp body: $body identifier: $identifier pushInfo: $pushInfo")
        if (mAlarmMgr == null) {
            mAlarmMgr = ModuleManager.getService(ICoreInternalService::class.java)!!.appContext!!
                    .getSystemService(Context.ALARM_SERVICE) as AlarmManager
        }
        val customId = if (identifier.isNullOrEmpty()) UUID.randomUUID().toString() else identifier!!
        // A time of day already passed today starts tomorrow. An adjusted 08:00 requested at 09:00
        // starts at 08:00 + 86,400,000 ms. Only a single day is ever added, however far in the
        // past the value lies.
        val startSeconds = if (timestamp.after(Calendar.getInstance())) {
            timestamp.timeInMillis
        } else {
            timestamp.timeInMillis + 24 * 60 * 60 * 1000
        }
        LocalPushScheduler.setCalendarAlarm(
                mAlarmMgr,
                startSeconds,
                REPEAT_DAY_PUSH,
                customId,
                title,
                body,
                24 * 60 * 60 * 1000.toLong(),
                timestamp,
                pushInfo,
                0
        )
        callback.onSuccess(customId)
    }

    /**
     * Weekly repeat uses the caller's calendar as given, with no adjustCalendar step. A start that
     * is not after now gets exactly one week, 7 * 24 * 3600 * 1000 = 604,800,000 ms, added. The
     * same value is the period.
     */
    override fun addRepeatWeekLocalNotification(
            title: String,
            body: String,
            calendar: Calendar,
            identifier: String?,
            pushInfo: PushInfo?,
            callback: ILocalPushCallback
    ) {
        moduleApiMonitor.onApiEnter(
                "push:impl:DEFAULT",
                "com.bytedance.ttgame.module.push.api.IPushService",
                "com.bytedance.ttgame.module.push.PushService",
                "addRepeatWeekLocalNotification",
                arrayOf(
                        "java.lang.String",
                        "java.lang.String",
                        "java.util.Calendar",
                        "java.lang.String",
                        "com.bytedance.ttgame.module.push.api.PushInfo",
                        "com.bytedance.ttgame.module.push.api.ILocalPushCallback",
                ),
                "void"
        )
        if (localPushNumberLimit(callback)) {
            return
        }
        trackUtil.i("addRepeatWeekLocalNotification", "Local push ($title) calendar ${calendar.time} body: $body identifier: $identifier pushInfo: $pushInfo")
        gLog.i(TAG, "addRepeatWeekLocalNotification, Local push ($title) calendar ${calendar.time} body: $body identifier: $identifier pushInfo: $pushInfo")
        if (mAlarmMgr == null) {
            mAlarmMgr = ModuleManager.getService(ICoreInternalService::class.java)!!.appContext!!
                    .getSystemService(Context.ALARM_SERVICE) as AlarmManager
        }
        val customId = if (identifier.isNullOrEmpty()) UUID.randomUUID().toString() else identifier!!
        val startSeconds = if (calendar.after(Calendar.getInstance())) {
            calendar.timeInMillis
        } else {
            calendar.timeInMillis + 7 * 24 * 3600 * 1000
        }
        LocalPushScheduler.setCalendarAlarm(
                mAlarmMgr,
                startSeconds,
                REPEAT_WEEK_PUSH,
                customId,
                title,
                body,
                7 * 24 * 3600 * 1000.toLong(),
                calendar,
                pushInfo,
                0
        )
        callback.onSuccess(customId)
    }

    /**
     * type equal to REPEAT_MONTH_BY_DAY_PUSH takes the by-day branch. Every other value, not just
     * REPEAT_MONTH_BY_WEEK_PUSH, takes the by-week branch. The next occurrence comes from
     * LocalPushScheduler and is both the trigger time and the stored calendar.
     */
    override fun addRepeatMonthLocalNotification(
            type: Int,
            title: String,
            body: String,
            calendar: Calendar,
            identifier: String?,
            pushInfo: PushInfo?,
            callback: ILocalPushCallback
    ) {
        moduleApiMonitor.onApiEnter(
                "push:impl:DEFAULT",
                "com.bytedance.ttgame.module.push.api.IPushService",
                "com.bytedance.ttgame.module.push.PushService",
                "addRepeatMonthLocalNotification",
                arrayOf(
                        "int",
                        "java.lang.String",
                        "java.lang.String",
                        "java.util.Calendar",
                        "java.lang.String",
                        "com.bytedance.ttgame.module.push.api.PushInfo",
                        "com.bytedance.ttgame.module.push.api.ILocalPushCallback"
                ),
                "void"
        )
        if (localPushNumberLimit(callback)) {
            return
        }
        trackUtil.i("addRepeatMonthLocalNotification", "Local push ($title) calendar ${calendar.time} body: $body identifier: $identifier pushInfo: $pushInfo")
        gLog.i(TAG, "addRepeatMonthLocalNotification, Local push ($title) calendar ${calendar.time} body: $body identifier: $identifier pushInfo: $pushInfo")
        if (mAlarmMgr == null) {
            mAlarmMgr = ModuleManager.getService(ICoreInternalService::class.java)!!.appContext!!
                    .getSystemService(Context.ALARM_SERVICE) as AlarmManager
        }
        val customId = if (identifier.isNullOrEmpty()) UUID.randomUUID().toString() else identifier!!
        // An IllegalArgumentException from either branch becomes error code -1002 with the
        // localized parameter-error text, passed to onFail, and the method returns without
        // onSuccess.
        try {
            if (type == REPEAT_MONTH_BY_DAY_PUSH) {
                val startSeconds = LocalPushScheduler.nextMonthDayCalendar(calendar)
                LocalPushScheduler.setCalendarAlarm(
                        mAlarmMgr,
                        startSeconds.timeInMillis,
                        REPEAT_MONTH_BY_DAY_PUSH,
                        customId,
                        title,
                        body,
                        30 * 24 * 3600 * 1000L,
                        startSeconds,
                        pushInfo,
                        0
                )
            } else {
                val startSeconds = LocalPushScheduler.nextMonthWeekCalendar(calendar)
                LocalPushScheduler.setCalendarAlarm(
                        mAlarmMgr,
                        startSeconds.timeInMillis,
                        REPEAT_MONTH_BY_WEEK_PUSH,
                        customId,
                        title,
                        body,
                        31 * 24 * 3600 * 1000L,
                        startSeconds,
                        pushInfo,
                        0
                )
            }
        } catch (e: IllegalArgumentException) {
            val error = ErrorConverter.convert(
                    -1002,
                    ModuleManager.getService(ICoreInternalService::class.java)!!.appContext!!.resources.getString(R.string.gsdk_local_push_param_error)
            )
            callback.onFail(error)
            return
        }
        callback.onSuccess(customId)
    }

    /**
     * Returns true, after logging and calling onFail with code -1004, when the stored count has
     * reached mLocalPushLimit. With the default 50 and 50 stored entries, the next request is
     * refused. Returns false and touches nothing otherwise.
     */
    private fun localPushNumberLimit(callback: ILocalPushCallback): Boolean {
        val localNum = LocalPushScheduler.getLocalPushCount()
        if (localNum >= mLocalPushLimit) {
            trackUtil.w("localPushNumberLimit", ModuleManager.getService(ICoreInternalService::class.java)!!.appContext!!.resources.getString(R.string.gsdk_local_push_limit_error) + " limit: " + mLocalPushLimit + " localNum: " + localNum)
            gLog.w(TAG, "localPushNumberLimit, ${ModuleManager.getService(ICoreInternalService::class.java)!!.appContext!!.resources.getString(R.string.gsdk_local_push_limit_error)}, limit: $mLocalPushLimit localNum: $localNum")
            val error = ErrorConverter.convert(
                    -1004,
                    ModuleManager.getService(ICoreInternalService::class.java)!!.appContext!!.resources.getString(R.string.gsdk_local_push_limit_error)
            )
            callback.onFail(error)
            return true
        }
        return false
    }

    /**
     * The PendingIntent is rebuilt with the request code LocalPushScheduler maps to this
     * identifier and a bare intent for AlarmReceiver. Android matches PendingIntents on request
     * code and intent filter data, not extras, so this finds the scheduled one. FLAG_NO_CREATE
     * makes the lookup return null instead of creating one when nothing matches.
     */
    override fun removeLocalNotification(identifier: String) {
        moduleApiMonitor.onApiEnter(
                "push:impl:DEFAULT",
                "com.bytedance.ttgame.module.push.api.IPushService",
                "com.bytedance.ttgame.module.push.PushService",
                "removeLocalNotification",
                arrayOf("java.lang.String"),
                "void"
        )
        if (mAlarmMgr == null) {
            mAlarmMgr = ModuleManager.getService(ICoreInternalService::class.java)!!.appContext!!
                    .getSystemService(Context.ALARM_SERVICE) as AlarmManager
        }
        // FLAG_IMMUTABLE is only added from API 23, the level where that flag exists.
        val pi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getBroadcast(
                    ModuleManager.getService(ICoreInternalService::class.java)!!.appContext!!,
                    LocalPushScheduler.getRequestCode(identifier),
                    Intent(ModuleManager.getService(ICoreInternalService::class.java)!!.appContext!!, AlarmReceiver::class.java),
                    PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
                )
        } else {
            PendingIntent.getBroadcast(
                    ModuleManager.getService(ICoreInternalService::class.java)!!.appContext!!,
                    LocalPushScheduler.getRequestCode(identifier),
                    Intent(ModuleManager.getService(ICoreInternalService::class.java)!!.appContext!!, AlarmReceiver::class.java),
                    PendingIntent.FLAG_NO_CREATE
            )
        }
        // The alarm is cancelled only when a matching PendingIntent exists, but the stored record
        // is removed either way, so an unknown identifier is a silent no-op.
        if (pi != null) {
            mAlarmMgr?.cancel(pi)
        }
        LocalPushScheduler.removeLocalPush(identifier)
        gLog.i(TAG, "removeLocalNotification, identifier is $identifier")
    }

    /**
     * Calls removeLocalNotification once for each key in the stored map; a null map means nothing
     * is removed, but the completion line is still logged.
     */
    override fun removeAllLocalNotification() {
        moduleApiMonitor.onApiEnter(
                "push:impl:DEFAULT",
                "com.bytedance.ttgame.module.push.api.IPushService",
                "com.bytedance.ttgame.module.push.PushService",
                "removeAllLocalNotification",
                arrayOf(),
                "void"
        )
        val localPushHashMap = LocalPushScheduler.getLocalPushMap()
        localPushHashMap?.let {
            for (map in it) {
                removeLocalNotification(map.key)
            }
        }
        gLog.i(TAG, "removeAllLocalNotification")
    }

    /**
     * Reads the system's notification-enabled state for the app context; this does not depend on
     * mEnable or init having run.
     */
    override fun areNotificationEnabled(): Boolean {
        moduleApiMonitor.onApiEnter(
                "push:impl:DEFAULT",
                "com.bytedance.ttgame.module.push.api.IPushService",
                "com.bytedance.ttgame.module.push.PushService",
                "areNotificationEnabled",
                arrayOf(),
                "boolean"
        )
        return NotificationManagerCompat.from(ModuleManager.getService(ICoreInternalService::class.java)!!.appContext!!)
            .areNotificationsEnabled()
    }

    /**
     * Needs a live top activity: if ILifecycleService or its weak reference yields null, nothing
     * happens and no error is reported. All work runs on that activity's UI thread.
     */
    override fun enableNotification(showDialog: Boolean) {
        moduleApiMonitor.onApiEnter(
                "push:impl:DEFAULT",
                "com.bytedance.ttgame.module.push.api.IPushService",
                "com.bytedance.ttgame.module.push.PushService",
                "enableNotification",
                arrayOf("boolean"),
                "void"
        )
        val topActivity = ModuleManager.getService(ILifecycleService::class.java)?.topActivity
        val mCurrentActivity = topActivity?.get()
        mCurrentActivity?.runOnUiThread {
            // 安卓13适配
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val permission = Manifest.permission.POST_NOTIFICATIONS
                val hasNotificationPermission = PermissionUtil.hasPermissions(mCurrentActivity, arrayOf(permission))
                // 通知权限已开放, 不需要申请
                if (hasNotificationPermission) {
                    gLog.w(TAG, "already have notification permission, no need to request")
                } else {
                    val shouldShowRational = ActivityCompat.shouldShowRequestPermissionRationale(mCurrentActivity!!, permission)
                    // 显示rational, 不需要申请, 直接按原有分支处理
                    if (shouldShowRational) {
                        gLog.d(TAG, "redirect to notification settings page(>=33), showDialog: $showDialog")
                        if (showDialog) {
                            mCurrentActivity.startActivity(Intent(mCurrentActivity, NotificationAlertDialogActivity::class.java))
                        } else {
                            NotificationGuideLogger.logPermissionCall(CallSource.DIRECT_CALL)
                            PushNotifications.openNotificationSettings()
                        }
                    } else {
                        // 申请系统通知权限
                        gLog.d(TAG, "request system notification permission")
                        // The popup is logged as SYSTEM_FIRST_RUN before the request is made.
                        NotificationGuideLogger.logPopupShow(PopupType.SYSTEM_FIRST_RUN)
                        // In the callback object both methods, a() and b(), only write a log line
                        // naming the activity class, a granted message and a denied message
                        // respectively; neither reports back to the caller.
                        com.bytedance.push.b.getPushService().a(object : af {
                            override fun a() {
                                getGLog().d(
                                    TAG,
                                    "${mCurrentActivity!!::class.java.simpleName}; NotificationPermission onPermissionGranted"
                                )
                            }

                            override fun b() {
                                getGLog().w(
                                    TAG,
                                    "${mCurrentActivity!!::class.java.simpleName}; NotificationPermission onPermissionDenied"
                                )
                            }
                        })
                    }
                }
            } else {
                // 13以下导流通知设置页
                gLog.d(TAG, "redirect to notification settings page(<33), showDialog: $showDialog")
                if (showDialog) {
                    mCurrentActivity.startActivity(Intent(mCurrentActivity, NotificationAlertDialogActivity::class.java))
                } else {
                    NotificationGuideLogger.logPermissionCall(CallSource.DIRECT_CALL)
                    PushNotifications.openNotificationSettings()
                }
            }
        }

    }

    /**
     * Reads the cached settings object stored under SETTINGS_ID. A missing cache service, object
     * or "localPushMaxCount" key all leave the limit at LOCAL_PUSH_LIMIT. org.json's optString
     * returns "" for a missing key, so the color is "" when the object exists without it and null
     * when the object is absent. Any throwable is logged and swallowed, keeping the values already
     * set.
     */
    private fun fetchSettings(context: Context?) {
        if (context == null) {
            return
        }
        try {
            mLocalPushLimit = ModuleManager.getService(ICacheService::class.java)?.optJsonObject(SETTINGS_ID)?.optInt(
                "localPushMaxCount",
                LOCAL_PUSH_LIMIT
            ) ?: LOCAL_PUSH_LIMIT
            gLog.i(TAG, "fetchSettings, localPushLimit: $mLocalPushLimit")

            pushSmallIconColor = ModuleManager.getService(ICacheService::class.java)?.optJsonObject(SETTINGS_ID)?.optString("pushSmallIconColor")
            gLog.i(TAG, "fetchSettings, pushSmallIconColor: $pushSmallIconColor")
        } catch (e: Throwable) {
            trackUtil.w("fetchSettings", e.localizedMessage)
            gLog.w(TAG, "fetchSettings, ${e.localizedMessage}")
        }
    }

    /**
     * Re-arms stored local notifications. For each entry it cancels any alarm still registered
     * under its stored request code, then sets a new alarm at the current elapsedRealtime, so
     * AlarmReceiver gets the entry straight away with its id and stored trigger_at_millis.
     */
    private fun restartLocalPush() {
        if (mAlarmMgr == null) {
            mAlarmMgr = ModuleManager.getService(ICoreInternalService::class.java)!!.appContext!!
                    .getSystemService(Context.ALARM_SERVICE) as AlarmManager
        }
        gLog.d(TAG, "localPushCount: ${LocalPushScheduler.getLocalPushMap()?.size?: 0}")
        LocalPushScheduler.getLocalPushMap()?.let {
            trackUtil.i("restartLocalPush", "$it")
            gLog.i(TAG, "restartLocalPush, $it")
            // filterIndexed keeps indices 0 through the larger of LOCAL_PUSH_LIMIT and the limit
            // read from settings, so at least 51 entries can be rescheduled.
            for (localPush in it.toList().filterIndexed{ index, _ -> index <= maxOf(LOCAL_PUSH_LIMIT, mLocalPushLimit) }) {
                // Keys whose stored data can no longer be read are skipped.
                val localPushData = LocalPushScheduler.getLocalPushData(localPush.first) ?: continue
                val pi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.getBroadcast(
                            ModuleManager.getService(ICoreInternalService::class.java)!!.appContext!!,
                            localPushData[KEY_REQUEST_CODE] as? Int?: 0,
                            Intent(ModuleManager.getService(ICoreInternalService::class.java)!!.appContext!!, AlarmReceiver::class.java),
                            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
                        )
                } else {
                    PendingIntent.getBroadcast(
                            ModuleManager.getService(ICoreInternalService::class.java)!!.appContext!!,
                            localPushData[KEY_REQUEST_CODE] as? Int?: 0,
                            Intent(ModuleManager.getService(ICoreInternalService::class.java)!!.appContext!!, AlarmReceiver::class.java),
                            PendingIntent.FLAG_NO_CREATE
                    )
                }
                if (pi != null) {
                    mAlarmMgr?.cancel(pi)
                    gLog.v(TAG, "restartLocalPush, cancel pendingIntent")
                }
                val intent = Intent(
                        ModuleManager.getService(ICoreInternalService::class.java)!!.appContext!!,
                        AlarmReceiver::class.java
                )
                intent.putExtra(KEY_ID, localPush.first)
                // A stored trigger time that is missing or not a Long is sent as 0L.
                intent.putExtra(KEY_TRIGGER_AT_MILLIS, localPushData[KEY_TRIGGER_AT_MILLIS] as? Long ?: 0L)
                val alarmPi: PendingIntent
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Each re-armed alarm gets a random request code in [0, Int.MAX_VALUE) rather
                    // than the stored one, and FLAG_UPDATE_CURRENT replaces the extras if a
                    // PendingIntent with that code already exists.
                    alarmPi = PendingIntent.getBroadcast(ModuleManager.getService(ICoreInternalService::class.java)!!.appContext!!, Random.nextInt(Int.MAX_VALUE), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                } else {
                    alarmPi = PendingIntent.getBroadcast(ModuleManager.getService(ICoreInternalService::class.java)!!.appContext!!, Random.nextInt(Int.MAX_VALUE), intent, PendingIntent.FLAG_UPDATE_CURRENT)
                }
                // A failure to set one alarm is logged and the loop carries on with the next
                // entry.
                try {
                    mAlarmMgr?.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), alarmPi)
                } catch (e: Throwable) {
                    trackUtil.i("restartLocalPush", e.message)
                    gLog.i(TAG, "restartLocalPush, ${e.message}")
                }
            }
        }
    }
}
