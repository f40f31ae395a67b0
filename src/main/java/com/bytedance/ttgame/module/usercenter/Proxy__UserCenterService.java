/*
 * Wraps one UserCenterService so that showUserCenter is first reported to its moduleApiMonitor
 * with a descriptor of the call, then forwarded with the same activity and callback, returning the
 * service's int unchanged.
 */
package com.bytedance.ttgame.module.usercenter;

import android.app.Activity;

import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService;

public class Proxy__UserCenterService implements IUserCenterService {
    private UserCenterService proxy = new UserCenterService();

    public IUserCenterService getProxy() {
        return proxy;
    }

    public int showUserCenter(Activity activity, IAccountCallback callback) {
        // The module label here is "account:impl:DEFAULT", not a user-center one, so this call is
        // reported under that label.
        proxy.moduleApiMonitor.onProxyApiEnter(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService",
            "com.bytedance.ttgame.module.usercenter.UserCenterService",
            "showUserCenter",
            new String[] {
                "android.app.Activity",
                "com.bytedance.ttgame.rocketapi.account.IAccountCallback"
            },
            "int"
        );
        return proxy.showUserCenter(activity, callback);
    }
}
