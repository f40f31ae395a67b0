/*
 * Implements the protocol service, which opens the user agreement and privacy panels, drives the
 * license-update guide from the stored "updateType" preference, and records consent choices. Panel
 * openers build a Bundle of extras, from the caller activity's intent or from cloud-config URLs,
 * and hand it to ProtocolPanelLauncher. Results come back asynchronously as ProtocolManageEvent on
 * the default EventBus, so each flow registers this object before launching and stores its
 * callback in a field. onEvent later consumes that callback once. closeOpenPanelCallback and
 * iLicenseUpdateCallback are the shared state, and a new call overwrites whatever an earlier call
 * left pending.
 */
package com.bytedance.ttgame.module.compliance.impl.protocol

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.framework.module.util.SpUtil
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService
import com.bytedance.ttgame.module.cloud.api.ICloudService
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolPanelCallback
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService
import com.bytedance.ttgame.module.compliance.api.protocol.LicenseUpdateType
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolInfo
import com.bytedance.ttgame.module.compliance.impl.protocol.ui.LicenseUpdateActivity
import com.bytedance.ttgame.module.compliance.impl.protocol.utils.ConsentService
import com.bytedance.ttgame.module.firebase.api.IFirebaseService
import com.ss.android.ugc.aweme.pns.consentapi.IPNSConsentService

import gsdk.impl.compliance.protocol.ProtocolEventTracker
import gsdk.impl.compliance.protocol.ProtocolPanelLauncher
import gsdk.impl.compliance.protocol.ProtocolLogger
import gsdk.impl.compliance.protocol.ProtocolPanelActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 协议模块对外服务接口实现
 */
class ProtocolService : IProtocolService {

    /**
     * Every public override first reports itself here with the module name, interface,
     * implementation class, method name, parameter type names and return type.
     */
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    private val TAG = "ProtocolService"
    /**
     * Pending result for the license-update guide. It is set in showLicenseUpdateGuideInner,
     * delivered at most once, then nulled, either immediately or when a type 6 event arrives.
     */
    private var iLicenseUpdateCallback: ICallback<Boolean>? = null
    @Volatile
    private var openPrivacyPanel: Boolean = false

    /**
     * Possible values of the "protocol_from" intent extra. Only UPDATE is compared in this class,
     * and DEFAULT is the fallback when the extra is absent.
     */
    private val GAME = 1 //协议入口为启动游戏
    private val USERCENTER = 2 //协议入口为个人中心
    private val UPDATE = 3 //协议入口为协议更新
    private var DEFAULT = 0

    /**
     * Delegates with a null callback, so the panel gets is_need_close_event false and any close
     * callback stored by an earlier call is cleared. The monitor records both this overload and
     * the two-argument one.
     */
    override fun openProtocolPanel(activity: Activity?) {
        moduleApiMonitor.onApiEnter(
            MODULE_NAME,
            IProtocolService::class.java.name,
            javaClass.name,
            "openProtocolPanel",
            arrayOf(Activity::class.java.name),
            "void"
        )
        openProtocolPanel(activity, null)
    }

    /**
     * Holds the caller's close listener until a type 4 event arrives. Each openProtocolPanel or
     * openPrivacyPanel call replaces it.
     */
    private var closeOpenPanelCallback: IProtocolPanelCallback? = null

