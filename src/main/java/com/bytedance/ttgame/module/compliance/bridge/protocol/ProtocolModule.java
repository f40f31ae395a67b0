/*
 * Exposes compliance-protocol operations to a bridge tunnel: each annotated method looks up
 * IProtocolService through Rocket and forwards to it, passing the current activity where the UI
 * needs one. Panel and guide methods register an event name on mTunnel before opening their UI,
 * and the service callback later sends that event with a JSON payload. requestProtocolAddress
 * replies through the caller's GBridgeContext instead, so it registers no event. Sync methods
 * return their value straight to the bridge. The tunnel and application provider are fixed at
 * construction and shared by every method.
 */
package com.bytedance.ttgame.module.compliance.bridge.protocol;

import android.app.Activity;

import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolPanelCallback;
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService;
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData;
import com.bytedance.ttgame.rocketapi.Rocket;

import org.json.JSONObject;

/**
 * @description: 合规协议相关的桥接调用。
 * @class: ProtocolModule
 */
public class ProtocolModule implements BaseModule {
    /**
     * Event sent with an empty JSON object when the user closes either the license panel or the
     * privacy panel.
     */
    private static final String MANAGEMENT_PANEL_CLOSED_RESULT = "requestManagementPanelClosedResult";

    /**
     * Event that carries the hasAgree result of showLicenseUpdateGuide.
     */
    private static final String SHOW_LICENSE_UPDATE_GUIDAE_RESULT = "showLicenseUpdateGuideResult";

    /**
     * Event that carries the hasAgree result of showLicenseUpdateGuideSkipExit, kept apart from
     * the plain guide event so the two results can be told apart.
     */
    private static final String SHOW_LICENSE_UPDATE_GUIDAE_SKIP_EXIT_RESULT = "showLicenseUpdateGuideSkipExitResult";

    /**
     * Code placed in the requestProtocolAddress reply when the service reports failure; code 0
     * marks success.
     */
    public static final int GSDK_ACCOUNT_CLIENT_OTHER = -105999;

    /**
     * Tunnel that every event is registered and sent on, also returned by getBridgeTunnel.
     */
    private String mTunnel;

    /**
     * Source of the current activity, read fresh on each call so the latest foreground activity is
     * used.
     */
    private IApplicationProvider mApplication;

    public ProtocolModule(String tunnel, IApplicationProvider provider) {
        mTunnel = tunnel;
        mApplication = provider;
    }


    @GBridgeMethod(
            callName = "requestShowLicense"
    )
    public void requestShowLicense() {

        SdkLog.v("SdkInteraction", "start to " + "requestShowLicense");

        // The event is registered before the panel opens, so it already exists when the close
        // callback sends it.
        GBridgeManager.registerEvent(mTunnel,
                MANAGEMENT_PANEL_CLOSED_RESULT);
        Activity mActivity = mApplication.getCurrentActivity();
        IProtocolService protocolService = Rocket.getInstance().getComponent(IProtocolService.class);
        // The callback fires only when the user closes the panel, and it sends no other data.
        protocolService.openProtocolPanel(mActivity, new IProtocolPanelCallback() {
            @Override
            public void OnPanelClosedByUser() {
                JSONObject data = new JSONObject();
                GBridgeManager.sendEvent(mTunnel, MANAGEMENT_PANEL_CLOSED_RESULT, data);
            }
        });
    }

    @GBridgeMethod(
            callName = "requestShowPrivacyPolicy"
    )
    public void requestShowPrivacyPolicy() {

        SdkLog.v("SdkInteraction", "start to " + "requestShowLicense");

        // This uses the same closed event as requestShowLicense, so a listener on that event gets
        // the same empty payload for either panel.
        GBridgeManager.registerEvent(mTunnel,
                MANAGEMENT_PANEL_CLOSED_RESULT);
        Activity mActivity = mApplication.getCurrentActivity();
        IProtocolService protocolService = Rocket.getInstance().getComponent(IProtocolService.class);
        protocolService.openPrivacyPanel(mActivity, new IProtocolPanelCallback() {
            @Override
            public void OnPanelClosedByUser() {
                JSONObject data = new JSONObject();
                GBridgeManager.sendEvent(mTunnel, MANAGEMENT_PANEL_CLOSED_RESULT, data);
            }
        });
    }

    @GBridgeMethod(callName = "checkProtocolVersion", sync = true)
    public boolean checkProtocolVersion() {
        SdkLog.v("SdkInteraction", "checkProtocolVersion");
        IProtocolService protocolService = Rocket.getInstance().getComponent(IProtocolService.class);
        return protocolService.checkProtocolVersion();
    }

    /**
     * The service's enum is sent as its ordinal, so reordering that enum's constants changes the
     * ints the bridge caller sees.
     */
    @GBridgeMethod(callName = "checkProtocolUpdateType", sync = true)
    public int checkProtocolUpdateType() {
        SdkLog.v("SdkInteraction", "checkProtocolUpdateType");
        IProtocolService protocolService = Rocket.getInstance().getComponent(IProtocolService.class);
        return protocolService.checkProtocolUpdateType().ordinal();
    }

