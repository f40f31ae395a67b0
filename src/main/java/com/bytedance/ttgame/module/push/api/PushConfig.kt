/*
 * Holds the push module's settings, which can only be built through Builder because the
 * constructor is private. Builder takes the app name first, and each setter returns the same
 * Builder so calls chain. build copies the values current at that moment. Null hosts and a null
 * strategy become empty strings, so those fields are never null.
 */
package com.bytedance.ttgame.module.push.api

/** The push module's settings, from the config's "push" section (see TTPushConfig) and the app's. */
class PushConfig private constructor(b: Builder) {
    val appName = b.appName
    val pushChannelId = b.pushChannelId
    val pushChannelName = b.pushChannelName
    val appOverseaHost = b.appOverseaHost
    val appDomesticHost = b.appDomesticHost
    val redBadgeShow = b.redBadgeShow
    val redMaxShowTime = b.redMaxShowTime
    val redStrategy = b.redStrategy
    val autoRequestPermission = b.autoRequestPermission
    val enableForegroundPush = b.enableForegroundPush

    /**
     * appName is the only required value, and every other setting has a default.
     */
    class Builder(internal val appName: String) {
        internal var pushAid = 0
        internal var fakeAppId = 0
        internal var applogChannel: String? = null
        internal var pushChannelId: String? = null
        internal var pushChannelName: String? = null
        internal var awakenBlackList: List<String>? = null
        internal var appOverseaHost = ""
        internal var appDomesticHost = ""
        /**
         * The red badge is off by default, with 0 as the max show count and an empty strategy.
         */
        internal var redBadgeShow = false
        internal var redMaxShowTime = 0
        internal var redStrategy = ""
        /**
         * Both default to true, so a config that never calls autoRequestPermission or
         * enableForegroundPush gets permission requests and foreground pushes on.
         */
        internal var autoRequestPermission = true
        internal var enableForegroundPush = true

        fun pushAid(aid: Int) = apply { pushAid = aid }
        fun fakeAppId(id: Int) = apply { fakeAppId = id }
        fun applogChannel(channel: String?) = apply { applogChannel = channel }
        fun pushChannelId(id: String?) = apply { pushChannelId = id }
        fun pushChannelName(name: String?) = apply { pushChannelName = name }
        fun awakenBlackList(list: List<String>?) = apply { awakenBlackList = list }
        fun setAppOverseaHost(host: String?) = apply { appOverseaHost = host ?: "" }
        fun setAppDomesticHost(host: String?) = apply { appDomesticHost = host ?: "" }
        fun showRedBadge(show: Boolean) = apply { redBadgeShow = show }
        fun showRedTime(times: Int) = apply { redMaxShowTime = times }
        fun setRedBadgeStrategy(strategy: String?) = apply { redStrategy = strategy ?: "" }
        fun autoRequestPermission(auto: Boolean) = apply { autoRequestPermission = auto }
        fun enableForegroundPush(enable: Boolean) = apply { enableForegroundPush = enable }
        fun build() = PushConfig(this)
    }
}
