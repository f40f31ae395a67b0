package com.bytedance.ttgame.module.push

/** The config's "push" section as written; a missing value takes PushService's default. */
data class TTPushConfig(
    val enable: Boolean? = null,
    val pushAppName: String? = null,
    val pushChannelId: String? = null,
    val pushChannelName: String? = null,
    val pushBlackList: List<String>? = null,
    val appOverseaHost: String? = null,
    val appDomesticHost: String? = null,
    val redBadgeShow: Boolean? = null,
    val redMaxShowTimes: Int? = null,
    val redShowStrategy: String? = null,
    val autoRequestPermission: Boolean? = null,
    val enableForegroundPush: Boolean? = null,
)
