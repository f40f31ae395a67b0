/*
 * Wraps one PushService instance so that every IPushService call made through this class first
 * passes a description of the call to that instance's moduleApiMonitor, then forwards the
 * unchanged arguments to the same instance. The description is the module key "push:impl:DEFAULT",
 * the interface and implementation class names, the method name, the parameter type names in
 * declaration order, and the return type name. The monitor call comes before the delegate call in
 * each method, so if it throws, the push operation is not run. Only areNotificationEnabled passes
 * a value back, the delegate's boolean.
 */
package com.bytedance.ttgame.module.push;

import com.bytedance.ttgame.module.push.api.IPushService;

public class Proxy__PushService implements IPushService {
    /**
     * Created once when the proxy is built and never reassigned here, so all forwarding methods
     * and getProxy share this single PushService and whatever state it holds.
     */
    private PushService proxy = new com.bytedance.ttgame.module.push.PushService();

    /**
     * Hands out the wrapped instance itself, so calls made on the returned object go straight to
     * PushService and skip the monitor step done by the methods below.
     */
    public IPushService getProxy(){
        return proxy;
    }

    /** 
     * @param title Notification title
     * @param msg Notification content
     * @param mills Notification trigger time
     * @param pushId Notification id
     */ 
    @Override
    public void addLocalNotification ( java.lang.String title,  java.lang.String msg,  long mills,  java.lang.String pushId,  com.bytedance.ttgame.module.push.api.PushInfo pushInfo,  com.bytedance.ttgame.module.push.api.ILocalPushCallback callback){
        // Both addLocalNotification overloads report the same method name; only the parameter type
        // array differs, with "long" here and "java.util.Calendar" in the next one, which is what
        // keeps the two apart in the monitor data.
        proxy.moduleApiMonitor.onProxyApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addLocalNotification", new String[]{"java.lang.String", "java.lang.String", "long", "java.lang.String", "com.bytedance.ttgame.module.push.api.PushInfo", "com.bytedance.ttgame.module.push.api.ILocalPushCallback"}, "void");
        // No argument is validated here; null titles, ids or callbacks reach PushService exactly
        // as given.
        proxy.addLocalNotification(title, msg, mills, pushId, pushInfo, callback);
    }

    @Override
    public void addLocalNotification ( java.lang.String title,  java.lang.String msg,  java.util.Calendar calendar,  java.lang.String pushId,  com.bytedance.ttgame.module.push.api.PushInfo pushInfo,  com.bytedance.ttgame.module.push.api.ILocalPushCallback callback){
        proxy.moduleApiMonitor.onProxyApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addLocalNotification", new String[]{"java.lang.String", "java.lang.String", "java.util.Calendar", "java.lang.String", "com.bytedance.ttgame.module.push.api.PushInfo", "com.bytedance.ttgame.module.push.api.ILocalPushCallback"}, "void");
        proxy.addLocalNotification(title, msg, calendar, pushId, pushInfo, callback);
    }

    @Override
    public void addPushCallback ( com.bytedance.ttgame.module.push.api.IPushCallback callback){
        proxy.moduleApiMonitor.onProxyApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addPushCallback", new String[]{"com.bytedance.ttgame.module.push.api.IPushCallback"}, "void");
        proxy.addPushCallback(callback);
    }

    @Override
    public void addRepeatDayLocalNotification ( java.lang.String title,  java.lang.String msg,  java.util.Calendar calendar,  java.lang.String pushId,  com.bytedance.ttgame.module.push.api.PushInfo pushInfo,  com.bytedance.ttgame.module.push.api.ILocalPushCallback callback){
        // Reported with "java.util.Calendar" in the third position, the same type list as the
        // Calendar overload of addLocalNotification.
        proxy.moduleApiMonitor.onProxyApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addRepeatDayLocalNotification", new String[]{"java.lang.String", "java.lang.String", "java.util.Calendar", "java.lang.String", "com.bytedance.ttgame.module.push.api.PushInfo", "com.bytedance.ttgame.module.push.api.ILocalPushCallback"}, "void");
        proxy.addRepeatDayLocalNotification(title, msg, calendar, pushId, pushInfo, callback);
    }

