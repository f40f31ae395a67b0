package com.bytedance.ttgame.channelapi

import com.bytedance.ttgame.core.coredata.SdkCoreData

/** The config a channel adapter reads: "channel", the channel object of config.json. */
fun getConfigJsonMap(): Map<String, Any>? = mapOf("channel" to SdkCoreData.getInstance().channelConfig)

/** Whether the channel's pay notices go out encrypted (config.json channel "crypt": true). */
fun isCrypt(): Boolean = SdkCoreData.getInstance().channelConfig["crypt"]?.toString() == "true"

/** The query of an encrypted pay notice: the app whose key encrypted it. */
fun getQueryMap(): Map<String, String> = mapOf("aid" to (SdkCoreData.getInstance().config?.appId ?: ""))