    override fun openProtocolPanel(activity: Activity?, closeOpenPanelCallback: IProtocolPanelCallback?) {
        moduleApiMonitor.onApiEnter(
            MODULE_NAME,
            IProtocolService::class.java.name,
            javaClass.name,
            "openProtocolPanel",
            arrayOf(Activity::class.java.name, IProtocolPanelCallback::class.java.name),
            "void"
        )
        // Registering before launch lets the panel's close event reach onEvent. The isRegistered
        // check matters because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        this.closeOpenPanelCallback = closeOpenPanelCallback
        // Extras given to the calling activity are forwarded to the panel. A null activity leaves
        // intent null, so only defaults are written.
        val intent = activity?.intent
        val bundle = Bundle()
        if (intent != null) {
            // Defaults apply only when an intent exists: opt_type 1 and is_need_back false.
            bundle.putInt("opt_type", intent.getIntExtra("opt_type", 1))
            bundle.putBoolean("is_need_back", intent.getBooleanExtra("is_need_back", false))
        }
        // With no caller-supplied list, a one-item user-agreement list is built from cloud config
        // and protocol_from_game is true. Otherwise the caller's list is forwarded and the flag is
        // false. For example, a null activity always takes the first branch.
        if (intent?.getSerializableExtra("protocol_info") == null) {
            bundle.putSerializable("protocol_info", getProtocolData())
            bundle.putBoolean("protocol_from_game", true)
        } else {
            bundle.putSerializable("protocol_info", intent.getSerializableExtra("protocol_info"))
            bundle.putBoolean("protocol_from_game", false)
        }

        // An update-originated launch also sets protocol_from_update, on top of whichever
        // protocol_info was chosen above.
        if (intent != null && intent.getIntExtra("protocol_from", DEFAULT) == UPDATE) {
            if (intent?.getSerializableExtra("protocol_info") != null) {
                bundle.putSerializable("protocol_info", intent?.getSerializableExtra("protocol_info"))
            }
            bundle.putBoolean("is_open_protocol_panel", true);
            bundle.putBoolean("protocol_from_update", true)
            ProtocolLogger.d(TAG, "openProtocolPanel: PROTOCOL_FROM_GAME")
        }

        // The user-center flag is copied only when true. Otherwise the key stays absent from the
        // bundle.
        if (intent != null && intent.getBooleanExtra("protocol_from_usercenter", false)) {
            bundle.putBoolean("protocol_from_usercenter", true)
        }

        bundle.putBoolean("is_open_protocol_panel", true)
        // Tells the panel whether to post a close event, which is needed only when someone is
        // waiting in closeOpenPanelCallback.
        bundle.putBoolean("is_need_close_event", closeOpenPanelCallback != null)

        ProtocolLogger.d(TAG, "openProtocolPanel: PROTOCOL_DEFAULT")

        ProtocolPanelLauncher.INSTANCE.open(activity, bundle)
    }

    /**
     * Unlike openProtocolPanel, this ignores any protocol_info on the caller's intent. It always
     * shows the privacy-policy list from getPrivateData, with opt_type 2 and protocol_from_game
     * true, and forwards only is_need_back.
     */
    override fun openPrivacyPanel(activity: Activity?, closeOpenPanelCallback: IProtocolPanelCallback?) {
        moduleApiMonitor.onApiEnter(
            MODULE_NAME,
            IProtocolService::class.java.name,
            javaClass.name,
            "openPrivacyPanel",
            arrayOf(Activity::class.java.name, IProtocolPanelCallback::class.java.name),
            "void"
        )
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        this.closeOpenPanelCallback = closeOpenPanelCallback
        val intent = activity?.intent
        val bundle = Bundle()
        bundle.putSerializable("protocol_info", getPrivateData())
        bundle.putBoolean("is_open_protocol_panel", true)
        bundle.putBoolean("protocol_from_game", true)
        bundle.putInt("opt_type", 2)
        bundle.putBoolean("is_need_back", intent?.getBooleanExtra("is_need_back", false) ?: false)
        ProtocolLogger.d(TAG, "openProtocolPanel: PROTOCOL_DEFAULT")
        bundle.putBoolean("is_need_close_event", closeOpenPanelCallback != null)
        ProtocolPanelLauncher.INSTANCE.open(activity, bundle)
    }

    /**
     * Returns true only when the stored updateType is nonzero. A missing key reads as 0, so it
     * returns false. For example, a stored 2 gives true.
     */
    override fun checkProtocolVersion(): Boolean {
        moduleApiMonitor.onApiEnter(
            MODULE_NAME,
            IProtocolService::class.java.name,
            javaClass.name,
            "checkProtocolVersion",
            arrayOf<String>(),
            "boolean"
        )
        val mainInternalService = ModuleManager.getService(IMainInternalService::class.java)
        val updateType = SpUtil.getSharedPreferences("updateType", (mainInternalService as IMainInternalService).appContext, 0)
        var boo = false
        if (updateType != null && updateType != 0) {
            boo = true
        }
        ProtocolLogger.d(TAG, "checkProtocolVersion: $boo")
        return boo
    }

