/*
 * Opens the channel user center for a logged-in player and records each call with the API monitor
 * first. The constructor tries to build the channel account adapter by reflection and keeps it. If
 * that fails, the field stays null and is still passed to LoginDelegate. showUserCenter returns 0
 * on a rapid repeat tap and -109800 when the account service reports no login. Otherwise it
 * returns whatever openUserCenter on a fresh LoginDelegate returns.
 */
package com.bytedance.ttgame.module.usercenter

import android.app.Activity
import com.bytedance.ttgame.channel.LoginDelegate
import com.bytedance.ttgame.channelapi.IChannelAccount
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.rocketapi.account.IAccountCallback
import com.bytedance.ttgame.rocketapi.account.IAccountService
import com.bytedance.ttgame.rocketapi.account.UserInfoResult
import com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService
import com.bytedance.ttgame.sdk.module.utils.AntiShakeUtil

class UserCenterService : IUserCenterService {

    companion object {
        const val TAG = "gsdk_account_" + "user_center_service"
    }

    private var realChannelAccount: IChannelAccount? = null

    @JvmField
    val moduleApiMonitor: ModuleApiMonitor = ModuleApiMonitor()

    init {

        // Any exception here, such as a missing class, no no-arg constructor or a failed cast,
        // only prints a stack trace and leaves realChannelAccount null.
        try {
            //通过反射获取IChannelAccount默认Adapter实现
            realChannelAccount = Class.forName("com.bytedance.ttgame.channel.adapter.ChannelAdapterAccount").getConstructor().newInstance() as IChannelAccount;
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showUserCenter(activity: Activity, callback: IAccountCallback<UserInfoResult>): Int {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT"
                , "com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService"
                , "com.bytedance.ttgame.module.usercenter.UserCenterService"
                , "showUserCenter"
                , arrayOf("android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback")
                , "int")

        // The monitor entry is already recorded, so a debounced second tap is still logged, but it
        // returns 0 without touching the UI flag or the delegate.
        if (AntiShakeUtil.isFastDoubleClick()) {
            return 0
        }

        // uiFlag is reset before the login check, so it is 0 even when -109800 is returned.
        ModuleManager.getService(IGameSdkConfigService::class.java)
                ?.uiFlag=0

        // If IAccountService is not registered, the block is skipped and the call goes straight to
        // the delegate with no login check.
        ModuleManager.getService(IAccountService::class.java)?.also {
            if (!it.isLogin()){
                return -109800
            }
        }
        return  LoginDelegate(realChannelAccount).openUserCenter(activity, callback)
    }
}
