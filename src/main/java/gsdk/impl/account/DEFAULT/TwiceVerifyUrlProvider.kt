/*
 * Supplies verification endpoints for interface b. b() returns the account URL from the retrofit
 * service, or "" when that service is missing. c() picks one of two fixed authentication URLs by
 * server region. The other four overrides have no body.
 */
package gsdk.impl.account.DEFAULT

import android.app.Activity
import com.bytedance.bdturing.twiceverify.b
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.net.IRetrofitService

class TwiceVerifyUrlProvider : b {
    override fun b(): String {

        return ModuleManager.getService(IRetrofitService::class.java)?.getAccountBsdkUrl() ?: ""
    }

    override fun c(): String {
        val service = ModuleManager.getService(IMainInternalService::class.java)
        // 按服务区域选择验证地址
        return if (service?.getSdkConfig()?.serverRegion == 20) {
            "https://verification-va.example/verifycenter/authentication"

        } else {

            "https://verify-sg.example/verifycenter/authentication"
        }
    }


    override fun a(map: HashMap<String, String>?, callback: b.a_2?) {
    }

    override fun b(map: HashMap<String, String>?, callback: b.a_2?) {
    }


    override fun a(activity: Activity?, type: String?) {

    }

    override fun a() {

    }
}
