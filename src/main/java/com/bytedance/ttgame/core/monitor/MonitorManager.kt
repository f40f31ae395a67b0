/*
 * init fills the header once. Every monitor method builds its JSON and hands it to send. send
 * checks the switch, adds the provider's current common params, then emits the log. The switch is
 * read from the cache service on each send, so a settings update changes what is dropped without
 * another init.
 */
package com.bytedance.ttgame.core.monitor

import com.bytedance.framwork.core.monitor.b
import com.bytedance.framwork.core.monitor.d
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.core.impl.BuildConfig
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import org.json.JSONObject

/**
 * The SDK's monitor data, sent as common logs of the monitor SDK: service data under log type
 * "service_monitor", network results under "api_all" / "api_error". The monitor header gets what
 * init gave and, before each log, the data provider's values. A log type (or service) set to false
 * in the remote setting "gsdk_monitor_log_type_switch" is dropped.
 */
object MonitorManager {

    private const val SWITCH_KEY = "gsdk_monitor_log_type_switch"

    @Volatile
    private var provider: ISdkMonitorLogService.DataProvider? = null

    /**
     * sdk_version is always added; aid and channel only when non-null. Map entries with a null key
     * or value are skipped, and the rest are turned into strings.
     */
    fun init(appId: String?, sdkConfig: SdkConfig?, params: Map<*, *>?, provider: ISdkMonitorLogService.DataProvider?) {
        val header = b.getInstance()
        header.addHeaderInfo("sdk_version", BuildConfig.VERSION_NAME)
        appId?.let { header.addHeaderInfo("aid", it) }
        sdkConfig?.channel?.let { header.addHeaderInfo("channel", it) }
        params?.forEach { (k, v) -> if (k != null && v != null) header.addHeaderInfo(k.toString(), v.toString()) }
        this.provider = provider
    }

    /**
     * Defaults to on when the cache service, the switch object or the key is absent. Example:
     * {"api_error": false} drops monitorApiError logs but keeps monitorSLA logs, which use
     * "api_all".
     */
    fun getLogTypeSwitch(logType: String?): Boolean =
        ModuleManager.getService(ICacheService::class.java)?.optJsonObject(SWITCH_KEY)?.optBoolean(logType, true) ?: true

    fun monitorCommonLog(logType: String, logExtra: JSONObject?) {
        // org.json's put with a null value removes the key, so a null extra leaves no "extra"
        // field; the same holds for the other nullable parts built below.
        send(logType, logType, JSONObject().put("extra", logExtra))
    }

    fun monitorEvent(serviceName: String, category: JSONObject?, metric: JSONObject?, logExtra: JSONObject?) {
        // Service logs share the type "service_monitor" but are switched by service name, so a
        // setting {"login": false} silences only the "login" service.
        send("service_monitor", serviceName, JSONObject().put("service", serviceName).put("category", category)
            .put("metric", metric).put("extra", logExtra))
    }

    fun monitorStatusRate(serviceName: String, status: Int, logExtra: JSONObject?) {
        send("service_monitor", serviceName, JSONObject().put("service", serviceName).put("status", status).put("extra", logExtra))
    }

    fun monitorStatusAndDuration(serviceName: String, status: Int, duration: JSONObject?, logExtra: JSONObject?) {
        send("service_monitor", serviceName, JSONObject().put("service", serviceName).put("status", status)
            .put("duration", duration).put("extra", logExtra))
    }

    fun monitorApi(logType: String, duration: Long, sendTime: Long, url: String?, ip: String?, traceCode: String?, status: Int, ext: JSONObject?) {
        send(logType, logType, JSONObject().put("duration", duration).put("send_time", sendTime).put("uri", url)
            .put("ip", ip).put("trace_code", traceCode).put("status", status).put("extra", ext))
    }

    private fun send(logType: String, switchKey: String, log: JSONObject) {
        if (!getLogTypeSwitch(switchKey)) {
            return
        }
        // provider is volatile and read once here; with no provider, the header keeps only what
        // init added.
        provider?.commonParams?.forEach { (k, v) -> b.getInstance().addHeaderInfo(k, v) }
        d.monitorCommonLog(logType, log)
    }
}
