/*
 * Starts the push service and turns incoming push JSON payloads into Android notifications.
 * configurePush starts the push service and then, on a background executor, registers for a remote
 * settings experiment whose value is pushed back into the push service. handlePushMessage parses a
 * payload, resolves the channel and sound, and makes sure the channel exists. It then picks one of
 * three paths: a full-image custom view, a downloaded large icon, or a plain text notification.
 * The two image paths start their Glide download on the main looper, and every path ends in
 * showNotification, which either launches the activity directly or attaches a PendingIntent and
 * posts the notification. The object holds no fields, so all state travels through method
 * arguments.
 */
package gsdk.impl.push.DEFAULT

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bytedance.common.utility.StringUtils
import com.bytedance.push.PushMessage
import com.bytedance.push.PushServiceProvider
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService
import com.bytedance.ttgame.module.abtest.api.IABTestService
import com.bytedance.ttgame.module.push.IntransitActivity
import com.bytedance.ttgame.module.push.PushService
import com.bytedance.ttgame.module.push.R
import com.bytedance.ttgame.module.push.fileprovider.BtdPushFileProvider
import com.ss.android.common.applog.AppLog
import com.ss.android.common.applog.TeaAgent

import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

object PushNotifications {
    @JvmStatic
    fun configurePush(context: Context) {
        // Any exception from reading SSIDs or starting the push service is only printed, so a
        // failure here never reaches the caller; it also skips the settings fetch below.
        try {
            // The map is filled in place by getSSIDs and then handed to the push service start
            // call as its identifier set.
            val ssids = LinkedHashMap<String, String>()
            TeaAgent.getSSIDs(ssids)
            PushService.getMonitor().d("tryConfigPush", "ssids:$ssids")
            PushService.getLogger().d("gsdk_push_service", "event: tryConfigPush, msg: ssids:$ssids")
            PushServiceProvider.getPushService().start(ssids, false)
            scheduleAliveSettingsFetch(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs the settings fetch off the calling thread on executor 0; if the main internal service
     * or that executor is missing, the safe calls make this a silent no-op.
     */
    private fun scheduleAliveSettingsFetch(context: Context) {
        ModuleManager.getService(IMainInternalService::class.java)
            ?.getExecutor(0)
            ?.execute {
                fetchAliveSettings(context)
            }
    }

    private fun fetchAliveSettings(context: Context) {
        // Without an AB test service, no experiment is registered and the push service keeps its
        // current settings.
        ModuleManager.getService(IABTestService::class.java)?.let {
            PushService.getMonitor().d("fetchAliveSettings", "start fetch alive settings")
            PushService.getLogger().d("gsdk_push_service", "event: fetchAliveSettings, msg: start fetch alive settings")
            it.registerExperiment("sdk_key_PushSDK", "", "", "")
            // Each time the listener fires, the current experiment value is read again and
            // applied, so later updates also reach the push service.
            it.registerListener {
                applyAliveSettings(it, context)
            }
        }
    }

    private fun applyAliveSettings(service: IABTestService, context: Context) {
        val value = service.getExperimentValue("sdk_key_PushSDK")
        PushService.getMonitor().d("fetchAliveSettings", "fetched settings:$value")
        PushService.getLogger().d("gsdk_push_service", "fetchAliveSettings, fetched settings:$value")
        // A null or empty value leaves settings untouched; a value that is not a JSON object
        // raises JSONException, which is only logged as a warning.
        if (!value.isNullOrEmpty()) {
            try {
                PushServiceProvider.getPushService().updateSettings(context, JSONObject(value))
            } catch (e: JSONException) {
                PushService.getMonitor().w("fetchAliveSettings", "update settings error:$e", null)
                PushService.getLogger().w("gsdk_push_service", "fetchAliveSettings, update settings error:$e")
            }
        }
    }

    /**
     * Builds the explicit intent for IntransitActivity that is used both for a direct launch and
     * as a notification's content intent. FLAG_ACTIVITY_NEW_TASK lets it start from a non-activity
     * context. msg_from is always 1, while message_from carries the caller's value.
     */
    @JvmStatic
    fun createPushIntent(
        context: Context?,
        msgId: Long?,
        pushUrl: String?,
        messageFrom: Int,
        messageExtra: String?,
        message: PushMessage?
    ): Intent {
        PushService.getLogger().d("gsdk_push_service", "createIntentByPushParams -> create intent: $pushUrl  $messageExtra")
        val intent = Intent(context, IntransitActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("push_url", pushUrl)
            putExtra("from_notification", true)
            putExtra("msg_from", 1)
            putExtra("msg_id", msgId)
            putExtra("message_from", messageFrom)
            // Optional extras are added only when present, so the receiving activity sees no
            // message_extra key for an empty string and no message_data key for a null message.
            if (!StringUtils.isEmpty(messageExtra)) {
                putExtra("message_extra", messageExtra)
            }
            message?.let {
                putExtra("message_data", it)
            }
        }
        return intent
    }

    /**
     * Entry point for a received payload; pushJson must be a JSON object string, and messageFrom,
     * messageExtra and message are passed through unchanged to the intent built later.
     */
    @JvmStatic
    fun handlePushMessage(
        context: Context?,
        pushJson: String?,
        messageFrom: Int,
        messageExtra: String?,
        message: PushMessage?
    ) {
        // A null or empty payload is dropped before any system service or parsing is touched.
        if (StringUtils.isEmpty(pushJson)) return
        // The manager is looked up once here and threaded through every later call that posts the
        // notification.
        val notificationManager = context?.getSystemService("notification") as NotificationManager
        PushService.getLogger().d("gsdk_push_service", "configAndShowNotification -> message received, msg is: $pushJson")
        // A malformed payload throws JSONException from this constructor; it is not caught in this
        // method, so it propagates to the caller.
        val msgJson = JSONObject(pushJson)
        val openUrl = msgJson.optString("open_url", null)
        // pass_through defaults to 1, which means posting a notification; only an explicit 0 makes
        // showNotification launch the activity directly.
        val passThrough = msgJson.optInt("pass_through", 1)
        val text = msgJson.optString("text")
        val title = msgJson.optString("title")
        val imageUrl = msgJson.optString("image_url")
        val msgId = msgJson.optLong("id", 0)
        val alertType = msgJson.optInt("alert_type", 0)
        val extraStr = msgJson.optString("extra_str")
        // The configured channel id wins when it is non-empty; otherwise the bundled resource
        // string is used. Channel name resolution below follows the same rule.
        var channelId = PushManager.getInstance().getPushConfig()?.pushChannelId
        if (channelId.isNullOrEmpty()) {
            channelId = context?.resources?.getString(R.string.gsdk_push_channel_id)
        } else {
            channelId = PushManager.getInstance().getPushConfig()?.pushChannelId
        }
        var channelName = PushManager.getInstance().getPushConfig()?.pushChannelName
        if (channelName.isNullOrEmpty()) {
            channelName = context?.resources?.getString(R.string.gsdk_push_channel_name)
        } else {
            channelName = PushManager.getInstance().getPushConfig()?.pushChannelName
        }
        // Each flag is true only when its key exists and toBoolean accepts the value, so "sound":
        // "1" enables sound and a missing key disables it.
        val sound = msgJson.has("sound") && toBoolean(msgJson.get("sound"))
        val soundUrl = msgJson.optString("sound_url") ?: ""
        val vibration = msgJson.has("use_vibrator") && toBoolean(msgJson.get("use_vibrator"))
        val led = msgJson.has("use_led") && toBoolean(msgJson.get("use_led"))
        val soundUri = if (soundUrl.isNotEmpty() && sound) {
            if (soundUrl.startsWith("http://") || soundUrl.startsWith("https://")) {
                // The download runs synchronously on the calling thread, and a failed download
                // yields null, which later means the default notification sound.
                resolveSoundUri(context!!, soundUrl)
            } else {
                Uri.parse(soundUrl)
            }
        } else {
            null
        }
        // On API 26 and above, an empty channel id or name aborts the whole message with a
        // warning, and nothing is shown.
        if (!ensureNotificationChannel(context!!, channelId, channelName, sound, soundUri, vibration, led)) {
            PushService.getLogger().w("gsdk_push_service", "configAndShowNotification -> channel failed: channelid:$channelId channelname: $channelName")
            return
        }
        // Messages flagged as "imgFull" show the image as the whole notification content
        val extrasJson = if (extraStr.isNullOrEmpty()) JSONObject() else JSONObject(extraStr)
        // An imgFull message without an image_url does not return here and falls through to the
        // standard notification path.
        if (extrasJson.optString("notificationType") == "imgFull") {
            if (imageUrl.isNotEmpty()) {
                showImageFullNotification(
                    context,
                    channelId ?: "",
                    imageUrl,
                    title,
                    msgJson,
                    text,
                    msgId.hashCode(),
                    openUrl,
                    messageFrom,
                    extraStr,
                    passThrough,
                    notificationManager,
                    soundUri,
                    message
                )
                // Returning here keeps the standard path from posting a second notification for
                // the same message.
                return
            }
        }
        val builder = buildNotification(
            context,
            channelId ?: "",
            title,
            msgJson,
            text,
            alertType,
            soundUri
        )
        // The Int id used from here on is Long.hashCode, the low 32 bits XOR the high 32 bits, so
        // id 5 stays 5 while id 4294967296 becomes 1. It serves as notification id and
        // PendingIntent request code, and the widened value is what goes into the intent and the
        // report.
        if (imageUrl.isNotEmpty()) {
            PushService.getLogger().d("gsdk_push_service", "configAndShowNotification -> start glide url: $imageUrl")
            loadIconThenNotify(
                context,
                imageUrl,
                builder,
                msgId.hashCode(),
                openUrl,
                messageFrom,
                extraStr,
                passThrough,
                notificationManager,
                message
            )
        } else {
            showNotification(
                builder,
                context,
                msgId.hashCode(),
                openUrl,
                messageFrom,
                extraStr,
                passThrough,
                notificationManager,
                message
            )
        }
    }

    private fun loadIconThenNotify(
        context: Context,
        url: String?,
        builder: NotificationCompat.Builder?,
        msgId: Int,
        pushUrl: String?,
        messageFrom: Int,
        messageExtra: String?,
        passThrough: Int,
        notificationManager: NotificationManager,
        message: PushMessage?
    ) {
        // The Glide request with a target is started from the main looper, which Glide requires
        // for target-based loads. This method returns before the notification is shown.
        Handler(Looper.getMainLooper()).post {
            loadLargeIcon(
                context,
                url,
                builder,
                msgId,
                pushUrl,
                messageFrom,
                messageExtra,
                passThrough,
                notificationManager,
                message
            )
        }
    }

    /**
     * Loads the image as a file into the cache and, whether the download succeeds or fails, posts
     * the notification exactly once from the Glide callback.
     */
    private fun loadLargeIcon(
        context: Context,
        url: String?,
        builder: NotificationCompat.Builder?,
        msgId: Int,
        pushUrl: String?,
        messageFrom: Int,
        messageExtra: String?,
        passThrough: Int,
        notificationManager: NotificationManager,
        message: PushMessage?
    ) {
        val options = RequestOptions()
            .placeholder(context.getIconResId("ttgame_gpush_status"))
            .error(context.getIconResId("ttgame_gpush_status"))
        Glide.with(context).load(url).apply(options).downloadOnly(object : SimpleTarget<File>() {
            // A failed download still posts the notification, with the status drawable set as
            // large icon by buildNotification.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                showNotification(
                    builder,
                    context,
                    msgId,
                    pushUrl,
                    messageFrom,
                    messageExtra,
                    passThrough,
                    notificationManager,
                    message
                )
            }

            override fun onResourceReady(file: File, transition: Transition<in File>?) {
                // A decoded bitmap replaces the default large icon; if the file is missing, the
                // default icon stays.
                if (file.exists() && builder != null) {
                    builder.setLargeIcon(BitmapFactory.decodeFile(file.absolutePath))
                }
                showNotification(
                    builder,
                    context,
                    msgId,
                    pushUrl,
                    messageFrom,
                    messageExtra,
                    passThrough,
                    notificationManager,
                    message
                )
            }
        })
    }

    /**
     * Final step of every display path. It applies the configured accent color, builds the
     * notification and creates the launch intent. It then either launches the activity directly,
     * without posting or reporting, or sets the content intent, posts under tag "app_notify" and
     * records a show event.
     */
    private fun showNotification(
        builder: NotificationCompat.Builder?,
        context: Context,
        msgId: Int,
        pushUrl: String?,
        messageFrom: Int,
        messageExtra: String?,
        passThrough: Int,
        notificationManager: NotificationManager,
        message: PushMessage?
    ) {
        // Color.parseColor throws IllegalArgumentException for an unrecognised format, and this
        // call sits outside both try blocks, so such an error propagates to the caller.
        if (!PushService.getPushSmallIconColor().isNullOrEmpty()) {
            builder?.setColor(Color.parseColor(PushService.getPushSmallIconColor()))
            PushService.getLogger().i("gsdk_push_service", "pushSmallIconColor is ${PushService.getPushSmallIconColor()}")
        }
        // The notification is built before its content intent exists, so contentIntent is assigned
        // on the built Notification object instead of on the builder.
        val notification = builder?.build()
        val longMsgId = msgId.toLong()
        try {
            val intent =
                createPushIntent(context, longMsgId, pushUrl, messageFrom, messageExtra, message)
            // When the direct launch succeeds, the method ends here, so no notification is posted
            // and no show event is reported.
            if (startActivitySafely(passThrough, context, intent)) return
            // API 23 and above add FLAG_IMMUTABLE. FLAG_UPDATE_CURRENT makes a second message with
            // the same request code refresh the extras of the existing PendingIntent rather than
            // keep stale ones.
            if (Build.VERSION.SDK_INT >= 23) {
                notification!!.contentIntent = PendingIntent.getActivity(
                    context,
                    msgId,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                notification!!.contentIntent = PendingIntent.getActivity(
                    context,
                    msgId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        } catch (e: Exception) {
            // Any failure while creating the intent or the PendingIntent abandons the message
            // without posting anything.
            PushService.getLogger().w("gsdk_push_service", "showNotification -> error: can not get launch intent: $e")
            return
        }
        try {
            // Status 2 is recorded before notify is called, so it is logged even when notify then
            // throws.
            PushService.getMonitor().monitorEvent("gsdk_push_status", 2)
            // Tag plus id identify the notification, so a later message whose id hashes to the
            // same Int replaces this one.
            notificationManager.notify("app_notify", msgId, notification)
            reportApnEvent(context, "news_notify_show", longMsgId, -1L)
        } catch (e: Exception) {
            PushService.getLogger().w("gsdk_push_service", "showNotification -> error: notify exception: $e")
        }
    }

    /**
     * Returns true only when passThrough is 0 and startActivity did not throw. Any other
     * passThrough value, or a launch exception, returns false so the caller falls back to posting
     * the notification.
     */
    private fun startActivitySafely(
        passThrough: Int,
        context: Context,
        intent: Intent
    ): Boolean {
        if (passThrough != 0) return false
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Builds the standard notification: title, text, big-text style, the status icons, the
     * optional LED, priority, sound and vibration from payload flags, and secret lock-screen
     * visibility. It is not posted here.
     */
    private fun buildNotification(
        context: Context,
        channelId: String,
        title: String?,
        msgJson: JSONObject,
        text: String?,
        alertType: Int,
        soundUri: Uri?
    ): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(context, channelId)
        // An empty title is replaced by the bundled default title string; the payload text is used
        // as is, even if empty.
        val finalTitle = if (StringUtils.isEmpty(title)) {
            context.resources.getString(R.string.gsdk_push_default_title)
        } else {
            title
        }
        val time = System.currentTimeMillis()
        builder.setTicker(finalTitle)
            .setAutoCancel(true)
        // Devices above API 20 get the "_l" variant of the small icon, and older ones get the
        // plain status icon.
        if (Build.VERSION.SDK_INT > 20) {
            builder.setSmallIcon(context.getIconResId("ttgame_gpush_status_l"))
        } else {
            builder.setSmallIcon(context.getIconResId("ttgame_gpush_status"))
        }
        if (msgJson.has("use_led") && toBoolean(msgJson.get("use_led"))) {
            // setLights takes on and off times in milliseconds, so the LED is lit for 1000 ms and
            // dark for 2500 ms.
            builder.setLights(Color.GREEN, 1000, 2500)
        }
        // The status drawable becomes the default large icon only if it is a BitmapDrawable; any
        // other drawable type gives a null large icon.
        val drawable =
            context.resources.getDrawable(context.getIconResId("ttgame_gpush_status")) as? BitmapDrawable
        val largeIcon = drawable?.bitmap
        builder.setContentTitle(finalTitle)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setLargeIcon(largeIcon)
            .setWhen(time)
        // alert_type 0 or 1, or any negative value, on API 21 and above gets high priority and a
        // vibration pattern; 2 and above keep default priority.
        if (Build.VERSION.SDK_INT > 20 && alertType < 2) {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            // The pattern is wait 100 ms, vibrate 100 ms, then wait 200 ms, played once.
            builder.setVibrate(longArrayOf(100, 100, 200))
        }
        if (msgJson.has("sound") && toBoolean(msgJson.get("sound"))) {
            // The resolved custom sound is used when present, and otherwise the system default
            // notification sound.
            builder.setSound(soundUri ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        }
        if (msgJson.has("use_vibrator") && toBoolean(msgJson.get("use_vibrator"))) {
            try {
                val audioManager =
                    context.getSystemService("audio") as AudioManager
                val mode = audioManager.ringerMode
                // The pattern is set only in vibrate or normal ringer mode, so a phone on silent
                // gets no vibration from this flag.
                if (mode != AudioManager.RINGER_MODE_SILENT &&
                    (mode == AudioManager.RINGER_MODE_VIBRATE || mode == AudioManager.RINGER_MODE_NORMAL)
                ) {
                    builder.setVibrate(longArrayOf(100, 100, 200))
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // VISIBILITY_SECRET keeps the notification off a secure lock screen entirely.
        builder.setVisibility(NotificationCompat.VISIBILITY_SECRET)
        return builder
    }

    /**
     * Builds the full-image notification. It keeps the same sound, LED, vibration, small icon and
     * visibility rules as buildNotification, but has no default title, priority boost or big-text
     * style. Then it queues the image download on the main looper.
     */
    private fun showImageFullNotification(
        context: Context,
        channelId: String,
        imageUrl: String,
        title: String?,
        msgJson: JSONObject,
        text: String?,
        msgId: Int,
        pushUrl: String?,
        messageFrom: Int,
        messageExtra: String?,
        passThrough: Int,
        notificationManager: NotificationManager,
        soundUri: Uri?,
        message: PushMessage?
    ) {
        val builder = NotificationCompat.Builder(context, channelId)
        builder.setTicker(title)
            .setAutoCancel(true)
            .setContentTitle(title)
            .setContentText(text)
            .setWhen(System.currentTimeMillis())
        if (msgJson.has("sound") && toBoolean(msgJson.get("sound"))) {
            builder.setSound(soundUri ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        }
        if (msgJson.has("use_led") && toBoolean(msgJson.get("use_led"))) {
            builder.setLights(-16711936, 1000, 2500)
        }
        if (msgJson.has("use_vibrator") && toBoolean(msgJson.get("use_vibrator"))) {
            try {
                val audioManager = context.getSystemService("audio") as AudioManager
                val mode = audioManager.ringerMode
                if (mode != AudioManager.RINGER_MODE_SILENT &&
                    (mode == AudioManager.RINGER_MODE_VIBRATE || mode == AudioManager.RINGER_MODE_NORMAL)
                ) {
                    builder.setVibrate(longArrayOf(100, 100, 200))
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        if (Build.VERSION.SDK_INT > 20) {
            builder.setSmallIcon(context.getIconResId("ttgame_gpush_status_l"))
        } else {
            builder.setSmallIcon(context.getIconResId("ttgame_gpush_status"))
        }
        builder.setVisibility(NotificationCompat.VISIBILITY_SECRET)
        // Like loadIconThenNotify, the Glide request starts on the main looper, and this method
        // returns before anything is posted.
        Handler(Looper.getMainLooper()).post {
            loadImageFullView(
                context,
                imageUrl,
                builder,
                msgId,
                pushUrl,
                messageFrom,
                messageExtra,
                passThrough,
                notificationManager,
                message
            )
        }
    }

    /**
     * Downloads the image and, on success, puts it into a custom layout. Success and failure both
     * end in showNotification.
     */
    private fun loadImageFullView(
        context: Context,
        url: String?,
        builder: NotificationCompat.Builder,
        msgId: Int,
        pushUrl: String?,
        messageFrom: Int,
        messageExtra: String?,
        passThrough: Int,
        notificationManager: NotificationManager,
        message: PushMessage?
    ) {
        val options = RequestOptions()
            .placeholder(context.getIconResId("ttgame_gpush_status"))
            .error(context.getIconResId("ttgame_gpush_status"))
        Glide.with(context).load(url).apply(options).downloadOnly(object : SimpleTarget<File>() {
            // A failed download posts the notification with only the plain title and text set on
            // the builder.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                showNotification(
                    builder,
                    context,
                    msgId,
                    pushUrl,
                    messageFrom,
                    messageExtra,
                    passThrough,
                    notificationManager,
                    message
                )
            }

            override fun onResourceReady(file: File, transition: Transition<in File>?) {
                if (file.exists()) {
                    // One RemoteViews holding the decoded bitmap serves as both the collapsed and
                    // the expanded view, so the image fills the notification in either state.
                    val remoteViews = RemoteViews(context.packageName, R.layout.notification_img_full)
                    remoteViews.setImageViewBitmap(
                        R.id.iv_img_full,
                        BitmapFactory.decodeFile(file.absolutePath)
                    )
                    builder.setCustomContentView(remoteViews)
                    builder.setCustomBigContentView(remoteViews)
                }
                showNotification(
                    builder,
                    context,
                    msgId,
                    pushUrl,
                    messageFrom,
                    messageExtra,
                    passThrough,
                    notificationManager,
                    message
                )
            }
        })
    }

    /**
     * Sends an analytics event through AppLog under category "apn" with the given label and two
     * numeric values. Only the first extra JSON object is sent, and further ones are ignored; with
     * none, null is passed.
     */
    @JvmStatic
    fun reportApnEvent(
        context: Context,
        label: String,
        value1: Long,
        value2: Long,
        vararg extraJson: JSONObject
    ) {
        if (extraJson.isNotEmpty()) {
            AppLog.onEvent(context, "umeng", "apn", label, value1, value2, extraJson[0])
        } else {
            AppLog.onEvent(context, "umeng", "apn", label, value1, value2, null)
        }
    }

    /**
     * Returns whether a notification may be posted on this channel. Below API 26 there are no
     * channels, so the result is always true. Otherwise the channel is created only if missing. An
     * existing channel is left unchanged, so sound, vibration and light flags from later messages
     * do not alter it, because Android fixes these settings once a channel exists.
     */
    private fun ensureNotificationChannel(
        context: Context,
        channelId: String?,
        channelName: String?,
        sound: Boolean,
        soundUri: Uri?,
        vibration: Boolean,
        lights: Boolean
    ): Boolean {
        if (Build.VERSION.SDK_INT < 26) return true
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(channelName)) {
            return false
        }
        val manager = context.getSystemService("notification") as NotificationManager
        if (manager.getNotificationChannel(channelId) == null) {
            // With sound on and no resolved URI, the default notification sound is used; with
            // sound off, the channel is silent even if a URI was resolved.
            var channelSoundUri: Uri? = soundUri
            if (sound) {
                if (channelSoundUri == null) {
                    channelSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                }
            } else {
                channelSoundUri = null
            }
            PushService.getLogger().d("gsdk_push_service", "soundUri: $channelSoundUri")
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                setShowBadge(true)
                enableVibration(vibration)
                enableLights(lights)
                // Audio attributes are passed only together with a URI; a null URI with null
                // attributes creates a silent channel.
                setSound(channelSoundUri, if (channelSoundUri != null) audioAttributes else null)
            }
            manager.createNotificationChannel(channel)
        }
        return true
    }

    // Prefers the host app's drawable and falls back to the SDK's bundled icons
    private fun Context.getIconResId(iconName: String): Int {
        var resId = resources.getIdentifier(iconName, "drawable", packageName)
        if (resId == 0) {
            resId = when {
                iconName == "ttgame_gpush_status" -> R.drawable.status_icon
                iconName == "ttgame_gpush_status_l" -> R.drawable.status_icon_l
                else -> resId
            }
        }
        return resId
    }

    @JvmStatic
    fun isGoogleDevice(): Boolean {
        val brand = Build.BRAND ?: return false
        val lowerBrand = brand.lowercase(Locale.getDefault())
        return lowerBrand == "google" || lowerBrand == "android"
    }

    @JvmStatic
    fun openNotificationSettings() {
        var activity = ModuleManager.getService(ILifecycleService::class.java)?.getMainActivity()?.get()
        if (activity == null) {
            activity = ModuleManager.getService(ILifecycleService::class.java)?.getTopActivity()?.get()
        }
        PushService.getLogger().d("gsdk_push_service", "try open app's notification page, activity: $activity")
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            // API 26 and above identify the app by Settings.EXTRA_APP_PACKAGE; older releases use
            // the "app_package" and "app_uid" extras.
            if (Build.VERSION.SDK_INT >= 26) {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity?.packageName)
                intent.putExtra("android.intent.extra.CHANNEL_ID", activity?.applicationInfo?.uid)
            } else {
                intent.putExtra("app_package", activity?.packageName)
                intent.putExtra("app_uid", activity?.applicationInfo?.uid)
            }
            activity?.startActivity(intent)
        } catch (e: Exception) {
            // If opening the notification settings throws, the app details settings screen for the
            // same package opens instead.
            e.printStackTrace()
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", activity?.packageName, null)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity?.startActivity(intent)
        }
    }

    // Downloads a remote notification sound once and exposes it through the push file provider
    private fun resolveSoundUri(context: Context, url: String?): Uri? {
        try {
            val fileName = Uri.parse(url).lastPathSegment ?: "custom_sound.mp3"
            val dir = File(context.filesDir, "push_sounds")
            if (!dir.exists()) dir.mkdirs()
            val dest = File(dir, fileName)
            // Rejects any name whose canonical path resolves outside push_sounds, so a segment
            // such as "..", once decoded, cannot write elsewhere.
            if (!dest.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
                return null
            }
            // An already downloaded file is reused, so each sound URL file name is fetched only
            // once and later messages with that name get the cached copy.
            if (!dest.exists()) {
                try {
                    URL(url).openStream().use { input ->
                        FileOutputStream(dest).use { output ->
                            input.copyTo(output)
                        }
                    }
                } catch (e: Exception) {
                    // A partial file is deleted before rethrowing, so a failed download is retried
                    // on the next message instead of being cached.
                    dest.delete()
                    throw e
                }
            }
            return BtdPushFileProvider.getFileUri(context, dest)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure returns null, which makes callers fall back to the default notification
            // sound when sound is enabled.
            return null
        }
    }

    // Accepts booleans, non-zero numbers and the strings "true"/"1"
    private fun toBoolean(value: Any?): Boolean {
        // Numbers are truncated by toInt, so 0.5 gives false and a Long of 4294967296 also becomes
        // 0 and gives false. Strings are trimmed and lowercased, so " TRUE " is true while "yes"
        // and "0" are false; any other type is false.
        return when (value) {
            is Boolean -> value
            is Number -> value.toInt() != 0
            is String -> {
                val normalized = value.trim().lowercase()
                normalized in listOf("true", "1")
            }
            else -> false
        }
    }
}
