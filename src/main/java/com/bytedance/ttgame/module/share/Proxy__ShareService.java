/*
 * Fronts a single ShareService with IShareService. Each overridden method reports the call to the
 * service's moduleApiMonitor and then forwards the same arguments, returning whatever the service
 * returns. A report holds the tag "share:impl:DEFAULT", the interface and implementation class
 * names, the method name, the parameter type names and the return type name. The wrapper adds no
 * ordering checks or state of its own, so calls reach the service in exactly the order callers
 * make them. It also holds no lock, so calls arriving from several threads reach the service
 * concurrently.
 */
package com.bytedance.ttgame.module.share;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.callback.OnScreenshotShareListener;
import com.bytedance.ttgame.module.share.api.depend.ITTShareDownloadConfig;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.utils.MediaCallback;

public class Proxy__ShareService implements IShareService {

    /**
     * Owned by this proxy and built when the proxy is built. Two proxy objects therefore wrap two
     * separate ShareService instances, each with its own monitor field.
     */
    private ShareService proxy = new ShareService();

    @Override
    public String getDouyinKey() {
        // The report passes only strings: the method name, the type names and the return type
        // "java.lang.String". Argument and return values never reach the monitor from this layer.
        proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "getDouyinKey", new String[]{}, "java.lang.String");
        return proxy.getDouyinKey();
    }

    @Override
    public ITTShareDownloadConfig getDownloadConfig() {
        // The report names the declared interface type, not the runtime class of the object the
        // service returns.
        proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "getDownloadConfig", new String[]{}, "com.bytedance.ttgame.module.share.api.depend.ITTShareDownloadConfig");
        return proxy.getDownloadConfig();
    }

    @Override
    public Activity getShareActivity() {
        proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "getShareActivity", new String[]{}, "android.app.Activity");
        return proxy.getShareActivity();
    }

    @Override
    public void handleShareResultOnActivityResult(int requestCode, int resultCode, Intent data) {
        proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "handleShareResultOnActivityResult", new String[]{"int", "int", "android.content.Intent"}, "void");
        // Forwards requestCode, resultCode and data in the same order they arrived, so the service
        // sees the caller's values exactly.
        proxy.handleShareResultOnActivityResult(requestCode,resultCode,data);
    }

    @Override
    public boolean isToutiaoChannel() {
        proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "isToutiaoChannel", new String[]{}, "boolean");
        return proxy.isToutiaoChannel();
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Array types are written in source form, "java.lang.String[]" and "int[]". The arrays
        // themselves are passed by reference, so the service works on the caller's own array
        // objects.
        proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "onRequestPermissionsResult", new String[]{"android.app.Activity", "int", "java.lang.String[]", "int[]"}, "void");
        proxy.onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
    }

    @Override
    public void saveVideo(Context context, String path, MediaCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "saveVideo", new String[]{"android.content.Context", "java.lang.String", "com.bytedance.ttgame.module.share.api.utils.MediaCallback"}, "void");
        // The path string and callback go through unchanged. Any result reaches the caller through
        // the callback from the service, not from this wrapper.
        proxy.saveVideo(context,path,callback);
    }

    @Override
    public void sdkInit(Application application) {
        proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "sdkInit", new String[]{"android.app.Application"}, "void");
        // sdkInit is reported and forwarded like every other call. Nothing here records whether it
        // has already run.
        proxy.sdkInit(application);
    }

    @Override
    public void setScreenshotShare(boolean enabled, boolean option, OnScreenshotShareListener listener) {
        proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "setScreenshotShare", new String[]{"boolean", "boolean", "com.bytedance.ttgame.module.share.api.callback.OnScreenshotShareListener"}, "void");
        // The two boolean parameters appear in the report only as "boolean", "boolean", so the
        // report alone cannot tell them apart. Only their position in the call distinguishes them.
        proxy.setScreenshotShare(enabled,option,listener);
    }

    @Override
    public void setWebShareBridgeResult(int resultCode, Bundle bundle) {
        proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "setWebShareBridgeResult", new String[]{"int", "android.os.Bundle"}, "void");
        // The Bundle reference is handed on as is, so any change the service makes to it is
        // visible to the caller.
        proxy.setWebShareBridgeResult(resultCode,bundle);
    }

    @Override
    public void share(Activity activity, TTShareModel model) {
        proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "share", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.share.api.entity.TTShareModel"}, "void");
        // The activity and model go to the service unchanged. This layer does no validation on
        // either.
        proxy.share(activity,model);
    }

    @Override
    public boolean shareBehindEnable() {
        proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "shareBehindEnable", new String[]{}, "boolean");
        return proxy.shareBehindEnable();
    }

    @Override
    public void shareContent(TTShareData data, boolean option) {
        proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "shareContent", new String[]{"com.bytedance.ttgame.module.share.api.entity.TTShareData", "boolean"}, "void");
        // shareContent and shareContentSilent report different method names but identical
        // parameter type arrays, so the method name is the only field that separates their
        // reports.
        proxy.shareContent(data,option);
    }

    @Override
    public void shareContentBehind(Activity activity, TTShareModel model, boolean option) {
        proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "shareContentBehind", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.share.api.entity.TTShareModel", "boolean"}, "void");
        // The parameter order in the report (activity, model, boolean) must match the order of the
        // forwarded arguments.
        proxy.shareContentBehind(activity,model,option);
    }

    @Override
    public void shareContentSilent(TTShareData data, boolean option) {
        proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "shareContentSilent", new String[]{"com.bytedance.ttgame.module.share.api.entity.TTShareData", "boolean"}, "void");
        proxy.shareContentSilent(data,option);
    }

    @Override
    public void showPanel(Activity activity, TTPanelContent content) {
        proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "showPanel", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.share.api.panel.TTPanelContent"}, "void");
        // Like every method here, this one makes exactly one monitor report followed by exactly
        // one delegated call.
        proxy.showPanel(activity,content);
    }

    /**
     * Returns the wrapped service itself. Work done through it bypasses onProxyApiEnter entirely.
     */
    public IShareService getProxy() {
        return proxy;
    }
}
