/*
 * Wraps one GumihoEngineService behind IGumihoEngineService. Each call is reported through the
 * wrapped service's moduleApiMonitor with onProxyApiEnter, then forwarded with the same arguments,
 * and the result is returned. Because the wrapped service reports again with onApiEnter, every
 * call through this proxy produces two monitor hooks, in that order.
 */
package com.bytedance.ttgame.module.rn;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bytedance.ttgame.module.rn.api.IGumihoEngineService;
import com.bytedance.ttgame.module.rn.api.fragment.IFragmentLifecycleCallback;
import com.bytedance.ttgame.module.rn.api.fragment.IGumihoFragmentCallback;

public class Proxy__GumihoEngineService implements IGumihoEngineService {

    /**
     * Created in the constructor and never replaced, so every call and the monitor share this one
     * instance.
     */
    private GumihoEngineService proxy;

    public Proxy__GumihoEngineService(){
        proxy = new GumihoEngineService();
    }

     @Override
     public Fragment createGumihoFragment(Activity activity, String bizId, String modelName, Bundle initialParams, IGumihoFragmentCallback callback, IFragmentLifecycleCallback lifecycleCallback){
         final String className = "com.bytedance.ttgame.module.rn.api.IGumihoEngineService";
         final String methodName = "createGumihoFragment";
         final String[] paramsType = new String[]{"android.app.Activity","java.lang.String","java.lang.String","android.os.Bundle","com.bytedance.ttgame.module.rn.api.fragment.IGumihoFragmentCallback","com.bytedance.ttgame.module.rn.api.fragment.IFragmentLifecycleCallback"};
         final String returnType = "androidx.fragment.app.Fragment";
         final String implName = "com.bytedance.ttgame.module.rn.GumihoEngineService";
         final String localGeneratedID = "rncore:impl:DEFAULT";
         // Callbacks are forwarded as received. Null handling happens in GumihoEngineService,
         // which substitutes the framework defaults.
         proxy.moduleApiMonitor.onProxyApiEnter(localGeneratedID, className, implName, methodName,  paramsType, returnType);
         return proxy.createGumihoFragment(activity, bizId, modelName, initialParams, callback, lifecycleCallback);
     }
    
     @Override
     public boolean tryHandleGumihoBackPressed(Fragment fragment){
         final String className = "com.bytedance.ttgame.module.rn.api.IGumihoEngineService";
         final String methodName = "tryHandleGumihoBackPressed";
         final String[] paramsType = new String[]{"androidx.fragment.app.Fragment"};
         final String returnType = "boolean";
         final String implName = "com.bytedance.ttgame.module.rn.GumihoEngineService";
         final String localGeneratedID = "rncore:impl:DEFAULT";
         proxy.moduleApiMonitor.onProxyApiEnter(localGeneratedID, className, implName, methodName,  paramsType, returnType);
         // The boolean comes back unchanged from the wrapped service.
         return proxy.tryHandleGumihoBackPressed(fragment);
     }
    
        /**
         * Returns the inner service. Calls on it still reach onApiEnter but skip onProxyApiEnter.
         */
        public IGumihoEngineService getProxy(){
            return proxy;
        }
}
