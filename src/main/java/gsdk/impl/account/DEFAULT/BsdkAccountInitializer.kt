package gsdk.impl.account.DEFAULT

import android.content.Context
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.account.passport.IBdTuringService

/** Set-up the SDK's own (bsdk) accounts need: the captcha their passport logins may ask for. */
object BsdkAccountInitializer {
    fun init(context: Context) {
        ModuleManager.getService(IBdTuringService::class.java)?.initDBTuring()
    }
}
