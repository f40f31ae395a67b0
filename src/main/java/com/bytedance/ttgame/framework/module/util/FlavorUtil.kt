package com.bytedance.ttgame.framework.module.util

import com.bytedance.ttgame.core.impl.BuildConfig

/** The SDK build's flavor: "cn" for the mainland build, "i18n" for the international one. */
fun isCnFlavor(): Boolean = BuildConfig.FLAVOR == "cn"

fun isI18nFlavor(): Boolean = BuildConfig.FLAVOR == "i18n"
