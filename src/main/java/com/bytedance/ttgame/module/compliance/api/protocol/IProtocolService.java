package com.bytedance.ttgame.module.compliance.api.protocol;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.compliance.impl.protocol.Activity;
import com.bytedance.ttgame.module.compliance.impl.protocol.ICallback;
import com.bytedance.ttgame.module.compliance.impl.protocol.IProtocolPanelCallback;
import com.bytedance.ttgame.module.compliance.impl.protocol.LicenseUpdateType;

public interface IProtocolService extends IModuleApi {

    com.bytedance.ttgame.module.compliance.api.protocol.LicenseUpdateType checkProtocolUpdateType();

    boolean checkProtocolVersion();

    void openPrivacyPanel(android.app.Activity activity, com.bytedance.ttgame.module.compliance.api.protocol.IProtocolPanelCallback callback);

    void openProtocolPanel(android.app.Activity activity);

    void openProtocolPanel(android.app.Activity activity, com.bytedance.ttgame.module.compliance.api.protocol.IProtocolPanelCallback callback);

    void protocolAddress(android.app.Activity activity, com.bytedance.ttgame.framework.module.callback.ICallback callback);

    void setAgreeConsent(android.app.Activity activity, boolean isAllow);

    void setOpenPrivacyPanel(boolean open);

    void setUserHasAgreedProtocolsUpdate();

    void showLicenseUpdateGuide(android.app.Activity activity, com.bytedance.ttgame.framework.module.callback.ICallback callback);

    void showLicenseUpdateGuideSkipExit(android.app.Activity activity, com.bytedance.ttgame.framework.module.callback.ICallback callback);
}
