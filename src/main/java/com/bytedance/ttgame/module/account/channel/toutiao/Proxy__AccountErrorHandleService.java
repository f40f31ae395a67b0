/*
 * Wraps one AccountErrorHandleService and forwards each interface call to it. Before forwarding,
 * every method reports a proxy entry on the wrapped service's public moduleApiMonitor. The wrapped
 * method then reports its own entry, so a call made through the proxy records two monitor events,
 * one from each layer. Arguments and return values pass through unchanged, including the shared
 * error-factory instances.
 */
package com.bytedance.ttgame.module.account.channel.toutiao;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.account.api.IAccountErrorHandleService;

public class Proxy__AccountErrorHandleService implements IAccountErrorHandleService {

    /**
     * Created once with the proxy, so all forwarded calls and getProxy share this one service and
     * its monitor.
     */
    private AccountErrorHandleService proxy = new AccountErrorHandleService();

    public IAccountErrorHandleService getProxy() {
        // Calls made on the returned object skip onProxyApiEnter and record only the inner
        // onApiEnter event.
        return proxy;
    }

    @Override
    public GSDKError convertError(int errorCode, String errorTip) {
        // The proxy entry is recorded before delegating, so the monitor sees it ahead of the inner
        // service's own entry.
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService", "com.bytedance.ttgame.module.account.channel.toutiao.AccountErrorHandleService", "convertError", new String[]{"int", "java.lang.String"}, "com.bytedance.ttgame.base.GSDKError");
        return proxy.convertError(errorCode, errorTip);
    }


    @Override
    public GSDKError convertOSDKError(int errorCode, String errorTip) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService", "com.bytedance.ttgame.module.account.channel.toutiao.AccountErrorHandleService", "convertOSDKError", new String[]{"int", "java.lang.String"}, "com.bytedance.ttgame.base.GSDKError");
        // The errorCode and errorTip parameters are the wrapped method's code and message, passed
        // on unchanged, including the OSDK code mapping.
        return proxy.convertOSDKError(errorCode, errorTip);
    }


    @Override
    public CancelError getCancelError() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService", "com.bytedance.ttgame.module.account.channel.toutiao.AccountErrorHandleService", "getCancelError", new String[]{}, "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService$CancelError");
        // Returns the wrapped service's shared cancel factory, not a new one.
        return proxy.getCancelError();
    }


    @Override
    public ClientError getClientError() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService", "com.bytedance.ttgame.module.account.channel.toutiao.AccountErrorHandleService", "getClientError", new String[]{}, "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService$ClientError");
        return proxy.getClientError();
    }


    @Override
    public CloseError getCloseError() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService", "com.bytedance.ttgame.module.account.channel.toutiao.AccountErrorHandleService", "getCloseError", new String[]{}, "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService$CloseError");
        return proxy.getCloseError();
    }


    @Override
    public NetworkError getNetworkError() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService", "com.bytedance.ttgame.module.account.channel.toutiao.AccountErrorHandleService", "getNetworkError", new String[]{}, "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService$NetworkError");
        // Forwards to the shared network factory, whose error code depends on INetService at the
        // moment an error is built.
        return proxy.getNetworkError();
    }


    @Override
    public SharkError getSharkError() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService", "com.bytedance.ttgame.module.account.channel.toutiao.AccountErrorHandleService", "getSharkError", new String[]{}, "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService$SharkError");
        return proxy.getSharkError();
    }


    @Override
    public Success getSuccess() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService", "com.bytedance.ttgame.module.account.channel.toutiao.AccountErrorHandleService", "getSuccess", new String[]{}, "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService$Success");
        // Hands back the wrapped service's success factory, so its GSDKError has code 0 and
        // "success".
        return proxy.getSuccess();
    }
}