    @Override
    public void addRepeatLocalNotification ( java.lang.String title,  java.lang.String msg,  long mills,  java.lang.String pushId,  com.bytedance.ttgame.module.push.api.PushInfo pushInfo,  com.bytedance.ttgame.module.push.api.ILocalPushCallback callback){
        // Same shape as the first addLocalNotification overload, taking a long mills, but reported
        // under its own method name "addRepeatLocalNotification".
        proxy.moduleApiMonitor.onProxyApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addRepeatLocalNotification", new String[]{"java.lang.String", "java.lang.String", "long", "java.lang.String", "com.bytedance.ttgame.module.push.api.PushInfo", "com.bytedance.ttgame.module.push.api.ILocalPushCallback"}, "void");
        proxy.addRepeatLocalNotification(title, msg, mills, pushId, pushInfo, callback);
    }

    @Override
    public void addRepeatMonthLocalNotification ( int day,  java.lang.String title,  java.lang.String msg,  java.util.Calendar calendar,  java.lang.String pushId,  com.bytedance.ttgame.module.push.api.PushInfo pushInfo,  com.bytedance.ttgame.module.push.api.ILocalPushCallback callback){
        // The leading int day is listed first as "int" so the type array matches the
        // seven-parameter signature position by position.
        proxy.moduleApiMonitor.onProxyApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addRepeatMonthLocalNotification", new String[]{"int", "java.lang.String", "java.lang.String", "java.util.Calendar", "java.lang.String", "com.bytedance.ttgame.module.push.api.PushInfo", "com.bytedance.ttgame.module.push.api.ILocalPushCallback"}, "void");
        proxy.addRepeatMonthLocalNotification(day, title, msg, calendar, pushId, pushInfo, callback);
    }

    @Override
    public void addRepeatWeekLocalNotification ( java.lang.String title,  java.lang.String msg,  java.util.Calendar calendar,  java.lang.String pushId,  com.bytedance.ttgame.module.push.api.PushInfo pushInfo,  com.bytedance.ttgame.module.push.api.ILocalPushCallback callback){
        proxy.moduleApiMonitor.onProxyApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addRepeatWeekLocalNotification", new String[]{"java.lang.String", "java.lang.String", "java.util.Calendar", "java.lang.String", "com.bytedance.ttgame.module.push.api.PushInfo", "com.bytedance.ttgame.module.push.api.ILocalPushCallback"}, "void");
        proxy.addRepeatWeekLocalNotification(title, msg, calendar, pushId, pushInfo, callback);
    }

    @Override
    public boolean areNotificationEnabled (){
        // The return type is reported as "boolean" and the delegate's answer is returned
        // unchanged; this is the only method here that passes a value back.
        proxy.moduleApiMonitor.onProxyApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "areNotificationEnabled", new String[]{}, "boolean");
        return proxy.areNotificationEnabled();
    }

    @Override
    public void enableNotification ( boolean enable){
        // enable is forwarded as is; turning notifications on or off happens entirely in
        // PushService.
        proxy.moduleApiMonitor.onProxyApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "enableNotification", new String[]{"boolean"}, "void");
        proxy.enableNotification(enable);
    }

    /** 
     * Delete all local push commands
     */ 
    @Override
    public void removeAllLocalNotification (){
        // The type array is empty since this method has no parameters; the return type is still
        // reported as "void".
        proxy.moduleApiMonitor.onProxyApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "removeAllLocalNotification", new String[]{}, "void");
        proxy.removeAllLocalNotification();
    }

    /** 
     * Delete a local push command
     */ 
    @Override
    public void removeLocalNotification ( java.lang.String pushId){
        // Only the id is forwarded; which scheduled notification it matches is decided by
        // PushService.
        proxy.moduleApiMonitor.onProxyApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "removeLocalNotification", new String[]{"java.lang.String"}, "void");
        proxy.removeLocalNotification(pushId);
    }

    /** 
     * @param isUse Whether to use default callback
     */ 
    @Override
    public void setUseDefaultPushCallback ( boolean isUse){
        // The flag reaches PushService after the monitor call, like every other method in this
        // proxy.
        proxy.moduleApiMonitor.onProxyApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "setUseDefaultPushCallback", new String[]{"boolean"}, "void");
        proxy.setUseDefaultPushCallback(isUse);
    }

}
