/*
 * Provides top-level share entry points. initShareModules initializes the TikTok, Facebook,
 * Twitter and system share services, each only if ModuleManager returns it, so absent modules are
 * skipped. handleShareResult routes activity results to Facebook alone. initShareSdk, reset and
 * shareScreenshot have empty bodies.
 */
package gsdk.impl.share.DEFAULT

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.share.IFacebookShareService
import com.bytedance.ttgame.module.share.ITiktokShareService
import com.bytedance.ttgame.module.share.ITwitterShareService
import com.bytedance.ttgame.module.share.api.ISystemShareService
import com.bytedance.ttgame.module.share.api.callback.OnScreenshotShareListener
import com.bytedance.ttgame.module.share.api.entity.TTShareModel
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType

internal fun initShareSdk(application: Application) {}

internal fun reset(){}


internal fun initShareModules() {
    ModuleManager.getService(ITiktokShareService::class.java)?.initTiktokShareModule()
    ModuleManager.getService(IFacebookShareService::class.java)?.initFacebookShareModule()
    ModuleManager.getService(ITwitterShareService::class.java)?.initTwitterShareModule()
    ModuleManager.getService(ISystemShareService::class.java)?.initSystemShareModule()
}


/**
 * Only FACEBOOK results are forwarded; every other channel's result is dropped.
 */
internal fun handleShareResult(shareChannel: TTShareItemType, requestCode: Int, resultCode: Int, data: Intent?){
    when (shareChannel) {
        TTShareItemType.FACEBOOK -> {
            ModuleManager.getService(IFacebookShareService::class.java)?.handleShareResult(
                requestCode, resultCode, data)
        }
        else -> {}
    }
}

/**
 * Always returns code -410014, whatever activity and model are passed.
 */
internal fun unsupportedChannelError(activity:Activity, ttShareModel: TTShareModel):GSDKError{
    return GSDKError(-410014, "channel not imported")
}

internal fun shareScreenshot(share:Boolean,tag:Boolean,listener: OnScreenshotShareListener){

}
