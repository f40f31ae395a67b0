/*
 * Exposes the cookie switch through ICookieService. Each call is first reported to
 * ModuleApiMonitor with its interface, class, method name, parameter types and return type. It is
 * then counted by CookieSwitchTracker and handed to the CookieSwitch singleton, which receives the
 * optional callback unchanged.
 */
package com.bytedance.ttgame.module.compliance.impl.cookie

import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.compliance.api.cookie.CookieResult
import com.bytedance.ttgame.module.compliance.api.cookie.ICookieService

import gsdk.impl.compliance.cookie.CookieSwitch
import gsdk.impl.compliance.cookie.CookieSwitchTracker

class CookieService : ICookieService {

    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    override fun queryCookieSwitchStatus(callback: ICallback<CookieResult>?) {
        moduleApiMonitor.onApiEnter(
            MODULE_NAME,
            ICookieService::class.java.name,
            javaClass.name,
            "queryCookieSwitchStatus",
            arrayOf(ICallback::class.java.name),
            "void"
        )
        CookieSwitchTracker.reportQuery()
        CookieSwitch.INSTANCE.queryStatus(callback)
    }

    override fun modifyCookieSwitchStatus(enabled: Boolean, callback: ICallback<CookieResult>?) {
        moduleApiMonitor.onApiEnter(
            MODULE_NAME,
            ICookieService::class.java.name,
            javaClass.name,
            "modifyCookieSwitchStatus",
            arrayOf(Boolean::class.java.name, ICallback::class.java.name),
            "void"
        )
        // Tracking runs before the switch is changed, so a modify is reported even if setStatus
        // fails.
        CookieSwitchTracker.reportModify()
        CookieSwitch.INSTANCE.setStatus(enabled, callback)
    }

    companion object {
        /**
         * Module label passed as the first argument to every onApiEnter call in this class.
         */
        private const val MODULE_NAME = "compliance:impl:cookie"
    }
}
