/*
 * Places one GLogService instance behind IGLogService and routes every interface method through
 * it. Each call first goes to that instance's moduleApiMonitor.onProxyApiEnter with the module tag
 * "core:impl:DEFAULT", the interface and implementation class names, the method name, the ordered
 * parameter type names and the return type name. Arguments and return values pass through
 * untouched, and the proxy adds no checks, so null tags, messages or callbacks reach the wrapped
 * service as given. The overloads of d, e, i, v and w share a method name, so the parameter type
 * array is the only field in the report that tells them apart.
 */
package com.bytedance.ttgame.core.log;

import android.content.Context;

import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.internal.log.IGLogUploadCallback;

/**
 * Forwards every call to {@link GLogService}, reporting each entry to the module API monitor first.
 */
public class Proxy__GLogService implements IGLogService {

  /**
   * The one wrapped instance, built with the proxy. Every method reads its moduleApiMonitor, so
   * that field has to hold an object before any forwarded call, or the call throws before reaching
   * the service.
   */
  private GLogService proxy = new GLogService();

  /**
   * Hands back the wrapped service itself; calls made on it go straight to GLogService and produce
   * no monitor report.
   */
  public IGLogService getProxy() {
    return proxy;
  }

  @Override
  public void activeUploadLog(long startTime,long endTime,String scene,IGLogUploadCallback callback) {
    // Reporting precedes forwarding, so a failure inside the monitor stops the upload request,
    // while a failure in activeUploadLog still leaves the entry reported. The two longs are listed
    // as "long", the primitive name, not java.lang.Long.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "activeUploadLog", new String[]{"long","long","java.lang.String","com.bytedance.ttgame.main.internal.log.IGLogUploadCallback"}, "void");
    proxy.activeUploadLog(startTime,endTime,scene,callback);
  };

  @Override
  public void clearPathInfo(String tag,String path) {
    // Both String arguments are described as "java.lang.String", and the array keeps their order,
    // tag then path.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "clearPathInfo", new String[]{"java.lang.String","java.lang.String"}, "void");
    proxy.clearPathInfo(tag,path);
  };

  @Override
  public void cloudCollect() {
    // A method with no parameters reports an empty array rather than null.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "cloudCollect", new String[]{}, "void");
    proxy.cloudCollect();
  };

  @Override
  public void d(String tag,GLogPathData data) {
    // First of three d overloads. The descriptor here is {String, GLogPathData}, against {String,
    // String} and {String, String, GLogPathData} below, so only parameter types separate them in
    // the report.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "d", new String[]{"java.lang.String","com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.d(tag,data);
  };

