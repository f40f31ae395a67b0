/*
 * Wraps one UpgradeService so that every IUpgradeService call is first announced to that service's
 * moduleApiMonitor and then forwarded unchanged. Each method passes the monitor a fixed descriptor
 * before calling the same method on the wrapped instance with the same arguments. The descriptor
 * holds the module label, interface name, implementation class name, method name, parameter type
 * names and return type name. The monitor call always comes first, so if it throws, the service
 * method is never reached. All calls share the single instance created when the wrapper is built.
 */
package com.bytedance.ttgame.module.upgrade;

import android.app.Activity;

import com.bytedance.ttgame.module.upgrade.api.ICustomDialogUI;
import com.bytedance.ttgame.module.upgrade.api.IUpgradeCallBack;
import com.bytedance.ttgame.module.upgrade.api.IUpgradeService;

public class Proxy__UpgradeService implements IUpgradeService {
    /**
     * Created eagerly with the wrapper and never replaced, so every forwarded call and getProxy
     * reach the same service instance, including whatever a dialog or callback setter left on it.
     */
    private UpgradeService proxy = new UpgradeService();

    /**
     * Hands out the wrapped service itself; calls made directly on it skip onProxyApiEnter.
     */
    public IUpgradeService getProxy() {
        return proxy;
    }

    public void cancelUpgrade() {
        // An empty type array and "void" describe the no-argument signature being entered.
        proxy.moduleApiMonitor.onProxyApiEnter(
            "upgrade:impl:DEFAULT",
            "com.bytedance.ttgame.module.upgrade.api.IUpgradeService",
            "com.bytedance.ttgame.module.upgrade.UpgradeService",
            "cancelUpgrade",
            new String[] {
            },
            "void"
        );
        proxy.cancelUpgrade();
    }

    public boolean isHykbUpdateInstalled(Activity activity) {
        proxy.moduleApiMonitor.onProxyApiEnter(
            "upgrade:impl:DEFAULT",
            "com.bytedance.ttgame.module.upgrade.api.IUpgradeService",
            "com.bytedance.ttgame.module.upgrade.UpgradeService",
            "isHykbUpdateInstalled",
            new String[] {
                "android.app.Activity"
            },
            "boolean"
        );
        // The boolean comes straight from the wrapped service; the wrapper adds no check of its
        // own.
        return proxy.isHykbUpdateInstalled(activity);
    }

    public void setCustomDialog(ICustomDialogUI dialogUI) {
        proxy.moduleApiMonitor.onProxyApiEnter(
            "upgrade:impl:DEFAULT",
            "com.bytedance.ttgame.module.upgrade.api.IUpgradeService",
            "com.bytedance.ttgame.module.upgrade.UpgradeService",
            "setCustomDialog",
            new String[] {
                "com.bytedance.ttgame.module.upgrade.api.ICustomDialogUI"
            },
            "void"
        );
        proxy.setCustomDialog(dialogUI);
    }

    /**
     * Forwarded unchanged to the shared instance, so whatever it does with the callback applies
     * equally to later calls made through this wrapper or through getProxy.
     */
    public void setUpgradeCallBack(IUpgradeCallBack callBack) {
        proxy.moduleApiMonitor.onProxyApiEnter(
            "upgrade:impl:DEFAULT",
            "com.bytedance.ttgame.module.upgrade.api.IUpgradeService",
            "com.bytedance.ttgame.module.upgrade.UpgradeService",
            "setUpgradeCallBack",
            new String[] {
                "com.bytedance.ttgame.module.upgrade.api.IUpgradeCallBack"
            },
            "void"
        );
        proxy.setUpgradeCallBack(callBack);
    }

    public void startForceUpgrade(Activity activity) {
        proxy.moduleApiMonitor.onProxyApiEnter(
            "upgrade:impl:DEFAULT",
            "com.bytedance.ttgame.module.upgrade.api.IUpgradeService",
            "com.bytedance.ttgame.module.upgrade.UpgradeService",
            "startForceUpgrade",
            new String[] {
                "android.app.Activity"
            },
            "void"
        );
        proxy.startForceUpgrade(activity);
    }

    /**
     * The V2 variants carry their own method name in the descriptor, so they are reported apart
     * from startForceUpgrade even though the parameter list is identical.
     */
    public void startForceUpgradeV2(Activity activity) {
        proxy.moduleApiMonitor.onProxyApiEnter(
            "upgrade:impl:DEFAULT",
            "com.bytedance.ttgame.module.upgrade.api.IUpgradeService",
            "com.bytedance.ttgame.module.upgrade.UpgradeService",
            "startForceUpgradeV2",
            new String[] {
                "android.app.Activity"
            },
            "void"
        );
        proxy.startForceUpgradeV2(activity);
    }

    public void tryForceUpgrade(Activity activity) {
        proxy.moduleApiMonitor.onProxyApiEnter(
            "upgrade:impl:DEFAULT",
            "com.bytedance.ttgame.module.upgrade.api.IUpgradeService",
            "com.bytedance.ttgame.module.upgrade.UpgradeService",
            "tryForceUpgrade",
            new String[] {
                "android.app.Activity"
            },
            "void"
        );
        proxy.tryForceUpgrade(activity);
    }

    public void tryForceUpgradeV2(Activity activity) {
        proxy.moduleApiMonitor.onProxyApiEnter(
            "upgrade:impl:DEFAULT",
            "com.bytedance.ttgame.module.upgrade.api.IUpgradeService",
            "com.bytedance.ttgame.module.upgrade.UpgradeService",
            "tryForceUpgradeV2",
            new String[] {
                "android.app.Activity"
            },
            "void"
        );
        proxy.tryForceUpgradeV2(activity);
    }
}
