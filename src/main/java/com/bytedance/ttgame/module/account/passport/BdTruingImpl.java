/*
 * Sets up the BdTuring verification client from the SDK's config and core services, and shows its
 * verify dialog on an activity the caller has registered. initDBTuring builds one config and keeps
 * the resulting client in mBdTuring. showVerifyDialog builds the client on first use if no earlier
 * call did, then writes the challenge code into that shared config before each dialog.
 * registerDialogContext must run first, since a dialog appears only while the registered activity
 * is still reachable. Each public entry reports to moduleApiMonitor, which the proxy wrapper also
 * uses.
 */
package com.bytedance.ttgame.module.account.passport;

import android.app.Activity;
import android.content.Context;

import com.bytedance.bdturing.BdTuring;
import com.bytedance.bdturing.BdTuringCallback;
import com.bytedance.bdturing.BdTuringConfig;
import com.bytedance.bdturing.DeviceInfoProvider;
import com.bytedance.bdturing.EventClient;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.account.api.LoginLogger;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil;
import com.ss.android.account.dbtring.BaseBdTuring;
import com.ss.android.account.dbtring.BdTuringVerify;
import gsdk.impl.account.DEFAULT.TwiceVerifyUrlProvider;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONObject;

public class BdTruingImpl extends BaseBdTuring implements IBdTuringService {

    /**
     * Client returned by BdTuring init; it is null until initDBTuring runs, and showVerifyDialog
     * checks that to build it lazily.
     */
    private BdTuring mBdTuring;
    /**
     * Held weakly so this service does not keep the activity alive; once the activity is
     * collected, get() yields null and no dialog is shown.
     */
    private WeakReference<Activity> verifyDialogActivity;
    /**
     * Public so Proxy__BdTruingImpl can report its proxy-side entries through the same monitor.
     */
    public final ModuleApiMonitor moduleApiMonitor;

    public BdTruingImpl() {
        moduleApiMonitor = new ModuleApiMonitor();
    }

    @Override
    public void registerDialogContext(WeakReference<Activity> verifyDialogActivity) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.passport.IBdTuringService", "com.bytedance.ttgame.module.account.passport.BdTruingImpl", "registerDialogContext", new String[]{"java.lang.ref.WeakReference"}, "void");
        this.verifyDialogActivity = verifyDialogActivity;
    }

    @Override
    public void initDBTuring() {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.passport.IBdTuringService", "com.bytedance.ttgame.module.account.passport.BdTruingImpl", "initDBTuring", new String[]{}, "void");
        // Builder values other than the device-info provider are read once here; the provider's
        // getters query ICoreInternalService again on each call, so they return whatever ids that
        // service holds at that time.
        BdTuringConfig config = new BdTuringConfig.Builder()
                .deviceInfoProvider(new DeviceInfoProvider() {
                    @Override
                    public String getDeviceId() {
                        return ModuleManager.INSTANCE.getService(ICoreInternalService.class).getDeviceId();
                    }

                    @Override
                    public String getInstallId() {
                        return ModuleManager.INSTANCE.getService(ICoreInternalService.class).getInstallId();
                    }

                    @Override
                    public String getOpenUdid() {
                        return ModuleManager.INSTANCE.getService(ICoreInternalService.class).getAppLogOpenUdid();
                    }
                })
                //服务器区域
                .regionType(mappingServerRegionToRegionType(ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().serverRegion))
                //应用id
                .appId(ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().appId)
                //应用名称
                .appName(AppInfoUtil.getAppName(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext()))
                //获取应用前台版本号：如 1.0.0
                .appVersion(AppInfoUtil.getAppVersionName(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext()))
                //获取应用versionCode
                .appVersionCode("" + AppInfoUtil.getAppVersionCode(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext()))
                //语言
                .language(Locale.getDefault().getLanguage())
                //当前应用使用的渠道
                .channel(ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().channel)
                //设备id
                .deviceId(ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId())
                //安装id
                .installId(ModuleManager.INSTANCE.getService(IMainInternalService.class).getInstallId())
                //二验化
                .twiceVerifyUrlProvider(new TwiceVerifyUrlProvider())
                .eventClient(new EventClient() {
                    // Forwards every event from the verification library to the SDK's log pipeline
                    // unchanged.
                    @Override
                    public void onEvent(String s, JSONObject jsonObject) {
                        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(s,jsonObject);
                    }
                })
                .build(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
        // Replaces any earlier client, so calling initDBTuring again rebuilds it from the current
        // config values.
        mBdTuring = BdTuring.getInstance().init(config);


    }

    /**
     * Maps the integer server region from SdkConfig onto a BdTuring region: 0 gives REGION_CN and
     * 20 gives REGION_USA_EAST, while 10 and any other value, say 5 or -1, fall to
     * REGION_SINGAPOER.
     */
    private BdTuringConfig.RegionType mappingServerRegionToRegionType(int serverRegion) {
        switch (serverRegion) {
            case 0:
                return BdTuringConfig.RegionType.REGION_CN;

            case 20:
                return BdTuringConfig.RegionType.REGION_USA_EAST;
            case 10:
            default:
                return BdTuringConfig.RegionType.REGION_SINGAPOER;
        }
    }

    /**
     * Does no setup and ignores the context; the client is built by initDBTuring instead.
     */
    @Override
    public boolean init(Context context) {
        return true;
    }


    @Override
    public void showVerifyDialog(final int challengeCode, String token, final BdTuringVerify.Callback callback) {
        if (mBdTuring == null) {
            initDBTuring();
        }
        // This second check covers the case where initialization still left the client null; the
        // request is then logged and dropped.
        if (mBdTuring == null) {
            LoginLogger.e("BdTruingImpl", "mBdTuring is null");
            return;
        }
        // The challenge code is stored on the client's shared config, so it stays set for later
        // dialogs until overwritten.
        mBdTuring.getConfig().setChallengeCode(challengeCode);


        if (verifyDialogActivity != null && verifyDialogActivity.get() != null){
            // Only success or failure reaches the caller; the result code and response JSON from
            // BdTuring are not passed on.
            mBdTuring.showVerifyDialog(verifyDialogActivity.get(), 2,
                    new BdTuringCallback() {
                        @Override
                        public void onFail(int code, JSONObject response) {
                            callback.onFail();
                        }

                        @Override
                        public void onSuccess(int code, JSONObject response) {
                            callback.onSuccess();
                        }

                    });
        }

    }



}
