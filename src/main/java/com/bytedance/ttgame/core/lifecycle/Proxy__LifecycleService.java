/*
 * Wraps one LifecycleService instance behind ILifecycleService. Each interface call is first
 * announced to that instance's moduleApiMonitor with the module tag "core:impl:DEFAULT", the
 * interface and implementation class names, the method name, the ordered parameter type names and
 * the return type name. The same arguments are then passed through unchanged. The wrapped object
 * is created with the proxy and shared by all methods, and nothing else is held.
 */
package com.bytedance.ttgame.core.lifecycle;

import android.app.Application;
import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.main.internal.lifecycle.IActivityLifecycleCallback;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;

import java.lang.ref.WeakReference;

/**
 * Forwards every call to {@link LifecycleService}, reporting each entry to the module API monitor first.
 */
public class Proxy__LifecycleService implements ILifecycleService {

  /**
   * Created eagerly with the proxy. Its moduleApiMonitor field is read on every call, so it has to
   * hold an object before the first forwarded method runs, or the call throws before delegating.
   */
  private LifecycleService proxy = new LifecycleService();

  /**
   * Returns the wrapped instance itself, so calls made on it skip the monitor report.
   */
  public ILifecycleService getProxy() {
    return proxy;
  }

  @Override
  public void afterSdkInitialized() {
    // The report comes first. If the monitor throws, the real method is never reached; if the real
    // method throws, the entry has already been reported.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService", "com.bytedance.ttgame.core.lifecycle.LifecycleService", "afterSdkInitialized", new String[]{}, "void");
    proxy.afterSdkInitialized();
  };

  @Override
  public WeakReference getMainActivity() {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService", "com.bytedance.ttgame.core.lifecycle.LifecycleService", "getMainActivity", new String[]{}, "java.lang.ref.WeakReference");
    return proxy.getMainActivity();
  };

  @Override
  public WeakReference getTopActivity() {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService", "com.bytedance.ttgame.core.lifecycle.LifecycleService", "getTopActivity", new String[]{}, "java.lang.ref.WeakReference");
    return proxy.getTopActivity();
  };

  @Override
  public void init(Context context,SdkConfig config,boolean flag) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService", "com.bytedance.ttgame.core.lifecycle.LifecycleService", "init", new String[]{"android.content.Context","com.bytedance.ttgame.core.SdkConfig","boolean"}, "void");
    proxy.init(context,config,flag);
  };

  @Override
  public void registerActivityLifecycleCallbacks(IActivityLifecycleCallback callback) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService", "com.bytedance.ttgame.core.lifecycle.LifecycleService", "registerActivityLifecycleCallbacks", new String[]{"com.bytedance.ttgame.main.internal.lifecycle.IActivityLifecycleCallback"}, "void");
    proxy.registerActivityLifecycleCallbacks(callback);
  };

  @Override
  public void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
    // The nested Android callback type is named in binary form with "$", as Class.getName() gives
    // it, while the argument itself passes through unchanged.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService", "com.bytedance.ttgame.core.lifecycle.LifecycleService", "unregisterActivityLifecycleCallbacks", new String[]{"android.app.Application$ActivityLifecycleCallbacks"}, "void");
    proxy.unregisterActivityLifecycleCallbacks(callbacks);
  };

}
