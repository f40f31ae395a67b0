package com.bytedance.ttgame.sdk.module.skin

import android.content.Context
import com.bytedance.ttgame.framework.module.util.SpUtil

/** The skin of the SDK's screens: the one the cloud config chose last (kept under "skin"). */
object SkinManager {

    var skin: String? = null
        private set

    fun init(context: Context) {
        skin = SpUtil.getSharedPreferences("skin", context)
    }
}
