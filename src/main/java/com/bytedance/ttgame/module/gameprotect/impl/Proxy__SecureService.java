/*
 * Wraps one SecureService instance behind the ISecureService interface, so each interface call is
 * first reported to that service's module API monitor and then passed straight through. The
 * constructor builds the wrapped instance. Each method sends the monitor a fixed module id, the
 * interface and implementation class names, its own name, its parameter type names and its return
 * type name, then delegates with the same arguments. The wrapper keeps no state beyond that one
 * reference, so results, callbacks and returned errors come from SecureService unchanged.
 */
package com.bytedance.ttgame.module.gameprotect.impl;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.gameprotect.api.ISecureEmulatorCallback;
import com.bytedance.ttgame.module.gameprotect.api.ISecureFrameCaptureCallBack;
import com.bytedance.ttgame.module.gameprotect.api.ISecureService;

public class Proxy__SecureService implements ISecureService {
    /**
     * The single wrapped instance, set in the constructor and never reassigned here; its
     * moduleApiMonitor field is what every method reports to.
     */
    private SecureService proxy;
    public Proxy__SecureService() {
        // The wrapped service is built eagerly, so whatever SecureService's constructor does
        // happens when this wrapper is created rather than on the first call.
        proxy = new com.bytedance.ttgame.module.gameprotect.impl.SecureService();
    }
    
    /**
     * Returns the wrapped instance itself, so calls made on the returned object go straight to
     * SecureService and are not reported to the monitor.
     */
    public ISecureService getProxy() {
        return proxy;
    }
    
    public boolean canShowVisitor() {
        // The report comes before the delegated call, so if onProxyApiEnter throws, the underlying
        // method never runs. Only entry is reported, not the result or the time taken. The empty
        // String array records that the method takes no parameters.
        proxy.moduleApiMonitor.onProxyApiEnter("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "canShowVisitor", new String[]{}, "boolean");
        return proxy.canShowVisitor();
    }
    
    public long emulatorJudgmentWaitTime() {
        // The wait time is returned just as SecureService gives it; the wrapper adds no default,
        // check or caching.
        proxy.moduleApiMonitor.onProxyApiEnter("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "emulatorJudgmentWaitTime", new String[]{}, "long");
        return proxy.emulatorJudgmentWaitTime();
    }
    
    public String getEmulatorType() {
        proxy.moduleApiMonitor.onProxyApiEnter("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "getEmulatorType", new String[]{}, "java.lang.String");
        return proxy.getEmulatorType();
    }
    
    public byte[] getGPPacketData() {
        proxy.moduleApiMonitor.onProxyApiEnter("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "getGPPacketData", new String[]{}, "byte[]");
        return proxy.getGPPacketData();
    }
    
    public byte[] getGPPacketText() {
        proxy.moduleApiMonitor.onProxyApiEnter("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "getGPPacketText", new String[]{}, "byte[]");
        return proxy.getGPPacketText();
    }
    
    public int getIsEmulatorResult() {
        proxy.moduleApiMonitor.onProxyApiEnter("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "getIsEmulatorResult", new String[]{}, "int");
        return proxy.getIsEmulatorResult();
    }
    
    public String getPayEnv() {
        proxy.moduleApiMonitor.onProxyApiEnter("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "getPayEnv", new String[]{}, "java.lang.String");
        return proxy.getPayEnv();
    }
    
    public void isEmulator(ISecureEmulatorCallback callback) {
        // Callback methods are reported the same way: the monitor gets only the callback's type
        // name, and the callback object is handed to SecureService as given.
        proxy.moduleApiMonitor.onProxyApiEnter("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "isEmulator", new String[]{"com.bytedance.ttgame.module.gameprotect.api.ISecureEmulatorCallback"}, "void");
        proxy.isEmulator(callback);
    }
    
    public void isEmulatorBackUp(ISecureEmulatorCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "isEmulatorBackUp", new String[]{"com.bytedance.ttgame.module.gameprotect.api.ISecureEmulatorCallback"}, "void");
        proxy.isEmulatorBackUp(callback);
    }
    
    public void isFrameCapture(ISecureFrameCaptureCallBack callback) {
        // Both isFrameCapture overloads report the same method name, so the parameter type array
        // is what tells them apart: one entry here, and two (callback and long) in the next
        // overload.
        proxy.moduleApiMonitor.onProxyApiEnter("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "isFrameCapture", new String[]{"com.bytedance.ttgame.module.gameprotect.api.ISecureFrameCaptureCallBack"}, "void");
        proxy.isFrameCapture(callback);
    }
    
    public void isFrameCapture(ISecureFrameCaptureCallBack callback, long time) {
        proxy.moduleApiMonitor.onProxyApiEnter("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "isFrameCapture", new String[]{"com.bytedance.ttgame.module.gameprotect.api.ISecureFrameCaptureCallBack", "long"}, "void");
        // The time argument is passed through unchanged, with no range check here.
        proxy.isFrameCapture(callback, time);
    }
    
    public void reportRiskInfo(String riskInfo) {
        // The monitor receives type names only; the riskInfo text, like every other argument in
        // this class, goes only to SecureService.
        proxy.moduleApiMonitor.onProxyApiEnter("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "reportRiskInfo", new String[]{"java.lang.String"}, "void");
        proxy.reportRiskInfo(riskInfo);
    }
    
    public void setParams(java.lang.String key, java.lang.String value) {
        proxy.moduleApiMonitor.onProxyApiEnter("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "setParams", new String[]{"java.lang.String", "java.lang.String"}, "void");
        proxy.setParams(key, value);
    }
    
    public void setPriority(int priority) {
        proxy.moduleApiMonitor.onProxyApiEnter("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "setPriority", new String[]{"int"}, "void");
        proxy.setPriority(priority);
    }
    
    public void setUserInfo(int userType, java.lang.String userId, java.lang.String userName) {
        proxy.moduleApiMonitor.onProxyApiEnter("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "setUserInfo", new String[]{"int", "java.lang.String", "java.lang.String"}, "void");
        proxy.setUserInfo(userType, userId, userName);
    }
    
    public GSDKError uploadPacketData(byte[] data) {
        proxy.moduleApiMonitor.onProxyApiEnter("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "uploadPacketData", new String[]{"byte[]"}, "com.bytedance.ttgame.base.GSDKError");
        // The GSDKError result comes straight from SecureService; the wrapper neither inspects nor
        // reports it.
        return proxy.uploadPacketData(data);
    }
    
    public GSDKError uploadPacketText(byte[] data) {
        proxy.moduleApiMonitor.onProxyApiEnter("gameprotect:impl:DEFAULT", "com.bytedance.ttgame.module.gameprotect.api.ISecureService", "com.bytedance.ttgame.module.gameprotect.impl.SecureService", "uploadPacketText", new String[]{"byte[]"}, "com.bytedance.ttgame.base.GSDKError");
        return proxy.uploadPacketText(data);
    }
}
