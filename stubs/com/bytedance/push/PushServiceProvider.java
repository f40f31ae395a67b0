// Stand-in for the vendor's push SDK: the same service as com.bytedance.push.b, under its other name.
package com.bytedance.push;

public final class PushServiceProvider {

    private PushServiceProvider() {
    }

    public static b getPushService() {
        return b.getPushService();
    }
}
