/*
 * Exposes the cloud service interface through a wrapper that records each call with the wrapped
 * CloudService's API monitor before forwarding it unchanged. Every interface method follows the
 * same two steps: report the module tag, interface name, implementation class, method name,
 * parameter type names and return type name, then return the inner object's result. The wrapped
 * instance is created once per proxy and holds all state; the wrapper keeps none of its own.
 */
package com.bytedance.ttgame.module.cloud;

import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.cloud.api.ICloudServiceCallback;
import com.bytedance.ttgame.module.database.api.RequestCloudDao;

public class Proxy__CloudService implements ICloudService {
  /**
   * The single target for every forwarded call, built when the proxy is constructed.
   */
  private CloudService proxy = new CloudService();

  /**
   * Returns the inner CloudService itself, so calls made on the returned object skip the monitor.
   */
  public ICloudService getProxy() {
    return this.proxy;
  }

  public RequestCloudDao getDBDaoImpl() {
    // The empty array records that the method takes no parameters; the last argument names its
    // return type.
    this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "getDBDaoImpl", new String[] {  }, "com.bytedance.ttgame.module.database.api.RequestCloudDao");
    return this.proxy.getDBDaoImpl();
  }

  public RequestCloudDao getLuffyDaoImpl() {
    this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "getLuffyDaoImpl", new String[] {  }, "com.bytedance.ttgame.module.database.api.RequestCloudDao");
    return this.proxy.getLuffyDaoImpl();
  }

  public boolean isNoDB() {
    this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "isNoDB", new String[] {  }, "boolean");
    return this.proxy.isNoDB();
  }

  public boolean isMigratedSuccess() {
    this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "isMigratedSuccess", new String[] {  }, "boolean");
    return this.proxy.isMigratedSuccess();
  }

  public void init() {
    this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "init", new String[] {  }, "void");
    this.proxy.init();
  }

  public Object fetchValue(String key) {
    // The parameter type list carries the argument's type name only, not the key's value.
    this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "fetchValue", new String[] { "java.lang.String" }, "");
    return this.proxy.fetchValue(key);
  }

  public String privatePolicyUrl() {
    this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "privatePolicyUrl", new String[] {  }, "java.lang.String");
    return this.proxy.privatePolicyUrl();
  }

  public String userProtocolUrl() {
    this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "userProtocolUrl", new String[] {  }, "java.lang.String");
    return this.proxy.userProtocolUrl();
  }

  public boolean isRequestSuccess() {
    this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "isRequestSuccess", new String[] {  }, "boolean");
    return this.proxy.isRequestSuccess();
  }

  public void loadCloudInfo(ICloudServiceCallback cloudServiceCallback) {
    // The two loadCloudInfo overloads report the same method name and are told apart only by their
    // parameter type arrays.
    this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "loadCloudInfo", new String[] { "com.bytedance.ttgame.module.cloud.api.ICloudServiceCallback" }, "void");
    this.proxy.loadCloudInfo(cloudServiceCallback);
  }

  public void loadCloudInfo() {
    // No-argument overload, forwarded the same way.
    this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "loadCloudInfo", new String[] {  }, "void");
    this.proxy.loadCloudInfo();
  }

  public boolean compareAndSetRequestState(int expect, int newState) {
    // Both int parameters are listed, in order, before the state check is delegated.
    this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService", "compareAndSetRequestState", new String[] { "int", "int" }, "boolean");
    return this.proxy.compareAndSetRequestState(expect, newState);
  }
}
