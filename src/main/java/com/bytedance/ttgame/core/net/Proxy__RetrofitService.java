/*
 * Wraps a RetrofitService behind IRetrofitService. Each method reports the call to the wrapped
 * object's public moduleApiMonitor with onProxyApiEnter, then forwards the same arguments to
 * RetrofitService and returns its result. Every RetrofitService method also calls onApiEnter on
 * that same monitor, so one call through this proxy produces two records, the proxy record first.
 * Host state such as the account URLs and the merge flag lives only in the wrapped service, so its
 * call order rules, like initHost before getHostToPassport, apply here unchanged.
 */
package com.bytedance.ttgame.core.net;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;

public class Proxy__RetrofitService implements IRetrofitService {
  /**
   * The only RetrofitService this proxy talks to; the URLs and flags set through initHost and
   * mergeAccountHost are kept on it.
   */
  private RetrofitService proxy = new RetrofitService();

  /**
   * Returns the wrapped service directly, so later calls on it record only onApiEnter, without the
   * proxy record.
   */
  public IRetrofitService getProxy() {
    return this.proxy;
  }

  public IRetrofit createAccountBsdkRetrofit() {
    this.proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService", "createAccountBsdkRetrofit", new String[] {}, "com.bytedance.ttgame.main.internal.net.IRetrofit");

    return this.proxy.createAccountBsdkRetrofit();
  }

  public IRetrofit createAccountGsdkRetrofit() {
    this.proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService", "createAccountGsdkRetrofit", new String[] {}, "com.bytedance.ttgame.main.internal.net.IRetrofit");

    return this.proxy.createAccountGsdkRetrofit();
  }

  public IRetrofit createNewRetrofit(String baseUrl) {
    // The baseUrl reaches RetrofitService unchanged, since this class does no null or format check
    // on it.
    this.proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService", "createNewRetrofit", new String[] {"java.lang.String"}, "com.bytedance.ttgame.main.internal.net.IRetrofit");

    return this.proxy.createNewRetrofit(baseUrl);
  }

  public String getAccountBsdkUrl() {
    this.proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService", "getAccountBsdkUrl", new String[] {}, "java.lang.String");

    return this.proxy.getAccountBsdkUrl();
  }

  public String getAccountGsdkUrl() {
    this.proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService", "getAccountGsdkUrl", new String[] {}, "java.lang.String");

    return this.proxy.getAccountGsdkUrl();
  }

  public String getHostToPassport() {
    this.proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService", "getHostToPassport", new String[] {}, "java.lang.String");

    return this.proxy.getHostToPassport();
  }

  public void initHost(SdkConfig config) {
    // Forwarding initHost here is what fills the wrapped service's SdkConfig, which
    // getHostToPassport later reads in the i18n flavor.
    this.proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService", "initHost", new String[] {"com.bytedance.ttgame.core.SdkConfig"}, "void");

    this.proxy.initHost(config);
  }

  public void mergeAccountHost(boolean merge) {
    // Merge state changes only in the wrapped service and this class keeps no copy, so
    // needMergeAccountHost always reads the latest value.
    this.proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService", "mergeAccountHost", new String[] {"boolean"}, "void");

    this.proxy.mergeAccountHost(merge);
  }

  public boolean needMergeAccountHost() {
    this.proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService", "needMergeAccountHost", new String[] {}, "boolean");

    return this.proxy.needMergeAccountHost();
  }

  public boolean useAccountPrivatizationHost() {
    this.proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService", "useAccountPrivatizationHost", new String[] {}, "boolean");

    return this.proxy.useAccountPrivatizationHost();
  }
}