    /**
     * Fire-and-forget: nothing is returned or sent back over the bridge.
     */
    @GBridgeMethod(callName = "setUserHasAgreedProtocolsUpdate")
    public void setUserHasAgreedProtocolsUpdate() {
        SdkLog.v("SdkInteraction", "setUserHasAgreedProtocolsUpdate");
        IProtocolService protocolService = Rocket.getInstance().getComponent(IProtocolService.class);
        protocolService.setUserHasAgreedProtocolsUpdate();
    }

    @GBridgeMethod(
            callName = "showLicenseUpdateGuide"
    )
    public void showLicenseUpdateGuide() {

        SdkLog.i("SdkInteraction", "start to call " + "showLicenseUpdateGuide");

        Activity mActivity = mApplication.getCurrentActivity();

        // Registered before the guide is shown so the callback can send the result event.
        GBridgeManager.registerEvent(mTunnel, SHOW_LICENSE_UPDATE_GUIDAE_RESULT);

        IProtocolService protocolService = Rocket.getInstance().getComponent(IProtocolService.class);
        // Success and failure build the same payload, so the caller learns only the hasAgree
        // boolean and not which callback path ran.
        protocolService.showLicenseUpdateGuide(mActivity, new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                JSONObject json = new JSONObject();
                BaseModule.add(json, "hasAgree", data);
                GBridgeManager.sendEvent(mTunnel, SHOW_LICENSE_UPDATE_GUIDAE_RESULT, json);
            }

            @Override
            public void onFailed(Boolean data) {
                JSONObject json = new JSONObject();
                BaseModule.add(json, "hasAgree", data);
                GBridgeManager.sendEvent(mTunnel, SHOW_LICENSE_UPDATE_GUIDAE_RESULT, json);
            }
        });
    }

    @GBridgeMethod(
            callName = "showLicenseUpdateGuideSkipExit"
    )
    public void showLicenseUpdateGuideSkipExit() {

        SdkLog.i("SdkInteraction", "start to call " + "showLicenseUpdateGuideSkipExit");

        Activity mActivity = mApplication.getCurrentActivity();

        // Same flow as showLicenseUpdateGuide, but results go to the skip-exit event.
        GBridgeManager.registerEvent(mTunnel, SHOW_LICENSE_UPDATE_GUIDAE_SKIP_EXIT_RESULT);

        IProtocolService protocolService = Rocket.getInstance().getComponent(IProtocolService.class);
        protocolService.showLicenseUpdateGuideSkipExit(mActivity, new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                JSONObject json = new JSONObject();
                BaseModule.add(json, "hasAgree", data);
                GBridgeManager.sendEvent(mTunnel, SHOW_LICENSE_UPDATE_GUIDAE_SKIP_EXIT_RESULT, json);
            }

            @Override
            public void onFailed(Boolean data) {
                JSONObject json = new JSONObject();
                BaseModule.add(json, "hasAgree", data);
                GBridgeManager.sendEvent(mTunnel, SHOW_LICENSE_UPDATE_GUIDAE_SKIP_EXIT_RESULT, json);
            }
        });
    }

    @GBridgeMethod(
            callName = "requestProtocolAddress"
    )
    public void requestProtocolAddress(@GBridgeParam GBridgeContext context) {

        SdkLog.i("SdkInteraction", "start to call " + "requestProtocolAddress");

        Activity mActivity = mApplication.getCurrentActivity();
        IProtocolService protocolService = Rocket.getInstance().getComponent(IProtocolService.class);
        protocolService.protocolAddress(mActivity, new ICallback<ProtocolAddressData>() {
            @Override
            public void onSuccess(ProtocolAddressData data) {
                // Success reply: code 0, message "success", and both protocol URLs copied from the
                // returned data.
                JSONObject result = new JSONObject();
                BaseModule.add(result, "code", 0);
                BaseModule.add(result, "message", "success");
                BaseModule.add(result, "userAgreementUrl", data.userAgreementUrl);
                BaseModule.add(result, "privacyPolicy", data.privacyPolicy);
                context.callBackResult(result);
                SdkLog.i("SdkInteraction", "requestProtocolAddress onSuccess callback");
            }

            @Override
            public void onFailed(ProtocolAddressData data) {
                // Failure reply drops the URL fields and ignores the data the service passes,
                // sending only the failure code and "fail".
                JSONObject result = new JSONObject();
                BaseModule.add(result, "code", GSDK_ACCOUNT_CLIENT_OTHER);
                BaseModule.add(result, "message", "fail");
                context.callBackResult(result);
                SdkLog.i("SdkInteraction", "requestProtocolAddress onFailed callback");
            }
        });
    }

    @GBridgeMethod(
            callName = "setAgreeConsent"
    )
    public void setAgreeConsent(@GBridgeParam("isAgree") boolean isAgree) {

        SdkLog.i("SdkInteraction", "start to call " + "setAgreeConsent");

        Activity mActivity = mApplication.getCurrentActivity();
        IProtocolService protocolService = Rocket.getInstance().getComponent(IProtocolService.class);
        // Forwards the caller's choice with the current activity, and no result is sent back.
        protocolService.setAgreeConsent(mActivity, isAgree);
    }


    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }
}
