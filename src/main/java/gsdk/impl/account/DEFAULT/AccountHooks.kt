package gsdk.impl.account.DEFAULT

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants

/** Steps around the account service's own: the login switches and platform ids from the SDK config, the visitor mark. */
object AccountHooks {
    fun afterInit() {
        val raw = ModuleManager.getService(IMainInternalService::class.java)?.sdkConfig?.rawConfig ?: return
        AccountConstants.AuthConfig.isSeamlessLoginEnabled =
            raw.optBoolean("seamless_login_enabled", AccountConstants.AuthConfig.isSeamlessLoginEnabled)
        // The game's page on each platform; the login list leaves out a platform without one.
        AccountConstants.AuthConfig.googlePlatFormId = raw.optString("google_platform_id")
        AccountConstants.AuthConfig.facebookPlatFormId = raw.optString("facebook_platform_id")
        AccountConstants.AuthConfig.twitterPlatFormId = raw.optString("twitter_platform_id")
        AccountConstants.AuthConfig.linePlatFormId = raw.optString("line_platform_id")
        AccountConstants.AuthConfig.vkPlatFormId = raw.optString("vk_platform_id")
        AccountConstants.AuthConfig.googlePlayPlatFormId = raw.optString("google_play_platform_id")
    }

    fun beforeCreateVisitor() {
        ModuleManager.getService(IGameSdkConfigService::class.java)?.setIsCreateVisitor(true)
    }
}
