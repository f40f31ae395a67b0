/*
 * Keeps a fixed table from service interface names to the names of the proxy classes that
 * implement them, all as fully qualified strings. A static initializer fills it once, when the
 * class is first initialized, so it is complete before any code can read it. Nothing here loads or
 * creates the classes named. Every value is an array; each holds one name, except the one for
 * IThirdAuthorizeService, which lists six. The ISdkMonitorLogService entry names
 * Proxy__SdkMonitorLogService, whose forwarding pattern appears above.
 */
package com.bytedance.ttgame.library.module_manager.servicemap;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static members and a private constructor, so the table is reached as
 * __GSDKServiceMap__.serviceMap, never through an instance.
 */
public class __GSDKServiceMap__ {
    /**
     * The final modifier fixes only the reference; the HashMap's contents can still be changed
     * with put or remove. A HashMap keeps no insertion order, so iterating it will not follow the
     * order of the lines below. A lookup by a name not listed returns null.
     */
    public static final Map<String, String[]> serviceMap = new HashMap<>();

    static {
        // Keys and values are plain strings, so the compiler checks none of them. Renaming or
        // moving an interface or a proxy class means changing its string here, and a typo shows up
        // only when that name is looked up or used.
        serviceMap.put("com.bytedance.ttgame.main.event.IEventService", new String[]{"com.bytedance.ttgame.core.event.Proxy__EventService"});
        serviceMap.put("com.bytedance.ttgame.main.internal.applog.IAppLogService", new String[]{"com.bytedance.ttgame.core.applog.Proxy__ApplogService"});
        serviceMap.put("com.bytedance.ttgame.main.internal.cache.ICacheService", new String[]{"com.bytedance.ttgame.core.cache.Proxy__CacheService"});
        // ICoreInternalService, which ExtraCommonParamsUtils.init obtains through ModuleManager,
        // is paired here with Proxy__CoreInternalService.
        serviceMap.put("com.bytedance.ttgame.main.internal.ICoreInternalService", new String[]{"com.bytedance.ttgame.core.coreservice.Proxy__CoreInternalService"});
        serviceMap.put("com.bytedance.ttgame.main.internal.IGameSdkConfigService", new String[]{"com.bytedance.ttgame.core.gamesdkconfig.Proxy__GameSdkConfigService"});
        // Here key and value share the main.internal package, while most other entries put the
        // proxy in a different package from its interface. The key therefore gives no hint of
        // where the value lives.
        serviceMap.put("com.bytedance.ttgame.main.internal.IMainInternalService", new String[]{"com.bytedance.ttgame.main.internal.Proxy__MainInternalService"});
        serviceMap.put("com.bytedance.ttgame.main.internal.INetService", new String[]{"com.bytedance.ttgame.core.net.Proxy__NetService"});
        serviceMap.put("com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService", new String[]{"com.bytedance.ttgame.core.lifecycle.Proxy__LifecycleService"});
        serviceMap.put("com.bytedance.ttgame.main.internal.log.IGLogService", new String[]{"com.bytedance.ttgame.core.log.Proxy__GLogService"});
        serviceMap.put("com.bytedance.ttgame.main.internal.net.INetworkCommonParam", new String[]{"com.bytedance.ttgame.main.internal.net.Proxy__NetworkCommonParam"});
        serviceMap.put("com.bytedance.ttgame.main.internal.net.IRetrofitService", new String[]{"com.bytedance.ttgame.core.net.Proxy__RetrofitService"});
        serviceMap.put("com.bytedance.ttgame.main.internal.net.TTHttpApi", new String[]{"com.bytedance.ttgame.core.net.Proxy__TTHttpApiImpl"});
        // Pairs ISdkMonitorLogService with Proxy__SdkMonitorLogService. The value must keep
        // matching that class's package, com.bytedance.ttgame.core.sdkmonitor, and its simple
        // name.
        serviceMap.put("com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService", new String[]{"com.bytedance.ttgame.core.sdkmonitor.Proxy__SdkMonitorLogService"});
        serviceMap.put("com.bytedance.ttgame.main.module.log.api.ILogService", new String[]{"com.bytedance.ttgame.module.log.impl.Proxy__LogService"});
        serviceMap.put("com.bytedance.ttgame.module.abtest.api.IABTestService", new String[]{"com.bytedance.ttgame.module.abtest.impl.Proxy__ABTestService"});
        serviceMap.put("com.bytedance.ttgame.module.account.api.IAccountAppLogTransfer", new String[]{"com.bytedance.ttgame.module.account.Proxy__AccountAppLogTransfer"});
        serviceMap.put("com.bytedance.ttgame.module.account.api.IAccountErrorHandleService", new String[]{"com.bytedance.ttgame.module.account.channel.toutiao.Proxy__AccountErrorHandleService"});
        serviceMap.put("com.bytedance.ttgame.module.account.passport.IBdTuringService", new String[]{"com.bytedance.ttgame.module.account.passport.Proxy__BdTruingImpl"});
        serviceMap.put("com.bytedance.ttgame.module.account.toutiao.account.api.IAppLogTransfer", new String[]{"com.bytedance.ttgame.sdk.module.account.Proxy__AppLogTransferService"});
        serviceMap.put("com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService", new String[]{"com.bytedance.ttgame.sdk.module.account.utils.Proxy__TTAccountErrorHandleService"});
        serviceMap.put("com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountInternalApi", new String[]{"com.bytedance.ttgame.sdk.module.account.Proxy__TTAccountInternalService"});
        // The value's package is just cloudgame, and the string is kept exactly as written because
        // it must equal the class's fully qualified name.
        serviceMap.put("com.bytedance.ttgame.module.account.toutiao.account.api.ITTCloudGamePayService", new String[]{"cloudgame.Proxy__TTCloudGamePayService"});
        serviceMap.put("com.bytedance.ttgame.module.account.toutiao.account.api.ITTCloudGameService", new String[]{"com.bytedance.ttgame.channel.cloudgame.Proxy__TTCloudGameService"});
        serviceMap.put("com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService", new String[]{"com.bytedance.ttgame.module.appsflyer.Proxy__AppsFlyerService"});
        serviceMap.put("com.bytedance.ttgame.module.cdkey.api.ICDKeyService", new String[]{"com.bytedance.ttgame.module.cdkey.Proxy__CDKeyService"});
        serviceMap.put("com.bytedance.ttgame.module.cloud.api.ICloudService", new String[]{"com.bytedance.ttgame.module.cloud.Proxy__CloudService"});
        serviceMap.put("com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService", new String[]{"com.bytedance.ttgame.module.compliance.impl.agegate.Proxy__AgeGateService"});
        serviceMap.put("com.bytedance.ttgame.module.compliance.api.cookie.ICookieService", new String[]{"com.bytedance.ttgame.module.compliance.impl.cookie.Proxy__CookieService"});
        serviceMap.put("com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", new String[]{"com.bytedance.ttgame.module.compliance.impl.protocol.Proxy__ProtocolService"});
        serviceMap.put("com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", new String[]{"com.bytedance.ttgame.module.compliance.impl.realname.Proxy__RealNameService"});
        serviceMap.put("com.bytedance.ttgame.module.crash.api.ICrashService", new String[]{"com.bytedance.ttgame.module.crash.Proxy__CrashService"});
        serviceMap.put("com.bytedance.ttgame.module.database.api.IDatabaseService", new String[]{"com.bytedance.ttgame.module.database.Proxy__DatabaseService"});
        serviceMap.put("com.bytedance.ttgame.module.database.api.IFusionUserInfoService", new String[]{"com.bytedance.ttgame.module.database.impl.Proxy__FusionUserInfoService"});
        serviceMap.put("com.bytedance.ttgame.module.database.api.ILuffySettingsService", new String[]{"com.bytedance.ttgame.module.database.impl.Proxy__LuffySettingsService"});
        serviceMap.put("com.bytedance.ttgame.module.database.api.IUserInfoService", new String[]{"com.bytedance.ttgame.module.database.impl.Proxy__UserInfoService"});
        serviceMap.put("com.bytedance.ttgame.module.dynamic.api.IDynamicService", new String[]{"com.bytedance.ttgame.module.dynamic.Proxy__DynamicService"});
        serviceMap.put("com.bytedance.ttgame.module.fileupload.api.IFileUploadService", new String[]{"com.bytedance.ttgame.module.fileupload.impl.Proxy__FileUploadService"});
        serviceMap.put("com.bytedance.ttgame.module.firebase.api.IFirebaseService", new String[]{"com.bytedance.ttgame.module.firebase.Proxy__FirebaseService"});
        serviceMap.put("com.bytedance.ttgame.module.gameinfo.api.IGameInfoService", new String[]{"com.bytedance.ttgame.module.gameinfo.Proxy__GameInfoService"});
        serviceMap.put("com.bytedance.ttgame.module.gameprotect.api.ISecureService", new String[]{"com.bytedance.ttgame.module.gameprotect.impl.Proxy__SecureService"});
        serviceMap.put("com.bytedance.ttgame.module.godzilla.api.IGodzillaService", new String[]{"com.bytedance.ttgame.module.godzilla.impl.Proxy__GodzillaService"});
        serviceMap.put("com.bytedance.ttgame.module.gpm.api.IGPMService", new String[]{"com.bytedance.ttgame.module.gpm.Proxy__GPMService"});
        serviceMap.put("com.bytedance.ttgame.module.location.api.ILocationService", new String[]{"com.bytedance.ttgame.module.location.impl.Proxy__LocationService"});
        serviceMap.put("com.bytedance.ttgame.module.loccom.api.ILocationCommonService", new String[]{"com.bytedance.ttgame.module.loccom.impl.Proxy__LocationCommonService"});
        serviceMap.put("com.bytedance.ttgame.module.monitor.api.IMonitorService", new String[]{"com.bytedance.ttgame.module.monitor.impl.Proxy__MonitorService"});
        serviceMap.put("com.bytedance.ttgame.module.netdiagnose.api.INetDiagnoseService", new String[]{"com.bytedance.ttgame.module.netdiagnose.Proxy__NetDiagnoseService"});
        serviceMap.put("com.bytedance.ttgame.module.notice.api.INoticeService", new String[]{"com.bytedance.ttgame.module.notice.Proxy__NoticeService"});
        serviceMap.put("com.bytedance.ttgame.module.pay.api.IPayService", new String[]{"com.bytedance.ttgame.module.pay.Proxy__PayService"});
        serviceMap.put("com.bytedance.ttgame.module.push.api.IPushService", new String[]{"com.bytedance.ttgame.module.push.Proxy__PushService"});
        serviceMap.put("com.bytedance.ttgame.module.qrcode.api.IQRCodeService", new String[]{"com.bytedance.ttgame.module.qrcode.Proxy__QRCodeService"});
        serviceMap.put("com.bytedance.ttgame.module.rating.api.IRatingService", new String[]{"com.bytedance.ttgame.module.rating.Proxy__RatingService"});
        serviceMap.put("com.bytedance.ttgame.module.rn.api.IGumihoEngineService", new String[]{"com.bytedance.ttgame.module.rn.Proxy__GumihoEngineService"});
        serviceMap.put("com.bytedance.ttgame.module.rn.api.IRNEngineService", new String[]{"com.bytedance.ttgame.module.rn.Proxy__RNEngineService"});
        serviceMap.put("com.bytedance.ttgame.module.share.api.IShareService", new String[]{"com.bytedance.ttgame.module.share.Proxy__ShareService"});
        serviceMap.put("com.bytedance.ttgame.module.share.api.ISystemShareService", new String[]{"com.bytedance.ttgame.module.share.Proxy__SystemShareService"});
        serviceMap.put("com.bytedance.ttgame.module.share.IFacebookShareService", new String[]{"com.bytedance.ttgame.module.share.Proxy__FacebookShareService"});
        serviceMap.put("com.bytedance.ttgame.module.upgrade.api.IUpgradeService", new String[]{"com.bytedance.ttgame.module.upgrade.Proxy__UpgradeService"});
        serviceMap.put("com.bytedance.ttgame.module.webview.api.IWebViewService", new String[]{"com.bytedance.ttgame.module.webview.Proxy__WebViewService"});
        serviceMap.put("com.bytedance.ttgame.rocketapi.account.IAccountService", new String[]{"com.bytedance.ttgame.module.account.Proxy__AccountService"});
        serviceMap.put("com.bytedance.ttgame.rocketapi.account.ITanwanService", new String[]{"com.bytedance.ttgame.module.account.Proxy__TanwanService"});
        serviceMap.put("com.bytedance.ttgame.rocketapi.account.IZlongService", new String[]{"com.bytedance.ttgame.module.account.Proxy__ZlongService"});
        // IRocketApi here and IRocketMiniApi on the next line are separate keys mapped to
        // different classes in com.bytedance.ttgame.channel; each is looked up on its own.
        serviceMap.put("com.bytedance.ttgame.rocketapi.IRocketApi", new String[]{"com.bytedance.ttgame.channel.Proxy__Channel"});
        serviceMap.put("com.bytedance.ttgame.rocketapi.IRocketMiniApi", new String[]{"com.bytedance.ttgame.channel.Proxy__RocketMiniChannel"});
        serviceMap.put("com.bytedance.ttgame.rocketapi.seamless.ISeamlessLoginService", new String[]{"com.bytedance.ttgame.module.seamless.Proxy__SeamlessLoginService"});
        serviceMap.put("com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService", new String[]{"com.bytedance.ttgame.module.usercenter.Proxy__UserCenterService"});
        serviceMap.put("com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", new String[]{"com.bytedance.ttgame.sdk.module.account.Proxy__TTAccountService"});
        serviceMap.put("com.bytedance.ttgame.sdk.module.account.api.ITTSeamlessLoginService", new String[]{"com.bytedance.ttgame.sdk.module.account.Proxy__TTSeamlessLoginService"});
        // The only value with more than one name. It holds six proxies in the order facebook,
        // google, google_play, line, pass, twitter, and the array keeps that order as written.
        serviceMap.put("com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", new String[]{"com.bytedance.ttgame.sdk.module.account.platform.facebook.Proxy__FacebookAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.google.Proxy__GoogleAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.google_play.Proxy__GooglePlayAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.line.Proxy__LineAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.pass.Proxy__PassAuthorizeService","com.bytedance.ttgame.sdk.module.account.platform.twitter.Proxy__TwitterAuthorizeService"});
        // Names only the google_play proxy, so IThirdSeamlessService has one implementation
        // listed, while IThirdAuthorizeService above has six.
        serviceMap.put("com.bytedance.ttgame.sdk.module.account.platform.api.IThirdSeamlessService", new String[]{"com.bytedance.ttgame.sdk.module.account.platform.google_play.Proxy__GooglePlaySeamlessService"});
    }

    /**
     * Private and empty, so no instance can be made from outside and the table is used only
     * through the static field.
     */
    private __GSDKServiceMap__() {
    }
}
