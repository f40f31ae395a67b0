package gsdk.impl.push.DEFAULT

import android.content.Context
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil
import com.bytedance.ttgame.sdk.module.utils.NumberUtils

/** The app's details the push server is told: the SDK config's app id, name and channel, and the installed version. */
class AppInfoProvider(private val context: Context) {
    private val config = ModuleManager.getService(ICoreInternalService::class.java)?.sdkConfig

    fun getAid(): Int = NumberUtils.getInteger(config?.appId, 0)

    fun getAppName(): String = config?.appName ?: AppInfoUtil.getAppName(context)

    fun getTweakedChannel(): String = config?.channel ?: ""

    fun getUpdateVersionCode(): Int = getVersionCode()

    fun getVersionCode(): Int = AppInfoUtil.getAppVersionCode(context).toInt()

    fun getVersion(): String = AppInfoUtil.getAppVersionName(context)
}
