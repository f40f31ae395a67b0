/*
 * Wraps a NetService behind the INetService interface. Each interface call is first reported to
 * the wrapped object's ModuleApiMonitor through onProxyApiEnter, then forwarded unchanged to the
 * NetService method of the same name, and that method's result is returned as is. The report
 * carries a fixed module tag, the interface and implementation class names, the method name, the
 * parameter type names and the return type name. Apart from the single NetService created with the
 * proxy, no state lives here.
 */
package com.bytedance.ttgame.core.net;

import android.content.Context;

import com.bytedance.ttgame.main.internal.INetService;
import com.bytedance.ttgame.main.internal.net.INetworkClient;

import java.util.Map;

public class Proxy__NetService implements INetService {
  /**
   * Created once per proxy instance, so every forwarded call and the monitor it reports to belong
   * to this one object.
   */
  private NetService proxy = new NetService();

  /**
   * Hands out the wrapped NetService itself, so calls made on the returned reference skip the
   * onProxyApiEnter report this class adds.
   */
  public INetService getProxy() {
    return this.proxy;
  }

  public String addCommonParams(String url, boolean flag,
      Map params) {
    // The report is made before the delegated call, so it is recorded even if the NetService
    // method then throws.
    this.proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.INetService", "com.bytedance.ttgame.core.net.NetService", "addCommonParams", new String[] {"java.lang.String","boolean","java.util.Map"}, "java.lang.String");

    return this.proxy.addCommonParams(url, flag, params);
  }

  public Map addCommonParamsWithlevel(String url, boolean flag, int level,
      Map params) {
    // Parameter type names are listed in declaration order, four entries here, which lets the
    // monitor tell this method apart from addCommonParams even though both take url, flag and
    // params.
    this.proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.INetService", "com.bytedance.ttgame.core.net.NetService", "addCommonParamsWithlevel", new String[] {"java.lang.String","boolean","int","java.util.Map"}, "java.util.Map");

    return this.proxy.addCommonParamsWithlevel(url, flag, level, params);
  }

  public String createNewUUID() {
    this.proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.INetService", "com.bytedance.ttgame.core.net.NetService", "createNewUUID", new String[] {}, "java.lang.String");

    return this.proxy.createNewUUID();
  }

  public String getClientUUID() {
    this.proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.INetService", "com.bytedance.ttgame.core.net.NetService", "getClientUUID", new String[] {}, "java.lang.String");

    return this.proxy.getClientUUID();
  }

  public int getNetEffectiveConnectionType() {
    this.proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.INetService", "com.bytedance.ttgame.core.net.NetService", "getNetEffectiveConnectionType", new String[] {}, "int");

    return this.proxy.getNetEffectiveConnectionType();
  }

  public boolean isUsingProxy(Context context) {
    this.proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.INetService", "com.bytedance.ttgame.core.net.NetService", "isUsingProxy", new String[] {"android.content.Context"}, "boolean");

    return this.proxy.isUsingProxy(context);
  }

  public boolean isVpnOn(Context context) {
    this.proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.INetService", "com.bytedance.ttgame.core.net.NetService", "isVpnOn", new String[] {"android.content.Context"}, "boolean");

    return this.proxy.isVpnOn(context);
  }

  /**
   * The Context is passed straight through, and this class neither checks nor keeps it.
   */
  public INetworkClient newTTLogNetworkClient(Context context) {
    this.proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.INetService", "com.bytedance.ttgame.core.net.NetService", "newTTLogNetworkClient", new String[] {"android.content.Context"}, "com.bytedance.ttgame.main.internal.net.INetworkClient");

    return this.proxy.newTTLogNetworkClient(context);
  }

  public void setClientUUID(String uuid) {
    this.proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.INetService", "com.bytedance.ttgame.core.net.NetService", "setClientUUID", new String[] {"java.lang.String"}, "void");

    this.proxy.setClientUUID(uuid);
  }
}
