package gsdk.impl.account.DEFAULT

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants

/** Steps around the account service's own: the login switches from the SDK config, the visitor mark. */
object AccountHooks {
    fun afterInit() {
        val raw = ModuleManager.getService(IMainInternalService::class.java)?.sdkConfig?.rawConfig ?: return
        AccountConstants.AuthConfig.isSeamlessLoginEnabled =
            raw.optBoolean("seamless_login_enabled", AccountConstants.AuthConfig.isSeamlessLoginEnabled)
    }

    fun beforeCreateVisitor() {
        ModuleManager.getService(IGameSdkConfigService::class.java)?.setIsCreateVisitor(true)
    }
}
