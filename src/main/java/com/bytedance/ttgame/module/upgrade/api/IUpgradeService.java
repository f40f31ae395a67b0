/*
 * Declares the upgrade operations a caller can invoke, most of them taking the Activity to act on;
 * as an IModuleApi it is the type that both the monitoring proxy and the service implement.
 */
package com.bytedance.ttgame.module.upgrade.api;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface IUpgradeService extends IModuleApi {
    void cancelUpgrade();
    boolean isHykbUpdateInstalled(Activity activity);
    void setCustomDialog(ICustomDialogUI iCustomDialogUI);
    void setUpgradeCallBack(IUpgradeCallBack iUpgradeCallBack);
    void startForceUpgrade(Activity activity);
    void startForceUpgradeV2(Activity activity);
    void tryForceUpgrade(Activity activity);
    void tryForceUpgradeV2(Activity activity);
}
