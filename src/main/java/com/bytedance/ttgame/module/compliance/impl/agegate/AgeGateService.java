/*
 * Implements the age-gate service by delegating to AgeGateState for state and rules and to
 * AgeGateDialog for the UI. Each public method first reports its entry to moduleApiMonitor with
 * the module name, interface, implementation class, method name, parameter type names and return
 * type, then delegates. Those strings are literals, so changing a method signature means updating
 * its strings by hand. AgeGateState is called through static methods, so any age-gate state lives
 * there and not in an instance of this class.
 */
package com.bytedance.ttgame.module.compliance.impl.agegate;

import android.app.Activity;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.compliance.api.agegate.AgeGateResult;
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateCallback;
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateResultCallback;
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService;

import gsdk.impl.compliance.agegate.AgeGateState;
import gsdk.impl.compliance.agegate.AgeGateDialog;
import gsdk.impl.compliance.agegate.AgeGateJudgeCallback;

public class AgeGateService implements IAgeGateService {
    /**
     * Public so Proxy__AgeGateService can report proxy-level entries on the same monitor that this
     * instance uses.
     */
    public final ModuleApiMonitor moduleApiMonitor;

    {
        // The instance initializer gives each service its own monitor before any method can run.
        moduleApiMonitor = new ModuleApiMonitor();
    }

    @Override
    public boolean queryAgeGateStatus() {

        moduleApiMonitor.onApiEnter("compliance:impl:agegate",
                "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService",
                "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService",
                "queryAgeGateStatus", new String[]{}, "boolean");

        // Uses the same fixed false and null arguments that modifyAgeGateStatus passes to
        // setState, so reads and writes stay paired.
        return AgeGateState.isInCoolingPeriod(false, null);
    }

    @Override
    public void modifyAgeGateStatus(boolean isInCoolingPeriod) {

        moduleApiMonitor.onApiEnter("compliance:impl:agegate",
                "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService",
                "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService",
                "modifyAgeGateStatus",
                new String[]{"boolean"},
                "void");

        // The flag is passed straight through as the first argument to setState, with the same
        // fixed trailing arguments.
        AgeGateState.setState(isInCoolingPeriod, false, null);
    }

    @Override
    public void judgeAgeGate(IAgeGateResultCallback<AgeGateResult> callback) {

        moduleApiMonitor.onApiEnter("compliance:impl:agegate",
                "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService",
                "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService",
                "judgeAgeGate",
                new String[]{"com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateResultCallback"},
                "void");

        // Success always reports error code 0 with "success". Failure keeps the given error and
        // fills timestamp, window type and limit age with 0 and isInCoolingPeriod with false.
        // Callers should check the error before reading those fields.
        AgeGateState.judge(false, new AgeGateJudgeCallback() {
            @Override
            public void onSuccess(long timeStamp, int windowType, int limitAge, boolean isInCoolingPeriod) {
                GSDKError gsdkError = new GSDKError(0, "success");
                AgeGateResult result = new AgeGateResult(gsdkError,
                        timeStamp,
                        windowType,
                        limitAge,
                        isInCoolingPeriod);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(GSDKError error) {
                AgeGateResult result = new AgeGateResult(error,
                        0,
                        0,
                        0,
                        false);
                callback.onFailed(result);
            }
        });
    }

    @Override
    public void ageGate(Activity activity, IAgeGateCallback callback) {

        moduleApiMonitor.onApiEnter("compliance:impl:agegate",
                "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService",
                "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService",
                "ageGate",
                new String[]{"android.app.Activity",
                        "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateCallback"}, "void");

        AgeGateDialog.show(activity, callback);
    }

    @Override
    public boolean getShouldShowAgeConfirmInfo() {
        moduleApiMonitor.onApiEnter("compliance:impl:agegate",
                "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService",
                "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService",
                "getShouldShowAgeConfirmInfo",
                new String[]{}, "boolean");

        // Reads straight from AgeGateState, with no caching here.
        return AgeGateState.shouldAskAge();
    }

    @Override
    public int getAgeLimitWithDefaultStrategy() {
        moduleApiMonitor.onApiEnter("compliance:impl:agegate",
                "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService",
                "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService",
                "getAgeLimitWithDefaultStrategy",
                new String[]{}, "int");

        // Returns AgeGateState's limit age without changing it.
        return AgeGateState.limitAge();
    }

    @Override
    public boolean getCheckboxDefaultStatus() {
        moduleApiMonitor.onApiEnter("compliance:impl:agegate",
                "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService",
                "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService",
                "getCheckboxDefaultStatus",
                new String[]{}, "boolean");

        // Default checked state of the confirmation checkbox, as given by AgeGateState.
        return AgeGateState.checkboxDefaultChecked();
    }

    @Override
    public int getWindowTypeWithDefaultStrategy() {
        moduleApiMonitor.onApiEnter("compliance:impl:agegate",
                "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService",
                "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService",
                "getWindowTypeWithDefaultStrategy",
                new String[]{}, "int");

        // Window type as given by AgeGateState, the same kind of value judgeAgeGate reports on
        // success.
        return AgeGateState.windowType();
    }
}
