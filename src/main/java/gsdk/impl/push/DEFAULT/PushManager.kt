/*
 * Holds one process-wide PushManager that adapts the game SDK's PushConfig to the push library.
 * init stores the config, hands the library a PushConfiguration and registers vendor receivers.
 * initPushSettings installs a NetworkAdapter and, in the main process only, the foreground monitor
 * and red-badge settings. start configures notifications and sets the shared started flag. The
 * nested callbacks read the stored config back through the manager and fall back to defaults while
 * it is still null, so init should run before the library calls them.
 */
package gsdk.impl.push.DEFAULT

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.util.Pair
import com.bytedance.common.utility.Logger
import com.bytedance.push.interfaze.w
import com.bytedance.ttgame.framework.module.util.SpUtil
import com.bytedance.ttgame.framework.module.util.isCnFlavor
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.INetService
import com.bytedance.ttgame.main.internal.net.INetworkClient
import com.bytedance.ttgame.module.push.PushService
import com.bytedance.ttgame.module.push.api.IPushCallback
import com.bytedance.ttgame.module.push.api.PushConfig
import com.bytedance.ttgame.sdk.module.utils.I18nUtils
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

@Suppress("unused")
class PushManager private constructor() {
    companion object {
        private const val TAG = "gsdk_push_service"
        /**
         * The companion takes its instance from SingletonHolder when it is first loaded, so
         * getInstance always returns that same object, and the private constructor blocks any
         * other copy.
         */
        private val instance = SingletonHolder.getInstance()
        private val debugFlagKey = "debug_flag_open"
        /**
         * The flag lives in the companion, so isStarted reflects it process-wide; only start sets
         * it, and nothing here resets it to false.
         */
        private val sIsStarted = AtomicBoolean(false)
        fun getInstance(): PushManager {
            return instance
        }
    }

    val isStarted
        get() = sIsStarted.get()

    private object SingletonHolder {
        private val instance = PushManager()
        fun getInstance(): PushManager {
            return instance
        }
    }

    /**
     * This stays null until init runs; the interceptor and the e() override treat null as "use the
     * default", which is true.
     */
    private var pushConfig: PushConfig? = null
    val pushCallbacks: MutableList<IPushCallback> = ArrayList()

    fun getPushConfig(): PushConfig? {
        return pushConfig
    }

    /**
     * The context is cast to Application both here and in PushConfiguration, so passing an
     * Activity or other non-Application context throws ClassCastException.
     */
    fun init(context: Context, pushConfig: PushConfig) {
        PushService.getLogger().i(TAG, "TTPushManager init -> start initOnApplication")
        this.pushConfig = pushConfig
        // Verbose library logging is switched on when either the SDK config's debug flag or the
        // stored shared-preference flag is true.
        if (isDebug(context)) {
            Logger.setLogLevel(2)
        }
        // The config must be stored before this, because the configuration's callbacks read
        // pushManager.pushConfig rather than their own copy.
        val configuration = PushConfiguration(context, this, pushConfig)
        com.ss.android.message.a_2.initApp(context as Application)
        com.bytedance.push.b.getPushService().initOnApplication(configuration)
        registerReceivers(context)
    }

    fun start(context: Context) {
        PushService.getLogger().d(TAG, "init -> start push")
        PushNotifications.configurePush(context)
        // compareAndSet means only the first start flips the flag, while configurePush still runs
        // again on every call.
        sIsStarted.compareAndSet(false, true)
    }

