/*
 * Implements TTHttpApi by turning each call into a request on a TTHttpRetrofitApi proxy built from
 * the supplied IRetrofit, then running that request and returning the response body. Every method
 * takes the same path: it reports its entry to moduleApiMonitor, creates the proxy, converts the
 * header map into a Header list, wraps any raw body together with its MIME type, and executes the
 * request. get and the doPost overloads return a String, while postDataStream reads the raw
 * response stream into bytes.
 */
package com.bytedance.ttgame.core.net

import com.bytedance.retrofit2.client.Header
import com.bytedance.retrofit2.mime.TypedByteArray
import com.bytedance.retrofit2.mime.TypedInput
import com.bytedance.ttgame.main.internal.net.IRetrofit
import com.bytedance.ttgame.main.internal.net.TTHttpApi
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor

public class TTHttpApiImpl : TTHttpApi {

    /**
     * The doPost overloads all report the same method name to the monitor, so only their parameter
     * type arrays tell them apart.
     */
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * Holds the TTHttpApiImpl that the companion's instance refers to. The class's public
     * constructor can still create other instances.
     */
    private object SingletonHolder {
        val holder = TTHttpApiImpl()
    }

    override fun get(
        retrofit: IRetrofit,
        isApi: Boolean,
        url: String?,
        sdkParams: MutableMap<String, String>?,
        headers: MutableMap<String, String>?,
        extra: Any?
    ): String {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT","com.bytedance.ttgame.main.internal.net.TTHttpApi","com.bytedance.ttgame.core.net.TTHttpApiImpl","get", arrayOf("com.bytedance.ttgame.main.internal.net.IRetrofit", "boolean", "java.lang.String", "java.util.Map", "java.util.Map", "java.lang.Object"), "java.lang.String")
        // A new proxy is created on every call from the IRetrofit the caller passes, and nothing
        // is cached here.
        val api = retrofit.create(TTHttpRetrofitApi::class.java)
        val headerList: ArrayList<Header> = ArrayList<Header>()
        // A null header map gives an empty list. Otherwise each entry becomes one Header in the
        // map's iteration order, so {"A":"1","B":"2"} becomes [Header(A,1), Header(B,2)].
        headers?.let {
            for ((key, value) in headers) {
                headerList.add(Header(key, value))
            }
        }
        // isApi, sdkParams and extra go to the proxy unchanged, and execute() runs the request on
        // the calling thread.
        return api.get(isApi, url, sdkParams, headerList, extra).execute().body()
    }

    override fun doPost(
        retrofit: IRetrofit,
        url: String?,
        headers: MutableMap<String, String>?,
        params: MutableMap<String, String>?
    ): String {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT","com.bytedance.ttgame.main.internal.net.TTHttpApi","com.bytedance.ttgame.core.net.TTHttpApiImpl","doPost", arrayOf("com.bytedance.ttgame.main.internal.net.IRetrofit", "java.lang.String", "java.util.Map", "java.util.Map"), "java.lang.String")
        val api = retrofit.create(TTHttpRetrofitApi::class.java)
        val headerList: ArrayList<Header> = ArrayList<Header>()
        headers?.let {
            for ((key, value) in headers) {
                headerList.add(Header(key, value))
            }
        }
        // This overload hands params to the proxy as a map instead of as a raw body.
        return api.doPost(url, headerList, params).execute().body()
    }

    override fun doPost(
        retrofit: IRetrofit,
        url: String?,
        headers: MutableMap<String, String>?,
        body: TTHttpApi.TTHttpBody
    ): String {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT","com.bytedance.ttgame.main.internal.net.TTHttpApi","com.bytedance.ttgame.core.net.TTHttpApiImpl","doPost", arrayOf("com.bytedance.ttgame.main.internal.net.IRetrofit", "java.lang.String", "java.util.Map", "com.bytedance.ttgame.main.internal.net.TTHttpApi\$TTHttpBody"), "java.lang.String")
        val api = retrofit.create(TTHttpRetrofitApi::class.java)
        val headerList: ArrayList<Header> = ArrayList<Header>()
        headers?.let {
            for ((key, value) in headers) {
                headerList.add(Header(key, value))
            }
        }
        // The local body shadows the parameter and wraps the caller's MIME type and bytes as a
        // TypedByteArray for the proxy.
        val body = TypedByteArray(body.type, body.data)
        return api.doPost(url, headerList, body).execute().body()
    }

    override fun doPost(
        retrofit: IRetrofit,
        url: String?,
        headers: MutableMap<String, String>?,
        body: TTHttpApi.TTHttpBody,
        addCommonParas: Boolean
    ): String {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT","com.bytedance.ttgame.main.internal.net.TTHttpApi","com.bytedance.ttgame.core.net.TTHttpApiImpl","doPost", arrayOf("com.bytedance.ttgame.main.internal.net.IRetrofit", "java.lang.String", "java.util.Map", "com.bytedance.ttgame.main.internal.net.TTHttpApi\$TTHttpBody", "boolean"), "java.lang.String")
        val api = retrofit.create(TTHttpRetrofitApi::class.java)
        val headerList: ArrayList<Header> = ArrayList<Header>()
        headers?.let {
            for ((key, value) in headers) {
                headerList.add(Header(key, value))
            }
        }
        val body = TypedByteArray(body.type, body.data)
        // This works like the previous overload, except that addCommonParas is forwarded to the
        // proxy unchanged.
        return api.doPost(url, headerList, body, addCommonParas).execute().body()
    }

    override fun postDataStream(
        retrofit: IRetrofit,
        url: String?,
        headers: MutableMap<String, String>?,
        body: TTHttpApi.TTHttpBody,
        addCommonParas: Boolean
    ): ByteArray {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT","com.bytedance.ttgame.main.internal.net.TTHttpApi","com.bytedance.ttgame.core.net.TTHttpApiImpl","postDataStream", arrayOf("com.bytedance.ttgame.main.internal.net.IRetrofit", "java.lang.String", "java.util.Map", "com.bytedance.ttgame.main.internal.net.TTHttpApi\$TTHttpBody", "boolean"), "byte[]")
        val api = retrofit.create(TTHttpRetrofitApi::class.java)
        val headerList: ArrayList<Header> = ArrayList<Header>()
        headers?.let {
            for ((key, value) in headers) {
                headerList.add(Header(key, value))
            }
        }
        val reqBody = TypedByteArray(body.type, body.data)
        // If the response body is not a TypedInput, the cast throws.
        val typedInput = api.postDataStream(url, headerList, reqBody, addCommonParas).execute().body() as TypedInput
        val stream = typedInput.`in`()
        // use closes the stream even if reading fails, and the whole response is held in memory as
        // a single array.
        return stream.use { it.readBytes() }
    }

    companion object {
        /**
         * Every access returns the same object, the one held by SingletonHolder.
         */
        val instance: TTHttpApiImpl = SingletonHolder.holder
    }
}
