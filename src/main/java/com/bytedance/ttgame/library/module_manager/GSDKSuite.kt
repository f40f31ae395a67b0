package com.bytedance.ttgame.library.module_manager

import android.content.Context
import java.io.IOException
import org.json.JSONObject

/**
 * The SDK suite the app carries, from its asset gsdk_suite.json: the suite family ("" for none) and
 * the components by name, each with its version and its implementations' versions.
 */
class GSDKSuite(val suiteFamily: String, val components: Map<String, GSDKComponent>) {

    companion object {
        @Volatile
        private var read: GSDKSuite? = null

        /** Read once; empty while there is no context or no asset. */
        fun of(context: Context?): GSDKSuite {
            read?.let { return it }
            val text = try {
                context?.assets?.open("gsdk_suite.json")?.bufferedReader()?.use { it.readText() }
            } catch (e: IOException) {
                null
            } ?: return GSDKSuite("", emptyMap())
            val json = JSONObject(text)
            val components = HashMap<String, GSDKComponent>()
            val list = json.optJSONObject("components") ?: JSONObject()
            for (name in list.keys()) {
                val component = list.getJSONObject(name)
                val impls = component.optJSONObject("impls") ?: JSONObject()
                components[name] = GSDKComponent(name, component.optString("version"),
                    impls.keys().asSequence().associateWith { GSDKImpl(impls.getString(it)) })
            }
            return GSDKSuite(json.optString("suiteFamily"), components).also { read = it }
        }
    }
}

class GSDKComponent(val name: String, val version: String, val impls: Map<String, GSDKImpl>)

class GSDKImpl(val version: String)
