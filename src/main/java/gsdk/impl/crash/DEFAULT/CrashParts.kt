package gsdk.impl.crash.DEFAULT

import android.app.Activity
import com.bytedance.crash.AttachUserData
import com.bytedance.crash.CrashType
import com.bytedance.crash.ICommonParams
import com.bytedance.crash.Npth
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.lifecycle.IActivityLifecycleCallback
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil
import gsdk.impl.core.DEFAULT.UrlRegistry
import java.util.concurrent.ConcurrentHashMap

/** User data attached to every crash report; callers add to [data]. */
class AttachUserDataMap : AttachUserData {
  val data: MutableMap<String, String> = ConcurrentHashMap()

  override fun getUserData(type: CrashType?): Map<String, String> = HashMap(data)
}

/** The header params of crash reports: app id, app and SDK versions, and the device id. */
class CommonParamsImpl : ICommonParams {
  override fun getCommonParams(): Map<String, Any?> {
    val context = ModuleManager.getAppContext()
    return mapOf(
      "aid" to ModuleManager.getService(ICoreInternalService::class.java)?.getSdkConfig()?.appId,
      "app_version" to context?.let { AppInfoUtil.getAppVersionName(it) },
      "version_code" to context?.let { AppInfoUtil.getAppVersionCode(it) },
      "sdk_version" to ModuleManager.getService(IGameSdkConfigService::class.java)?.getSdkVersion()
    )
  }

  override fun getDeviceId(): String? = ModuleManager.getService(ICoreInternalService::class.java)?.getDeviceId()
}

/** Where crash reports go, on the monitor host: the GPM collector's paths, or the crash SDK's own. */
class CrashUrlProvider {
  /** The domain choice crash capture started with; null before it started. */
  private var gpm: Boolean? = null

  fun getJavaCrashUploadUrl(useGpmDomain: Boolean) = url(useGpmDomain, "java").also { gpm = useGpmDomain }

  fun getLaunchCrashUrl(useGpmDomain: Boolean) = url(useGpmDomain, "launch")

  fun getNativeCrashUrl(useGpmDomain: Boolean) = url(useGpmDomain, "native")

  /** Once crash capture has started, its upload URLs follow the monitor host of the current config. */
  fun follow() {
    val gpm = gpm ?: return
    Npth.getConfigManager().apply {
      setJavaCrashUploadUrl(url(gpm, "java"))
      setLaunchCrashUrl(url(gpm, "launch"))
      setNativeCrashUrl(url(gpm, "native"))
    }
  }

  private fun url(gpm: Boolean, kind: String) = UrlRegistry.getUrl("monitor_host").trimEnd('/') + (if (gpm) "/gpm" else "") + "/crash/" + kind

  companion object {
    @JvmField
    val provider = CrashUrlProvider()
  }
}

/** Tags crash reports with the activity in front. */
class ActivityLifecycleListener : IActivityLifecycleCallback {
  override fun onActivityResumed(activity: Activity) = Npth.addTag("activity", activity.javaClass.name)
}
