/*
 * Module API for the user agreement and privacy policy. It opens the protocol and privacy panels
 * and fetches their addresses. It records the user's consent and agreement to updates, and checks
 * whether the agreed version is current and which agreements changed. It also shows the update
 * guide, including a SkipExit variant.
 */
package com.bytedance.ttgame.module.compliance.api.protocol;

import android.app.Activity;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData;

public interface IProtocolService extends IModuleApi {
    LicenseUpdateType checkProtocolUpdateType();
    boolean checkProtocolVersion();
    void openPrivacyPanel(Activity activity, IProtocolPanelCallback callback);
    void openProtocolPanel(Activity activity);
    void openProtocolPanel(Activity activity, IProtocolPanelCallback callback);
    void protocolAddress(Activity activity, ICallback<ProtocolAddressData> callback);
    void setAgreeConsent(Activity activity, boolean isAllow);
    void setOpenPrivacyPanel(boolean open);
    void setUserHasAgreedProtocolsUpdate();
    void showLicenseUpdateGuide(Activity activity, ICallback<Boolean> callback);
    void showLicenseUpdateGuideSkipExit(Activity activity, ICallback<Boolean> callback);
}