    /**
     * The stored int is used directly as an ordinal into LicenseUpdateType.values(). A missing key
     * gives 0, the first constant, and a stored 1 gives the second. Stored values must stay within
     * the enum's ordinal range, or the index access throws.
     */
    override fun checkProtocolUpdateType(): LicenseUpdateType {
        moduleApiMonitor.onApiEnter(
            MODULE_NAME,
            IProtocolService::class.java.name,
            javaClass.name,
            "checkProtocolUpdateType",
            arrayOf<String>(),
            LicenseUpdateType::class.java.name
        )
        val mainInternalService = ModuleManager.getService(IMainInternalService::class.java)
        val updateType = SpUtil.getSharedPreferences("updateType", (mainInternalService as IMainInternalService).appContext, 0)
        ProtocolLogger.d(TAG, "checkProtocolUpdateType: ${LicenseUpdateType.values()[updateType]}")
        return LicenseUpdateType.values()[updateType]
    }

    /**
     * Writing 0 makes checkProtocolVersion return false and checkProtocolUpdateType return the
     * first constant afterwards.
     */
    override fun setUserHasAgreedProtocolsUpdate() {
        moduleApiMonitor.onApiEnter(
            MODULE_NAME,
            IProtocolService::class.java.name,
            javaClass.name,
            "setUserHasAgreedProtocolsUpdate",
            arrayOf<String>(),
            "void"
        )
        val mainInternalService = ModuleManager.getService(IMainInternalService::class.java)
        SpUtil.setSharedPreferences("updateType", 0, (mainInternalService as IMainInternalService).appContext)
    }

    /**
     * Same flow as showLicenseUpdateGuideSkipExit except that skip_exit is passed as false.
     */
    override fun showLicenseUpdateGuide(
        activity: Activity?,
        callback: com.bytedance.ttgame.framework.module.callback.ICallback<Boolean>
    ) {
        moduleApiMonitor.onApiEnter(
            MODULE_NAME,
            IProtocolService::class.java.name,
            javaClass.name,
            "showLicenseUpdateGuide",
            arrayOf(Activity::class.java.name, com.bytedance.ttgame.framework.module.callback.ICallback::class.java.name),
            "void"
        )
        ProtocolLogger.i(TAG, "call showLicenseUpdateGuide")
        showLicenseUpdateGuideInner(activity, false, callback)
    }

    override fun showLicenseUpdateGuideSkipExit(
        activity: Activity?,
        callback: com.bytedance.ttgame.framework.module.callback.ICallback<Boolean>
    ) {
        moduleApiMonitor.onApiEnter(
            MODULE_NAME,
            IProtocolService::class.java.name,
            javaClass.name,
            "showLicenseUpdateGuideSkipExit",
            arrayOf(Activity::class.java.name, com.bytedance.ttgame.framework.module.callback.ICallback::class.java.name),
            "void"
        )
        ProtocolLogger.i(TAG, "call showLicenseUpdateGuideSkipExit")
        showLicenseUpdateGuideInner(activity, true, callback)
    }