    fun initPushSettings(context: Context, pushConfig: PushConfig) {
        PushService.getLogger().v(TAG, "start init push setting and TTNet")
        // The non-null assertion throws NullPointerException if no INetService is registered, so
        // this must not run before the net module is available.
        val netService = ModuleManager.getService(INetService::class.java)!!
        val client = netService.newTTLogNetworkClient(context)
        com.bytedance.common.utility.k.setDefault(NetworkAdapter(client))
        val isMainProcess = ProcessUtils.isInMainProcess(context)
        // Lifecycle monitoring, network permission and red-badge setup happen only in the main
        // process; other processes just get the network adapter.
        if (isMainProcess) {
            val application = context.applicationContext as Application
            application.registerActivityLifecycleCallbacks(AppForegroundMonitor())
            com.ss.android.pushmanager.client.b.getInstance().notifyAllowNetwork(context, true)
            com.ss.android.pushmanager.client.b.getInstance().notifyShutPushOnStopService(context, false)
            com.ss.android.newmedia.redbadge.setting.a_2.getInstance(context).setIsDesktopRedBadgeShow(pushConfig.redBadgeShow)
            val obj = JSONObject()
            obj.put("query_waiting_duration", 30)
            // A configured value of 0 means "unset", so it becomes 4; for example, 6 stays 6 and 0
            // is sent as 4.
            obj.put(
                "max_show_times",
                if (pushConfig.redMaxShowTime != 0) pushConfig.redMaxShowTime else 4
            )
            // An empty strategy string is replaced by "default_strategy" before being written into
            // the badge arguments JSON.
            obj.put(
                "strategy",
                if (pushConfig.redStrategy.isEmpty()) "default_strategy" else pushConfig.redStrategy
            )
            com.ss.android.newmedia.redbadge.setting.a_2.getInstance(context).setDesktopRedBadgeArgs(obj.toString())
            PushService.getMonitor().monitorEvent("gsdk_push_status", 0)
        }
    }

    private fun getHost(pushConfig: PushConfig): String {
        // The overseas branch prefers the configured overseas host and otherwise picks one of two
        // built-in hosts by whether I18nUtils reports America.
        val host = if (isOversea()) {
            if (pushConfig.appOverseaHost.isEmpty()) {
                val isAmerica = I18nUtils.isAmerica()
                if (isAmerica) "https://gsdk-va.bytegsdk.com" else "https://gsdk-sg.bytegsdk.com"
            } else {
                pushConfig.appOverseaHost
            }
        } else {
            // The domestic branch returns the configured host as is, which may be an empty string.
            if (pushConfig.appDomesticHost.isEmpty()) "" else pushConfig.appDomesticHost
        }
        PushService.getLogger().d(TAG, "getHost -> current host:$host")
        return host
    }

    private fun isDebug(context: Context): Boolean {
        val iCoreInternalService: ICoreInternalService = ModuleManager.getService(ICoreInternalService::class.java)!!
        return iCoreInternalService.sdkConfig.mIsDebug || SpUtil.getSharedPreferences(debugFlagKey, context, false)
    }

    private fun isOversea(): Boolean {
        return "i18n".startsWith("i18n")
    }

