/*
 * Wraps a TTHttpApiImpl behind TTHttpApi. Each HTTP call is reported to the wrapped object's
 * ModuleApiMonitor via onProxyApiEnter, then passed with the same arguments to TTHttpApiImpl, and
 * the response string or byte array is returned unchanged. No request is built or altered here;
 * the class only puts the report in front of each call.
 */
package com.bytedance.ttgame.core.net;

import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.TTHttpApi;

import java.util.Map;

public class Proxy__TTHttpApiImpl implements TTHttpApi {
  /**
   * The single implementation instance created with the proxy; every request goes through it.
   */
  private TTHttpApiImpl proxy = new TTHttpApiImpl();

  /**
   * Returns the implementation itself, so calls on it bypass the report made here.
   */
  public TTHttpApi getProxy() {
    return this.proxy;
  }

  public String doPost(IRetrofit retrofit, String url, Map headers,
      TTHttpBody body) {
    // The three doPost overloads share one method name in the report, so the parameter type array
    // is what separates them; the nested body type is written with its binary name,
    // TTHttpApi$TTHttpBody.
    this.proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.TTHttpApi", "com.bytedance.ttgame.core.net.TTHttpApiImpl", "doPost", new String[] {"com.bytedance.ttgame.main.internal.net.IRetrofit","java.lang.String","java.util.Map","com.bytedance.ttgame.main.internal.net.TTHttpApi$TTHttpBody"}, "java.lang.String");

    return this.proxy.doPost(retrofit, url, headers, body);
  }

  public String doPost(IRetrofit retrofit, String url, Map headers,
      TTHttpBody body, boolean flag) {
    this.proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.TTHttpApi", "com.bytedance.ttgame.core.net.TTHttpApiImpl", "doPost", new String[] {"com.bytedance.ttgame.main.internal.net.IRetrofit","java.lang.String","java.util.Map","com.bytedance.ttgame.main.internal.net.TTHttpApi$TTHttpBody","boolean"}, "java.lang.String");

    return this.proxy.doPost(retrofit, url, headers, body, flag);
  }

  public String doPost(IRetrofit retrofit, String url, Map headers,
      Map fields) {
    // Unlike the other two overloads, this one takes a second Map of fields in place of a
    // TTHttpBody.
    this.proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.TTHttpApi", "com.bytedance.ttgame.core.net.TTHttpApiImpl", "doPost", new String[] {"com.bytedance.ttgame.main.internal.net.IRetrofit","java.lang.String","java.util.Map","java.util.Map"}, "java.lang.String");

    return this.proxy.doPost(retrofit, url, headers, fields);
  }

  public String get(IRetrofit retrofit, boolean flag, String url,
      Map headers, Map params, Object extra) {
    this.proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.TTHttpApi", "com.bytedance.ttgame.core.net.TTHttpApiImpl", "get", new String[] {"com.bytedance.ttgame.main.internal.net.IRetrofit","boolean","java.lang.String","java.util.Map","java.util.Map","java.lang.Object"}, "java.lang.String");

    return this.proxy.get(retrofit, flag, url, headers, params, extra);
  }

  public byte[] postDataStream(IRetrofit retrofit, String url, Map headers,
      TTHttpBody body, boolean flag) {
    // The reported return type is "byte[]" because this call returns raw response bytes instead of
    // a String.
    this.proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.TTHttpApi", "com.bytedance.ttgame.core.net.TTHttpApiImpl", "postDataStream", new String[] {"com.bytedance.ttgame.main.internal.net.IRetrofit","java.lang.String","java.util.Map","com.bytedance.ttgame.main.internal.net.TTHttpApi$TTHttpBody","boolean"}, "byte[]");

    return this.proxy.postDataStream(retrofit, url, headers, body, flag);
  }
}