    /**
     * A null activity succeeds at once with true and does not register. Otherwise a nonzero
     * updateType starts LicenseUpdateActivity, and the answer arrives later through a type 6
     * event. A zero updateType resolves the callback with true immediately.
     */
    private fun showLicenseUpdateGuideInner(activity: Activity?, skipExit: Boolean, callback: com.bytedance.ttgame.framework.module.callback.ICallback<Boolean>) {
        if (activity == null) {
            callback.onSuccess(true)
            return
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        iLicenseUpdateCallback = callback

        val mainInternalService = ModuleManager.getService(IMainInternalService::class.java)
        // The stored int is collapsed to a Boolean: any nonzero value means an update is pending.
        val updateType = SpUtil.getSharedPreferences("updateType", (mainInternalService as IMainInternalService).appContext, 0) != 0
        ProtocolEventTracker.reportLicenseUpdateGuide(1, if (updateType) 1 else 0)
        if (updateType) {
            // The Login preference key_cb_agree_protocol is cleared before the update screen
            // starts. apply() writes asynchronously.
            activity.applicationContext
                .getSharedPreferences("Login", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("key_cb_agree_protocol", false)
                .apply()
            val intent = Intent(activity, LicenseUpdateActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("skip_exit", skipExit)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        } else {
            // Resolving here also unregisters from EventBus, so a protocol panel still open at
            // this point would no longer deliver its close event to onEvent.
            if (iLicenseUpdateCallback != null) {
                openPrivacyPanel = false
                iLicenseUpdateCallback!!.onSuccess(true)
                iLicenseUpdateCallback = null
                EventBus.getDefault().unregister(this)
            }
        }
    }

    override fun setOpenPrivacyPanel(openPrivacyPanel: Boolean) {
        moduleApiMonitor.onApiEnter(
            MODULE_NAME,
            IProtocolService::class.java.name,
            javaClass.name,
            "setOpenPrivacyPanel",
            arrayOf(Boolean::class.java.name),
            "void"
        )
        ProtocolLogger.d("openPrivacyPanel", "setOpenPrivacyPanel:$openPrivacyPanel")
        this.openPrivacyPanel = openPrivacyPanel
    }

    /**
     * If cloud config is already loaded, both URLs are read synchronously and the result is posted
     * on the UI thread. Otherwise loading is delegated to ProtocolAddressCallback. On the loaded
     * path, activity and callback must be non-null, and both config values must be Strings, or the
     * casts and !! throw.
     */
    override fun protocolAddress(activity: Activity?, callback: ICallback<ProtocolAddressData>?) {
        moduleApiMonitor.onApiEnter(
            MODULE_NAME,
            IProtocolService::class.java.name,
            javaClass.name,
            "protocolAddress",
            arrayOf(Activity::class.java.name, ICallback::class.java.name),
            "void"
        )
        val cloudService = ModuleManager.getService(ICloudService::class.java) as ICloudService
        if (cloudService.isRequestSuccess()) {
            val addressData = ProtocolAddressData()
            addressData.userAgreementUrl = cloudService.fetchValue("protocol_url") as String
            addressData.privacyPolicy = cloudService.fetchValue("policy_url") as String
            ProtocolLogger.d(TAG, "protocolAddress: $addressData")
            activity!!.runOnUiThread { callback!!.onSuccess(addressData) }
        } else {
            cloudService.loadCloudInfo(ProtocolAddressCallback(activity, callback))
        }
    }

    /**
     * Persists isAgreeConsent, passes the same flag for both consent arguments to the
     * IFirebaseService and IAppsFlyerService modules when they are registered, then updates two
     * policy keys through ConsentService.
     */
    override fun setAgreeConsent(activity: Activity?, agree: Boolean) {
        moduleApiMonitor.onApiEnter(
            MODULE_NAME,
            IProtocolService::class.java.name,
            javaClass.name,
            "setAgreeConsent",
            arrayOf(Activity::class.java.name, Boolean::class.java.name),
            "void"
        )
        ProtocolEventTracker.reportConsentSet(agree)
        val mainInternalService = ModuleManager.getService(IMainInternalService::class.java)
        SpUtil.setSharedPreferences("isAgreeConsent", agree, (mainInternalService as IMainInternalService).appContext)
        (ModuleManager.getService(IMainInternalService::class.java) as IMainInternalService?)
        val firebaseService: IFirebaseService? = ModuleManager.getService(IFirebaseService::class.java)
        firebaseService?.setConsent(activity, agree, agree)
        ModuleManager.getService(IAppsFlyerService::class.java)?.setConsent(activity, agree, agree);
        if (agree) {
            // Both policy keys always receive the same status, chosen only by agree, with
            // identical source and event labels. If ConsentService has no underlying service, the
            // calls are skipped.
            ConsentService.INSTANCE.getService()?.updateConsentStatus(
                "conditions-policy-privacy-policy",
                IPNSConsentService.a.APPROVE,
                "consent_box",
                "new_consent_status"
            )
            ConsentService.INSTANCE.getService()?.updateConsentStatus(
                "conditions-policy-terms-of-service",
                IPNSConsentService.a.APPROVE,
                "consent_box",
                "new_consent_status"
            )
        } else {
            ConsentService.INSTANCE.getService()?.updateConsentStatus(
                "conditions-policy-privacy-policy",
                IPNSConsentService.a.REJECT,
                "consent_box",
                "new_consent_status"
            )
            ConsentService.INSTANCE.getService()?.updateConsentStatus(
                "conditions-policy-terms-of-service",
                IPNSConsentService.a.REJECT,
                "consent_box",
                "new_consent_status"
            )
        }
    }

    /**
     * 通知结果
     */
    @Subscribe
    fun onEvent(event: ProtocolManageEvent?) {
        // Null events and types other than 6 and 4 are ignored.
        if (event == null) return
        when (event.eventType) {
            // Delivers event.hasAgreed to the pending license-update caller exactly once, then
            // stops listening. A second type 6 event finds the field null and does nothing.
            6 -> {
                if (iLicenseUpdateCallback != null) {
                    openPrivacyPanel = false
                    iLicenseUpdateCallback!!.onSuccess(event.hasAgreed)
                    iLicenseUpdateCallback = null
                    EventBus.getDefault().unregister(this)
                }
            }
            // Without a stored close listener the event is dropped. Otherwise the listener is
            // called only when the result code equals CLOSED_BY_USER, and it is cleared either
            // way. This branch does not unregister, so the service stays subscribed.
            4 -> {
                closeOpenPanelCallback ?: return
                ProtocolLogger.d("protocol", "onEvent: ${event.result.code} ")
                if (event.result.code == ProtocolPanelActivity.CLOSED_BY_USER) //用户手动退出协议弹窗
                    closeOpenPanelCallback?.OnPanelClosedByUser()
                closeOpenPanelCallback = null
            }
        }
    }

    /**
     * Returns null when the app context or its resources are missing. Otherwise it returns a
     * one-item list with the localized user-agreement title and the cloud user protocol URL.
     * ICloudService must be registered, or the !! throws.
     */
    fun getProtocolData(): ArrayList<ProtocolInfo>? {
        val mCloudService = ModuleManager.getService(ICloudService::class.java)
        if ((ModuleManager.getService(IMainInternalService::class.java) as IMainInternalService).appContext == null || (ModuleManager.getService(
                IMainInternalService::class.java
            ) as IMainInternalService).appContext.resources == null) {
            ProtocolLogger.d(TAG, "getProtocolData : null")
            return null
        }
        val protocolInfo = ProtocolInfo()
        protocolInfo.protocolTitle = (ModuleManager.getService(IMainInternalService::class.java) as IMainInternalService).appContext.resources.getString(
            R.string.gsdk_account_user_agree)
        protocolInfo.protocolUrl = mCloudService!!.userProtocolUrl()
        val protocolInfoList = ArrayList<ProtocolInfo>()
        protocolInfoList.add(protocolInfo)
        return protocolInfoList
    }

    /**
     * Same shape as getProtocolData but uses the privacy-policy title and privatePolicyUrl. Its
     * null-path log message reads the same as getProtocolData's.
     */
    fun getPrivateData(): ArrayList<ProtocolInfo>? {
        val mCloudService = ModuleManager.getService(ICloudService::class.java)
        if ((ModuleManager.getService(IMainInternalService::class.java) as IMainInternalService).appContext == null || (ModuleManager.getService(
                IMainInternalService::class.java
            ) as IMainInternalService).appContext.resources == null) {
            ProtocolLogger.d(TAG, "getProtocolData : null")
            return null
        }
        val privateInfo = ProtocolInfo()
        privateInfo.protocolTitle = (ModuleManager.getService(IMainInternalService::class.java) as IMainInternalService).appContext.resources.getString(
            R.string.gsdk_account_privacy_policy)
        privateInfo.protocolUrl = mCloudService!!.privatePolicyUrl()
        val privacyInfoList = ArrayList<ProtocolInfo>()
        privacyInfoList.add(privateInfo)
        return privacyInfoList
    }

    companion object {
        /**
         * Module label passed as the first argument to every onApiEnter call in this class.
         */
        private const val MODULE_NAME = "compliance:impl:protocol"
    }

}
