/*
 * Sends login timing and login success rate to the GPM service. Each call looks the service up
 * again and does nothing when it is absent. A login is timed by calling loginCostStart and then
 * loginCostEnd with the same login way, which both use as the cost key; the outcome is reported
 * through one of the two rate calls.
 */
package com.bytedance.ttgame.channel.event;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.gpm.api.IGPMService;

import java.util.Collections;
import java.util.Map;

/** Reports the login scene to the performance monitor: how long a login way takes and whether it succeeds. */
class GPMLoginSceneReportManager {

    private static final String MODULE = "account";
    private static final String EVENT = "login";

    /**
     * String.valueOf turns a null login way into "null", so the map and the cost key never hold
     * null.
     */
    private static Map<String, ?> extra(String loginWay) {
        return Collections.singletonMap("login_way", String.valueOf(loginWay));
    }

    static void loginCostStart(String loginWay) {
        IGPMService gpm = ModuleManager.INSTANCE.getService(IGPMService.class);
        if (gpm != null) gpm.monitorCostStart(MODULE, EVENT, String.valueOf(loginWay), extra(loginWay));
    }

    static void loginCostEnd(String loginWay) {
        IGPMService gpm = ModuleManager.INSTANCE.getService(IGPMService.class);
        if (gpm != null) gpm.monitorCostEnd(MODULE, EVENT, String.valueOf(loginWay), extra(loginWay));
    }

    static void reportLoginSuccess(String loginWay) {
        IGPMService gpm = ModuleManager.INSTANCE.getService(IGPMService.class);
        if (gpm != null) gpm.monitorRateSuccess(MODULE, EVENT, extra(loginWay));
    }

    static void reportLoginFail(String loginWay) {
        IGPMService gpm = ModuleManager.INSTANCE.getService(IGPMService.class);
        if (gpm != null) gpm.monitorRateFailed(MODULE, EVENT, extra(loginWay));
    }
}
