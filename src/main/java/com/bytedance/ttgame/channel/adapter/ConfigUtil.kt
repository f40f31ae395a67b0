/*
 * A lazy double-checked singleton that reads string values from the "channel" section of the
 * shared config map.
 */
package com.bytedance.ttgame.channel.adapter

import com.bytedance.ttgame.channelapi.getConfigJsonMap

class ConfigUtil {
    companion object {
        @Volatile
        private var sInstance: ConfigUtil? = null
        fun getInstance(): ConfigUtil? {
            if (sInstance == null) {
                synchronized(ConfigUtil::class.java) {
                    if (sInstance == null) {
                        sInstance = ConfigUtil()
                    }
                }
            }
            return sInstance
        }
    }

    fun getCommonValue(key: String): String? {
        val map: Map<String, Any> = getConfigJsonMap()!!
        // Throws if the config map or its "channel" entry is missing, and returns null only for a
        // key absent from that section.
        return (map["channel"] as Map<String, String>?)!![key]
    }
}
