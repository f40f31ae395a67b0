/*
 * Wraps one AgeGateService, and each interface method reports an onProxyApiEnter entry on the
 * wrapped service's monitor, then forwards with arguments unchanged. A call through the wrapper
 * therefore yields two monitor records: the proxy entry here, then the onApiEnter entry inside the
 * target. Return values and callbacks come from the target unchanged.
 */
package com.bytedance.ttgame.module.compliance.impl.agegate;

import android.app.Activity;

import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateCallback;
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateResultCallback;
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService;

public class Proxy__AgeGateService implements IAgeGateService {

    /**
     * Created eagerly, one target per proxy, and shared by every forwarding method.
     */
    private AgeGateService proxy = new AgeGateService();
    /**
     * Hands out the inner service itself, so calls made on it skip the proxy-level monitor entry.
     */
    public IAgeGateService getProxy() {
        return proxy;
    }

    @Override
    public void ageGate(Activity activity, IAgeGateCallback callback) {
        // Reported before forwarding so the proxy entry comes ahead of the target's own entry.
        proxy.moduleApiMonitor.onProxyApiEnter(
            "compliance:impl:agegate",
            "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService",
            "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService",
            "ageGate",
            new String [] {"android.app.Activity", "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateCallback"},
                "void");
        proxy.ageGate(activity, callback);
    }

    @Override
    public int getAgeLimitWithDefaultStrategy() {
        proxy.moduleApiMonitor.onProxyApiEnter(
            "compliance:impl:agegate",
            "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService",
            "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService",
            "getAgeLimitWithDefaultStrategy",
            new String [] {},
                "int");

        return proxy.getAgeLimitWithDefaultStrategy();
    }

    @Override
    public boolean getCheckboxDefaultStatus() {
        proxy.moduleApiMonitor.onProxyApiEnter(
                "compliance:impl:agegate",
                "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService",
                "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService",
                "getCheckboxDefaultStatus",
                new String [] {},
                "boolean");

        return proxy.getCheckboxDefaultStatus();
    }

    @Override
    public boolean getShouldShowAgeConfirmInfo() {
        proxy.moduleApiMonitor.onProxyApiEnter(
                "compliance:impl:agegate",
                "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService",
                "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService",
                "getShouldShowAgeConfirmInfo",
                new String [] {},
                "boolean");

        return proxy.getShouldShowAgeConfirmInfo();
    }

    @Override
    public int getWindowTypeWithDefaultStrategy() {
        proxy.moduleApiMonitor.onProxyApiEnter(
                "compliance:impl:agegate",
                "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService",
                "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService",
                "getWindowTypeWithDefaultStrategy",
                new String [] {},
                "int");

        return proxy.getWindowTypeWithDefaultStrategy();
    }

    /**
     * The callback is forwarded as received, and results arrive from the target's judgeAgeGate.
     */
    @Override
    public void judgeAgeGate(IAgeGateResultCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter(
            "compliance:impl:agegate",
            "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService",
            "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService",
            "judgeAgeGate",
            new String [] {"com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateResultCallback"},
            "void");
        proxy.judgeAgeGate(callback);
    }

    @Override
    public void modifyAgeGateStatus(boolean isAdult) {
        proxy.moduleApiMonitor.onProxyApiEnter(
                "compliance:impl:agegate",
                "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService",
                "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService",
                "modifyAgeGateStatus",
                new String [] {"boolean"},
                "void");

        // Forwarded unchanged, and AgeGateService passes it as the first argument to
        // AgeGateState.setState.
        proxy.modifyAgeGateStatus(isAdult);
    }

    @Override
    public boolean queryAgeGateStatus() {
        proxy.moduleApiMonitor.onProxyApiEnter(
                "compliance:impl:agegate",
                "com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService",
                "com.bytedance.ttgame.module.compliance.impl.agegate.AgeGateService",
                "queryAgeGateStatus",
                new String [] {},
                "boolean");

        // The target also reports its own entry before reading AgeGateState.
        return proxy.queryAgeGateStatus();
    }
}
