/*
 * Wraps a FirebaseService created at construction and exposes it through IFirebaseService. Each
 * interface call first reports itself to that instance's moduleApiMonitor and then runs on the
 * same wrapped object. The report passes the literal "adattribution:impl:firebase", the interface
 * and implementation class names, the method name, the parameter type names in declaration order
 * and the return type name. In every method the monitor call comes first and the delegation
 * second, and the delegate's return value is passed back unchanged. The wrapped instance is the
 * only state; it is created once per proxy and never replaced.
 */
package com.bytedance.ttgame.module.firebase;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.ttgame.module.firebase.api.IFirebaseService;
import com.bytedance.ttgame.module.firebase.api.IResult;

import org.json.JSONObject;

public class Proxy__FirebaseService implements IFirebaseService {
    /**
     * Created in the constructor and never reassigned, so every call on one proxy reaches the same
     * FirebaseService and the same moduleApiMonitor.
     */
    private FirebaseService proxy;

    public Proxy__FirebaseService() {
        proxy = new FirebaseService();
    }

    /**
     * Returns the wrapped instance itself, so calls made on it skip the onProxyApiEnter report
     * that the methods below make.
     */
    public IFirebaseService getProxy() {
        return proxy;
    }

    
    public  void getAppInstanceId( Context activity,  IResult results)
    {
        // Parameter types are given as fully qualified names in declaration order, here Context
        // then IResult. This method returns void, so the app instance id reaches the caller only
        // through results.
        proxy.moduleApiMonitor.onProxyApiEnter("adattribution:impl:firebase","com.bytedance.ttgame.module.firebase.api.IFirebaseService","com.bytedance.ttgame.module.firebase.FirebaseService","getAppInstanceId",new String[]{"android.content.Context","com.bytedance.ttgame.module.firebase.api.IResult"},"void");
        proxy.getAppInstanceId(activity,results);
    }

    
    public  boolean getFirebaseRemoteConfigBooleanValueForKey( String key)
    {
        // The report runs before the delegated call, so it is made even if that call throws, and
        // the primitive result is returned as is.
        proxy.moduleApiMonitor.onProxyApiEnter("adattribution:impl:firebase","com.bytedance.ttgame.module.firebase.api.IFirebaseService","com.bytedance.ttgame.module.firebase.FirebaseService","getFirebaseRemoteConfigBooleanValueForKey",new String[]{"java.lang.String"},"boolean");
        return proxy.getFirebaseRemoteConfigBooleanValueForKey(key);
    }

    
    public  double getFirebaseRemoteConfigDoubleValueForKey( String key)
    {
        proxy.moduleApiMonitor.onProxyApiEnter("adattribution:impl:firebase","com.bytedance.ttgame.module.firebase.api.IFirebaseService","com.bytedance.ttgame.module.firebase.FirebaseService","getFirebaseRemoteConfigDoubleValueForKey",new String[]{"java.lang.String"},"double");
        return proxy.getFirebaseRemoteConfigDoubleValueForKey(key);
    }

    
    public  long getFirebaseRemoteConfigLongValueForKey( String key)
    {
        proxy.moduleApiMonitor.onProxyApiEnter("adattribution:impl:firebase","com.bytedance.ttgame.module.firebase.api.IFirebaseService","com.bytedance.ttgame.module.firebase.FirebaseService","getFirebaseRemoteConfigLongValueForKey",new String[]{"java.lang.String"},"long");
        return proxy.getFirebaseRemoteConfigLongValueForKey(key);
    }

    
    public  String getFirebaseRemoteConfigStringValueForKey( String key)
    {
        // Reference return types are named fully qualified, as "java.lang.String", while primitive
        // ones such as "long" above are named bare.
        proxy.moduleApiMonitor.onProxyApiEnter("adattribution:impl:firebase","com.bytedance.ttgame.module.firebase.api.IFirebaseService","com.bytedance.ttgame.module.firebase.FirebaseService","getFirebaseRemoteConfigStringValueForKey",new String[]{"java.lang.String"},"java.lang.String");
        return proxy.getFirebaseRemoteConfigStringValueForKey(key);
    }

    
    public  void sendAnalyticsEvent( Context context,  String eventName,  Bundle params)
    {
        proxy.moduleApiMonitor.onProxyApiEnter("adattribution:impl:firebase","com.bytedance.ttgame.module.firebase.api.IFirebaseService","com.bytedance.ttgame.module.firebase.FirebaseService","sendAnalyticsEvent",new String[]{"android.content.Context","java.lang.String","android.os.Bundle"},"void");
        proxy.sendAnalyticsEvent(context,eventName,params);
    }

    
    public  void sendPayAnalyticsEvent( Context context,  String eventName,  float value,  String currency)
    {
        // The primitive float parameter appears as "float" in the type list beside the qualified
        // names of the reference types, matching this signature exactly.
        proxy.moduleApiMonitor.onProxyApiEnter("adattribution:impl:firebase","com.bytedance.ttgame.module.firebase.api.IFirebaseService","com.bytedance.ttgame.module.firebase.FirebaseService","sendPayAnalyticsEvent",new String[]{"android.content.Context","java.lang.String","float","java.lang.String"},"void");
        proxy.sendPayAnalyticsEvent(context,eventName,value,currency);
    }

    
    public  void setConsent( Context context,  boolean isAnalyticsEnabled,  boolean isAdsEnabled)
    {
        proxy.moduleApiMonitor.onProxyApiEnter("adattribution:impl:firebase","com.bytedance.ttgame.module.firebase.api.IFirebaseService","com.bytedance.ttgame.module.firebase.FirebaseService","setConsent",new String[]{"android.content.Context","boolean","boolean"},"void");
        // Both consent flags are forwarded in their given order, analytics first and ads second,
        // with no combination or check here.
        proxy.setConsent(context,isAnalyticsEnabled,isAdsEnabled);
    }

    
    public  void setFirebaseRemoteConfigDefaults( JSONObject settings)
    {
        proxy.moduleApiMonitor.onProxyApiEnter("adattribution:impl:firebase","com.bytedance.ttgame.module.firebase.api.IFirebaseService","com.bytedance.ttgame.module.firebase.FirebaseService","setFirebaseRemoteConfigDefaults",new String[]{"org.json.JSONObject"},"void");
        // The settings object goes to the service as the same reference this method received.
        proxy.setFirebaseRemoteConfigDefaults(settings);
    }

    
    public  void setFirebaseUserId( Context context,  String userId)
    {
        proxy.moduleApiMonitor.onProxyApiEnter("adattribution:impl:firebase","com.bytedance.ttgame.module.firebase.api.IFirebaseService","com.bytedance.ttgame.module.firebase.FirebaseService","setFirebaseUserId",new String[]{"android.content.Context","java.lang.String"},"void");
        proxy.setFirebaseUserId(context,userId);
    }

    
    public  void setUserProperty( Context context,  String propertyName,  String propertyValue)
    {
        proxy.moduleApiMonitor.onProxyApiEnter("adattribution:impl:firebase","com.bytedance.ttgame.module.firebase.api.IFirebaseService","com.bytedance.ttgame.module.firebase.FirebaseService","setUserProperty",new String[]{"android.content.Context","java.lang.String","java.lang.String"},"void");
        proxy.setUserProperty(context,propertyName,propertyValue);
    }

}
