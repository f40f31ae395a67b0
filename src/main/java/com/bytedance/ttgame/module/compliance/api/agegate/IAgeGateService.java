/*
 * Module API of the age gate: shows it on an Activity, judges it into an AgeGateResult, reads and
 * writes the cooling-period status, and gives default age limit, window type and checkbox state.
 */
package com.bytedance.ttgame.module.compliance.api.agegate;

import android.app.Activity;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface IAgeGateService extends IModuleApi {
    void ageGate(Activity activity, IAgeGateCallback callback);
    int getAgeLimitWithDefaultStrategy();
    boolean getCheckboxDefaultStatus();
    boolean getShouldShowAgeConfirmInfo();
    int getWindowTypeWithDefaultStrategy();
    void judgeAgeGate(IAgeGateResultCallback<AgeGateResult> callback);
    void modifyAgeGateStatus(boolean isInCoolingPeriod);
    boolean queryAgeGateStatus();
}
