/*
 * Forwards both IFacebookShareService calls to one FacebookShareService instance, reporting each
 * call to that instance's moduleApiMonitor under the tag "share:impl:facebook" before delegating.
 */
package com.bytedance.ttgame.module.share;

import android.content.Intent;

public class Proxy__FacebookShareService implements IFacebookShareService {

    private FacebookShareService proxy = new FacebookShareService();

    @Override
    public void handleShareResult(int requestCode, int resultCode, Intent data) {
        // The three activity-result values are passed on untouched. This layer checks nothing, so
        // a null Intent reaches the service as null.
        proxy.moduleApiMonitor.onProxyApiEnter("share:impl:facebook", "com.bytedance.ttgame.module.share.IFacebookShareService", "com.bytedance.ttgame.module.share.FacebookShareService", "handleShareResult", new String[]{"int", "int", "android.content.Intent"}, "void");
        proxy.handleShareResult(requestCode,resultCode,data);
    }

    @Override
    public void initFacebookShareModule() {
        proxy.moduleApiMonitor.onProxyApiEnter("share:impl:facebook", "com.bytedance.ttgame.module.share.IFacebookShareService", "com.bytedance.ttgame.module.share.FacebookShareService", "initFacebookShareModule", new String[]{}, "void");
        proxy.initFacebookShareModule();
    }

    /**
     * Calls on the returned instance skip the monitor report.
     */
    public IFacebookShareService getProxy() {
        return proxy;
    }
}