  @Override
  public void d(String tag,String message) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "d", new String[]{"java.lang.String","java.lang.String"}, "void");
    proxy.d(tag,message);
  };

  @Override
  public void d(String tag,String message,GLogPathData data) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "d", new String[]{"java.lang.String","java.lang.String","com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.d(tag,message,data);
  };

  @Override
  public void e(String tag,GLogPathData data) {
    // There are seven e overloads, and each reports its own parameter list in argument order; for
    // example, this one is {String, GLogPathData} and the next is {String, String}.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", new String[]{"java.lang.String","com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.e(tag,data);
  };

  @Override
  public void e(String tag,String message) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", new String[]{"java.lang.String","java.lang.String"}, "void");
    proxy.e(tag,message);
  };

  @Override
  public void e(String tag,String message,GLogPathData data) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", new String[]{"java.lang.String","java.lang.String","com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.e(tag,message,data);
  };

  @Override
  public void e(String tag,String message,Throwable throwable) {
    // Throwable is named "java.lang.Throwable" even when a subclass instance is passed, because
    // the descriptor is a fixed literal taken from the declared signature, not from the runtime
    // argument.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", new String[]{"java.lang.String","java.lang.String","java.lang.Throwable"}, "void");
    proxy.e(tag,message,throwable);
  };

  @Override
  public void e(String tag,String message,Throwable throwable,GLogPathData data) {
    // Widest e overload, with four parameters reported in order: tag, message, throwable, data.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", new String[]{"java.lang.String","java.lang.String","java.lang.Throwable","com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.e(tag,message,throwable,data);
  };

  @Override
  public void e(String tag,Throwable throwable) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", new String[]{"java.lang.String","java.lang.Throwable"}, "void");
    proxy.e(tag,throwable);
  };

  @Override
  public void e(String tag,Throwable throwable,GLogPathData data) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", new String[]{"java.lang.String","java.lang.Throwable","com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.e(tag,throwable,data);
  };

  @Override
  public String getLogDirPath() {
    // Returns exactly what GLogService returns, including null; the descriptor gives
    // "java.lang.String" as the return type.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "getLogDirPath", new String[]{}, "java.lang.String");
    return proxy.getLogDirPath();
  };

  @Override
  public void header(int level,String tag,String message) {
    // The int level is forwarded as is, with no range check, and the report lists it as the
    // primitive "int".
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "header", new String[]{"int","java.lang.String","java.lang.String"}, "void");
    proxy.header(level,tag,message);
  };

  @Override
  public void i(String tag,GLogPathData data) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "i", new String[]{"java.lang.String","com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.i(tag,data);
  };

  @Override
  public void i(String tag,String message) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "i", new String[]{"java.lang.String","java.lang.String"}, "void");
    proxy.i(tag,message);
  };

  @Override
  public void i(String tag,String message,GLogPathData data) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "i", new String[]{"java.lang.String","java.lang.String","com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.i(tag,message,data);
  };

  @Override
  public void init(Context context,boolean debug,boolean enabled,int level) {
    // init passes through the same monitor as every other method, so the wrapped instance's
    // moduleApiMonitor must already be usable before initialization is forwarded. The two booleans
    // and the int are reported by primitive name.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "init", new String[]{"android.content.Context","boolean","boolean","int"}, "void");
    proxy.init(context,debug,enabled,level);
  };

  @Override
  public void v(String tag,GLogPathData data) {
    // v has three overloads mirroring d and i: {String, GLogPathData}, {String, String} and
    // {String, String, GLogPathData}.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "v", new String[]{"java.lang.String","com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.v(tag,data);
  };

  @Override
  public void v(String tag,String message) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "v", new String[]{"java.lang.String","java.lang.String"}, "void");
    proxy.v(tag,message);
  };

  @Override
  public void v(String tag,String message,GLogPathData data) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "v", new String[]{"java.lang.String","java.lang.String","com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.v(tag,message,data);
  };

  @Override
  public void w(String tag,GLogPathData data) {
    // w mirrors the seven e overloads one for one, with the same parameter lists and descriptors
    // apart from the method name.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", new String[]{"java.lang.String","com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.w(tag,data);
  };

  @Override
  public void w(String tag,String message) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", new String[]{"java.lang.String","java.lang.String"}, "void");
    proxy.w(tag,message);
  };

  @Override
  public void w(String tag,String message,GLogPathData data) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", new String[]{"java.lang.String","java.lang.String","com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.w(tag,message,data);
  };

  @Override
  public void w(String tag,String message,Throwable throwable) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", new String[]{"java.lang.String","java.lang.String","java.lang.Throwable"}, "void");
    proxy.w(tag,message,throwable);
  };

  @Override
  public void w(String tag,String message,Throwable throwable,GLogPathData data) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", new String[]{"java.lang.String","java.lang.String","java.lang.Throwable","com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.w(tag,message,throwable,data);
  };

  @Override
  public void w(String tag,Throwable throwable) {
    // Without a message the descriptor is {String, Throwable}; it differs from the three-argument
    // form below only by the trailing GLogPathData.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", new String[]{"java.lang.String","java.lang.Throwable"}, "void");
    proxy.w(tag,throwable);
  };

  @Override
  public void w(String tag,Throwable throwable,GLogPathData data) {
    // Last overload. Like every other method it ends by delegating, so any exception from
    // GLogService reaches the caller unchanged.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", new String[]{"java.lang.String","java.lang.Throwable","com.bytedance.ttgame.main.internal.log.GLogPathData"}, "void");
    proxy.w(tag,throwable,data);
  };

}