    private fun registerReceivers(context: Context) {
        // On Google devices a receiver is named to a library helper with a false argument before
        // any flavor-specific registration.
        if (PushNotifications.isGoogleDevice()) {
            com.ss.android.message.util.b.a(context, "com.xiaomi.push.service.receivers.PingReceiver", false)
        }
        if (isCnFlavor()) {
            // The receiver class is loaded by reflection; if it is absent or cannot be built, the
            // exception is printed and swallowed, and an object that is not a BroadcastReceiver is
            // skipped.
            try {
                val obj = Class.forName("com.ss.android.push.window.oppo.ScreenReceiver").newInstance()
                if (obj is BroadcastReceiver) {
                    val intentFilter = IntentFilter()
                    intentFilter.addAction("android.intent.action.USER_PRESENT")
                    context.applicationContext.registerReceiver(obj, intentFilter)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Supplies the push library with app identity, host, interceptors, listeners and feature
     * switches, each built on demand from the context and the owning PushManager.
     */
    class PushConfiguration(
        private val context: Context,
        private val pushManager: PushManager,
        private val pushConfig: PushConfig,
    ) : com.bytedance.push.configuration.a_2(context as Application) {
        override fun getBDPushBaseConfiguration(): com.bytedance.push.configuration.b? {
            val pushBaseConfig = com.bytedance.push.a_2()
            val appPropertyAndroidImpl = AppInfoProvider(context)
            pushBaseConfig.setAid(appPropertyAndroidImpl.getAid())
            pushBaseConfig.setAppName(appPropertyAndroidImpl.getAppName())
            pushBaseConfig.setChannel(appPropertyAndroidImpl.getTweakedChannel())
            pushBaseConfig.setUpdateVersionCode(appPropertyAndroidImpl.getUpdateVersionCode())
            pushBaseConfig.setVersionCode(appPropertyAndroidImpl.getVersionCode())
            pushBaseConfig.setVersionName(appPropertyAndroidImpl.getVersion())
            // The host and overseas flag come from the same PushManager helpers, so this
            // configuration follows whatever getHost resolves from the caller's PushConfig.
            return com.bytedance.push.configuration.b(
                pushBaseConfig,
                pushManager.getHost(pushConfig),
                pushManager.isOversea(),
            )
        }

        override fun getPushMsgShowInterceptor(): com.bytedance.push.interfaze.l {
            return PushMsgShowInterceptor(pushManager)
        }

        override fun getPushLifeAdapters(): MutableList<com.ss.android.message.b> {
            return mutableListOf<com.ss.android.message.b>(
                com.ss.android.newmedia.redbadge.f()
            )
        }

        override fun getKeyConfiguration(): com.ss.android.pushmanager.c {
            return PushKeyConfiguration(context)
        }

        override fun getOnPushClickListener(): w {
            return PushClickListener()
        }

        override fun getEventSender(): com.bytedance.push.interfaze.h {
            return PushEventSender()
        }

        /**
         * Returns the caller's autoRequestPermission setting, or true when init has not stored a
         * config.
         */
        override fun e(): Boolean {
            return pushManager.pushConfig?.autoRequestPermission ?: true
        }

        override fun c(): Boolean {
            // On Google devices this returns true unless the package name starts with the given
            // prefix; in every other case it defers to the parent class.
            if (PushNotifications.isGoogleDevice() && !context.packageName.startsWith("com.zxgn.gsdk")) {
                return true
            }
            return super.c()
        }

        override fun enableAutoStart(): Boolean {
            return false
        }

        override fun getFrontierService(): com.bytedance.push.frontier.interfaze.a_2? {
            return null
        }

        override fun getFrontierMode(): com.bytedance.push.frontier.a_2 {
            return com.bytedance.push.frontier.a_2.STRATEGY_NOT_USE
        }

        override fun isDebug(): Boolean {
            return pushManager.isDebug(context)
        }

        override fun getProcess(): String {
            val processName = ProcessUtils.getProcessName(context)
            return processName
        }

        override fun getI18nCommonParams(): com.bytedance.push.interfaze.b {
            return I18nParams()
        }

        override fun getCustomNotificationBuilder(): com.bytedance.push.interfaze.g_2 {
            // The builder only logs the request and returns null for every message.
            return com.bytedance.push.interfaze.g_2 { context: Context, from: Int, model: com.bytedance.push.g_2?, bitmap: Bitmap? ->
                PushService.getLogger().d(TAG, "withPushReceiveHandler.buildNotification -> from:$from model:$model")
                null
            }
        }
    }

    private class PushClickListener : w {
        override fun onClickPush(context: Context, msgType: Int, body: com.bytedance.push.g_2?): JSONObject? {
            // A null body returns null at once, so no monitor event is sent and no activity is
            // started.
            if (body == null) return null
            PushService.getMonitor().d("withPushClickListener", "pushType:$msgType body:$body")
            PushService.getLogger().d("withPushClickListener", "pushType:$msgType body:$body")
            PushService.getMonitor().monitorEvent("gsdk_push_status", 3)
            // The push id, open URL, type and extra are packed into one intent by
            // PushNotifications, and that activity is launched from the given context.
            context.startActivity(PushNotifications.createPushIntent(context, body.id, body.open_url, msgType, body.extra, body))
            return null
        }
    }

    private class PushMsgShowInterceptor(private val pushManager: PushManager) : com.bytedance.push.interfaze.l {
        /**
         * A message is shown only when its "aid" matches the SDK app id, or when reading the aid
         * throws. In both cases the foreground rule below still applies.
         */
        override fun onReceivePassThoughMsg(context: Context, from: Int, msg: com.bytedance.push.g_2?): Boolean {
            PushService.getMonitor().d("onReceivePassThoughMsg", "from:$from model:$msg")
            PushService.getMonitor().monitorEvent("gsdk_push_status", 1)
            PushService.getLogger().d(TAG, "onReceivePassThoughMsg, from:$from model:$msg")
            try {
                val msgObj = (msg?.msgData)?.get("aid")
                // If msg or msgData is null, msgObj is null and toString gives the text "null",
                // which then fails to match a real appId.
                val aid = msgObj.toString()
                val service = ModuleManager.getService<ICoreInternalService>(ICoreInternalService::class.java)
                val appId = service?.sdkConfig?.appId
                PushService.getLogger().d(TAG, "pushAid: $aid, appId: $appId")
                // On a mismatch nothing is shown and nothing is logged beyond the aid line, but
                // the method still returns true.
                if (aid == appId) {
                    PushService.getLogger().d(TAG, "show Notification, data: $msg")
                    val enableForegroundPush = pushManager.pushConfig?.enableForegroundPush ?: true
                    PushService.getLogger().d(TAG, "show Notification, enableForegroundPush: $enableForegroundPush, isForeground: ${PushService.isForeground()}")
                    // The message is shown unless foreground push is disabled and the app is in
                    // front; for example, false and foreground means hidden, while false and
                    // background means shown.
                    val shouldShowPush = enableForegroundPush || !PushService.isForeground()
                    if (shouldShowPush) {
                        val data = msg?.msgData?.toString()
                        PushNotifications.handlePushMessage(context, data, from, msg?.extra, msg)
                    }
                }
            } catch (e: Exception) {
                // This path repeats the same foreground check and display call as the matching-aid
                // path, and only then prints the exception.
                PushService.getLogger().d(TAG, "no aid set, directly show notification.")
                val enableForegroundPush = pushManager.pushConfig?.enableForegroundPush ?: true
                PushService.getLogger().d(TAG, "show Notification, enableForegroundPush: $enableForegroundPush, isForeground: ${PushService.isForeground()}")
                val shouldShowPush = enableForegroundPush || !PushService.isForeground()
                if (shouldShowPush) {
                    val data = msg?.msgData?.toString()
                    PushNotifications.handlePushMessage(context, data, from, msg?.extra, msg)
                }
                e.printStackTrace()
            }
            // True is returned on every path, including mismatched aid and hidden messages.
            return true
        }
        override fun onReceiveRevokeMsg(context: Context, from: Int, msg: com.bytedance.push.g_2?): Boolean {
            return false
        }
    }

    /**
     * Forwards each request to the SDK's INetworkClient, passing the URL, parameters, headers and
     * body straight through and ignoring options except in postDataStream.
     */
    internal class NetworkAdapter(private val client: INetworkClient) : com.bytedance.common.utility.k() {
        override fun get(url: String?, list: MutableMap<String, String>?, options: com.bytedance.common.utility.k.a_2?): String {
            return client.get(url, list)
        }
        override fun post(url: String?, list: MutableList<Pair<String, String>>?, headerMap: MutableMap<String, String>?, options: com.bytedance.common.utility.k.a_2?): String {
            return client.post(url, list, headerMap)
        }
        override fun post(url: String?, body: ByteArray?, headerMap: MutableMap<String, String>?, options: com.bytedance.common.utility.k.a_2?): String {
            return client.post(url, body, headerMap)
        }
        override fun postDataStream(url: String?, body: ByteArray?, headerMap: MutableMap<String, String>?, options: com.bytedance.common.utility.k.a_2?): ByteArray {
            // When options is null, common parameters are not added.
            return client.postDataStream(url, body, headerMap, options?.addCommonParams ?: false)
        }
    }
}
