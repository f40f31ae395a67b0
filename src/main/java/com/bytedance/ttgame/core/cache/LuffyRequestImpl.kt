package com.bytedance.ttgame.core.cache

import com.bytedance.ttgame.core.coredata.SdkCoreData
import com.bytedance.ttgame.library.luffy.ILuffyRequest
import gsdk.impl.core.DEFAULT.UrlRegistry
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject

/**
 * Fetches the remote settings of one mode: GET on the registry URL "settings" with the given params,
 * `mode` (sdk / app) and `aid` (the app id); the settings are the answer's `data.settings`.
 */
class LuffyRequestImpl(private val mode: SettingsMode, private val params: HashMap<String, Any>) : ILuffyRequest {

    override fun request(): JSONObject {
        val query = HashMap<String, Any>(params)
        query["mode"] = mode.name.lowercase()
        query["aid"] = SdkCoreData.getInstance().config?.appId ?: ""
        val url = UrlRegistry.getUrl("settings") + "?" + query.entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value.toString(), "UTF-8")
        }
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = 10_000
        connection.readTimeout = 10_000
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("settings answered ${connection.responseCode}")
            }
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            return JSONObject(body).getJSONObject("data").getJSONObject("settings")
        } finally {
            connection.disconnect()
        }
    }
}
