/*
 * Wraps one RNEngineService instance behind the IRNEngineService interface so that every interface
 * call is first reported to that instance's moduleApiMonitor and then run on the instance with the
 * same arguments. Each method passes onProxyApiEnter six values: a fixed module tag, the interface
 * name, the implementation class name, the method name, an array of parameter type names and the
 * return type name. Straight after that report, the call goes to the same-named method on the
 * wrapped instance, and any result comes back unchanged. The only state is the single wrapped
 * instance, and the only order the code imposes is report first, delegate second.
 */
package com.bytedance.ttgame.module.rn;

/**
 * Every override follows the same two steps. Adding an interface method here means copying that
 * pattern with a matching name string and type array, or the call is never reported. Unless the
 * interface gives a method a default body, leaving one out stops compilation.
 */
public class Proxy__RNEngineService implements com.bytedance.ttgame.module.rn.api.IRNEngineService {
  /**
   * The one delegate is created eagerly when the wrapper is constructed, so each wrapper owns its
   * own RNEngineService. Its moduleApiMonitor field is read on every call, and if it were null
   * each method would throw NullPointerException before reaching the delegate.
   */
  private com.bytedance.ttgame.module.rn.RNEngineService proxy = new com.bytedance.ttgame.module.rn.RNEngineService();

  /**
   * Returns the wrapped instance typed as the interface. Calls made on that returned object skip
   * onProxyApiEnter, so only calls made on this wrapper itself are reported.
   */
  public com.bytedance.ttgame.module.rn.api.IRNEngineService getProxy() {
    return proxy;
  }

  /**
   * Reports, then forwards the appId and manager exactly as given. Nothing is checked here, so a
   * null appId or manager reaches the delegate unchanged.
   */
  @Override
  public void addGeckoBundleManager(java.lang.String appId, com.bytedance.ttgame.module.rn.api.model.GeckoBundleManager geckoBundleManager) {
    // The array literal ends with a trailing comma, which Java ignores. The array therefore has
    // exactly two elements, matching the two parameters, and the same holds for every type array
    // in this class.
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "addGeckoBundleManager", new String[] { "java.lang.String", "com.bytedance.ttgame.module.rn.api.model.GeckoBundleManager",  }, "void");
    // The delegate call comes after the report. If the report throws, this line never runs and the
    // delegate is not reached.
    proxy.addGeckoBundleManager(appId, geckoBundleManager);
  }

  /**
   * First of two appOpenMarketUrl overloads. The method name string is identical for both, so only
   * the parameter-type array tells them apart in the report: two entries here, five in the next.
   */
  @Override
  public boolean appOpenMarketUrl(android.app.Activity activity, java.lang.String url) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "appOpenMarketUrl", new String[] { "android.app.Activity", "java.lang.String",  }, "boolean");
    // The delegate's boolean is returned untouched; the wrapper adds no fallback value of its own.
    return proxy.appOpenMarketUrl(activity, url);
  }

  /**
   * In this report the Map parameter is named "java.util.Map" with no type arguments because it is
   * a raw type. The same raw naming is used for every List, Map, ArrayList and HashMap in this
   * class.
   */
  @Override
  public boolean appOpenMarketUrl(android.app.Activity activity, java.lang.String url, java.lang.String appId, java.util.Map paramsMap, com.bytedance.ttgame.module.rn.api.IRNPageListener rnPageListener) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "appOpenMarketUrl", new String[] { "android.app.Activity", "java.lang.String", "java.lang.String", "java.util.Map", "com.bytedance.ttgame.module.rn.api.IRNPageListener",  }, "boolean");
    return proxy.appOpenMarketUrl(activity, url, appId, paramsMap, rnPageListener);
  }

  /**
   * The array parameter is recorded in source form as "java.lang.String[]". That differs from the
   * "[Ljava.lang.String;" form that Class.getName() returns for arrays.
   */
  @Override
  public void authDouYinScope(android.app.Activity activity, java.lang.String[] scopes, com.bytedance.ttgame.module.rn.api.LinkDouYinAuthCallback authCallback) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "authDouYinScope", new String[] { "android.app.Activity", "java.lang.String[]", "com.bytedance.ttgame.module.rn.api.LinkDouYinAuthCallback",  }, "void");
    proxy.authDouYinScope(activity, scopes, authCallback);
  }

  /**
   * No-argument methods pass an empty String[] of length zero rather than null, so every report
   * carries a non-null type array.
   */
  @Override
  public java.lang.String bundlePrePath() {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "bundlePrePath", new String[] {  }, "java.lang.String");
    return proxy.bundlePrePath();
  }

  /**
   * Primitive parameters are recorded by their keyword names. Here the array holds one
   * "java.lang.String" entry followed by two "boolean" entries.
   */
  @Override
  public void checkupdate(java.lang.String appId, boolean isSettings, boolean isWindowReopen) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "checkupdate", new String[] { "java.lang.String", "boolean", "boolean",  }, "void");
    proxy.checkupdate(appId, isSettings, isWindowReopen);
  }

  /**
   * The result of closing is whatever the delegate returns for this window name and listener;
   * nothing here alters it.
   */
  @Override
  public boolean closeRNWindow(android.app.Activity activity, java.lang.String windowName, com.bytedance.ttgame.module.rn.api.WindowListener windowListener) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "closeRNWindow", new String[] { "android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.WindowListener",  }, "boolean");
    return proxy.closeRNWindow(activity, windowName, windowListener);
  }

  /**
   * The context goes straight to the delegate, and the wrapper keeps no reference to it after the
   * call.
   */
  @Override
  public void copyCommonBundle(android.content.Context context) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "copyCommonBundle", new String[] { "android.content.Context",  }, "void");
    proxy.copyCommonBundle(context);
  }

  /**
   * The wrapper passes the caller's list reference itself and makes no copy of its own.
   */
  @Override
  public void downloadGeckoPackage(java.util.List geckoPackages) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "downloadGeckoPackage", new String[] { "java.util.List",  }, "void");
    proxy.downloadGeckoPackage(geckoPackages);
  }

  /**
   * Getters follow the same report-then-return path. A fresh type-name array is allocated on every
   * call, so even a no-argument getter creates one small object per invocation.
   */
  @Override
  public java.lang.String getAllBundleVersions() {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "getAllBundleVersions", new String[] {  }, "java.lang.String");
    return proxy.getAllBundleVersions();
  }

  /**
   * The last report argument is always the declared return type name. Here it is "int", and for
   * methods with no result it is "void".
   */
  @Override
  public int getBundleMode() {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "getBundleMode", new String[] {  }, "int");
    return proxy.getBundleMode();
  }

  /**
   * The delegate's list reference is returned directly, without copying or wrapping.
   */
  @Override
  public java.util.List getOpenWindowList() {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "getOpenWindowList", new String[] {  }, "java.util.List");
    return proxy.getOpenWindowList();
  }

  /**
   * Pairs with setRNDebug further down. Through this wrapper both reach the same delegate, so a
   * value set here is read back from the same RNEngineService object. A different wrapper instance
   * holds a different object.
   */
  @Override
  public boolean getRNDebug() {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "getRNDebug", new String[] {  }, "boolean");
    return proxy.getRNDebug();
  }

  /**
   * The return type is recorded as "java.util.ArrayList", the concrete class named in the
   * signature.
   */
  @Override
  public java.util.ArrayList getReactPackages() {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "getReactPackages", new String[] {  }, "java.util.ArrayList");
    return proxy.getReactPackages();
  }

  /**
   * This variant takes a Context, so its report lists one parameter type. The user variant below
   * reports an empty array.
   */
  @Override
  public java.lang.String getStoreRegionDevice(android.content.Context context) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "getStoreRegionDevice", new String[] { "android.content.Context",  }, "java.lang.String");
    return proxy.getStoreRegionDevice(context);
  }

  @Override
  public java.lang.String getStoreRegionUser() {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "getStoreRegionUser", new String[] {  }, "java.lang.String");
    return proxy.getStoreRegionUser();
  }

  /**
   * hideRNWindow and showRNWindow have identical parameter lists, so in their reports only the
   * method name string differs.
   */
  @Override
  public void hideRNWindow(android.app.Activity activity, java.lang.String windowName, com.bytedance.ttgame.module.rn.api.IWindowOperationListener operationListener) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "hideRNWindow", new String[] { "android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IWindowOperationListener",  }, "void");
    proxy.hideRNWindow(activity, windowName, operationListener);
  }

  /**
   * Forwards the activity to the delegate; the wrapper itself does no setup and imposes no call
   * order of its own.
   */
  @Override
  public void initBundlePackages(android.app.Activity activity) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "initBundlePackages", new String[] { "android.app.Activity",  }, "void");
    proxy.initBundlePackages(activity);
  }
  
  /**
   * The result is an int, not a boolean, and it is passed through without any mapping to true or
   * false.
   */
  @Override
  public int isEmulator() {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "isEmulator", new String[] {  }, "int");
    return proxy.isEmulator();
  }

  /**
   * A plain boolean query, reported with an empty type array.
   */
  @Override
  public boolean isRNSupported() {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "isRNSupported", new String[] {  }, "boolean");
    return proxy.isRNSupported();
  }

  /**
   * The reported method name repeats the method's spelling exactly, so a report matches the
   * interface method by name.
   */
  @Override
  public boolean jsFileExits(java.lang.String path) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "jsFileExits", new String[] { "java.lang.String",  }, "boolean");
    return proxy.jsFileExits(path);
  }

  /**
   * The Bundle is forwarded as given, and the wrapper reads none of its contents.
   */
  @Override
  public void openPage(android.app.Activity activity, android.os.Bundle bundle) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "openPage", new String[] { "android.app.Activity", "android.os.Bundle",  }, "void");
    proxy.openPage(activity, bundle);
  }

  /**
   * Reports, then forwards the activity; any windows involved are tracked only by the delegate.
   */
  @Override
  public void popAllWindow(android.app.Activity activity) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "popAllWindow", new String[] { "android.app.Activity",  }, "void");
    proxy.popAllWindow(activity);
  }

  /**
   * The type array lists "int" before "java.lang.String", in the same order as the parameters.
   * That order must be kept if the signature changes.
   */
  @Override
  public void preFetchData(int dataType, java.lang.String dataUrl) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "preFetchData", new String[] { "int", "java.lang.String",  }, "void");
    proxy.preFetchData(dataType, dataUrl);
  }

  /**
   * Same shape as preFetchData; only the method name string differs in the report.
   */
  @Override
  public void preFetchImage(int imageType, java.lang.String imageUrl) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "preFetchImage", new String[] { "int", "java.lang.String",  }, "void");
    proxy.preFetchImage(imageType, imageUrl);
  }

  /**
   * The callback is passed to the delegate. The wrapper never invokes it, so results reach the
   * caller only through the delegate.
   */
  @Override
  public void queryDouYinLinkInfo(com.bytedance.ttgame.module.rn.api.LinkDouYinAuthCallback callback) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "queryDouYinLinkInfo", new String[] { "com.bytedance.ttgame.module.rn.api.LinkDouYinAuthCallback",  }, "void");
    proxy.queryDouYinLinkInfo(callback);
  }

  /**
   * Two registerRNAPI overloads differ only in the type of their one parameter. Java picks one at
   * compile time from the argument's static type, and the report tells them apart by the single
   * type name in the array.
   */
  @Override
  public void registerRNAPI(com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface commonBridgeInterface) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "registerRNAPI", new String[] { "com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface",  }, "void");
    proxy.registerRNAPI(commonBridgeInterface);
  }

  /**
   * Listener overload. Its array names ICommonBridgeListener, while the previous overload's array
   * names ICommonBridgeInterface.
   */
  @Override
  public void registerRNAPI(com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeListener commonBridgeListener) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "registerRNAPI", new String[] { "com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeListener",  }, "void");
    proxy.registerRNAPI(commonBridgeListener);
  }

  /**
   * Registers the listener on the wrapped instance only, so it is tied to this wrapper's own
   * RNEngineService.
   */
  @Override
  public void registerRNUnityNotificationListener(com.bytedance.ttgame.module.rn.api.IUnityNotificationListener unityEventListener) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "registerRNUnityNotificationListener", new String[] { "com.bytedance.ttgame.module.rn.api.IUnityNotificationListener",  }, "void");
    proxy.registerRNUnityNotificationListener(unityEventListener);
  }

  /**
   * The report lists four parameter types: one Activity followed by three "java.lang.String"
   * entries.
   */
  @Override
  public void sendEventToRN(android.app.Activity activity, java.lang.String appId, java.lang.String eventName, java.lang.String eventJson) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "sendEventToRN", new String[] { "android.app.Activity", "java.lang.String", "java.lang.String", "java.lang.String",  }, "void");
    proxy.sendEventToRN(activity, appId, eventName, eventJson);
  }

  /**
   * The Map is raw here as well and is forwarded by reference together with the callback id
   * string.
   */
  @Override
  public void sendMessageToGame(java.lang.String eventName, java.util.Map data, java.lang.String callbackID) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "sendMessageToGame", new String[] { "java.lang.String", "java.util.Map", "java.lang.String",  }, "void");
    proxy.sendMessageToGame(eventName, data, callbackID);
  }

  /**
   * The widest signature in the class. Its type array has seven entries in parameter order, with
   * the int timeout recorded as "int".
   */
  @Override
  public void sendRequest(java.lang.String appId, java.lang.String url, java.util.Map params, java.util.Map headers, java.lang.String method, int timeout, com.bytedance.ttgame.module.rn.api.model.CommonHttpRequestListener httpRequestListener) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "sendRequest", new String[] { "java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map", "java.lang.String", "int", "com.bytedance.ttgame.module.rn.api.model.CommonHttpRequestListener",  }, "void");
    proxy.sendRequest(appId, url, params, headers, method, timeout, httpRequestListener);
  }

  /**
   * Writes to the delegate that getBundleMode reads, so through one wrapper both methods see the
   * same object.
   */
  @Override
  public void setBundleMode(int mode) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "setBundleMode", new String[] { "int",  }, "void");
    proxy.setBundleMode(mode);
  }

  /**
   * Single-string setter; the appId is forwarded as given.
   */
  @Override
  public void setCommonPackage(java.lang.String appId) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "setCommonPackage", new String[] { "java.lang.String",  }, "void");
    proxy.setCommonPackage(appId);
  }

  /**
   * The device level goes to the delegate as an unparsed string.
   */
  @Override
  public void setDeviceLevel(java.lang.String deviceLevel) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "setDeviceLevel", new String[] { "java.lang.String",  }, "void");
    proxy.setDeviceLevel(deviceLevel);
  }

  /**
   * A boolean flag, recorded as "boolean" in the report.
   */
  @Override
  public void setFreshMode(boolean mode) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "setFreshMode", new String[] { "boolean",  }, "void");
    proxy.setFreshMode(mode);
  }

  /**
   * Hands the interface object to the delegate; the wrapper stores no copy of the reference.
   */
  @Override
  public void setIRNCommonInterface(com.bytedance.ttgame.module.rn.api.IRNCommonInterface commonListener) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "setIRNCommonInterface", new String[] { "com.bytedance.ttgame.module.rn.api.IRNCommonInterface",  }, "void");
    proxy.setIRNCommonInterface(commonListener);
  }

  /**
   * The reported name keeps the method's exact spelling. The ArrayList is raw and is forwarded by
   * reference.
   */
  @Override
  public void setPrelodPackage(java.util.ArrayList preLoadEngine) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "setPrelodPackage", new String[] { "java.util.ArrayList",  }, "void");
    proxy.setPrelodPackage(preLoadEngine);
  }

  /**
   * Counterpart of getRNDebug; both act on the same wrapped instance.
   */
  @Override
  public void setRNDebug(boolean isDebug) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "setRNDebug", new String[] { "boolean",  }, "void");
    proxy.setRNDebug(isDebug);
  }

  /**
   * Boolean setter following the same report-then-delegate order as every other method here.
   */
  @Override
  public void setResizeMode(boolean mode) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "setResizeMode", new String[] { "boolean",  }, "void");
    proxy.setResizeMode(mode);
  }

  /**
   * The HashMap parameter is recorded by its concrete class name, "java.util.HashMap".
   */
  @Override
  public void shareDouYinContent(android.app.Activity activity, java.util.HashMap map, com.bytedance.ttgame.module.rn.api.ShareDouYinCallback callback) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "shareDouYinContent", new String[] { "android.app.Activity", "java.util.HashMap", "com.bytedance.ttgame.module.rn.api.ShareDouYinCallback",  }, "void");
    proxy.shareDouYinContent(activity, map, callback);
  }

  /**
   * Same parameter shape as shareDouYinContent apart from the callback type, which the third array
   * entry records.
   */
  @Override
  public void showDouYinCard(android.app.Activity activity, java.util.HashMap map, com.bytedance.ttgame.module.rn.api.ShowDouyinCardCallback callback) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "showDouYinCard", new String[] { "android.app.Activity", "java.util.HashMap", "com.bytedance.ttgame.module.rn.api.ShowDouyinCardCallback",  }, "void");
    proxy.showDouYinCard(activity, map, callback);
  }

  /**
   * Counterpart of hideRNWindow above with the same three parameter types.
   */
  @Override
  public void showRNWindow(android.app.Activity activity, java.lang.String windowName, com.bytedance.ttgame.module.rn.api.IWindowOperationListener operationListener) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "showRNWindow", new String[] { "android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IWindowOperationListener",  }, "void");
    proxy.showRNWindow(activity, windowName, operationListener);
  }

  /**
   * Forwards the activity; the wrapper adds no condition on when this may be called.
   */
  @Override
  public void showTestPage(android.app.Activity activity) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "showTestPage", new String[] { "android.app.Activity",  }, "void");
    proxy.showTestPage(activity);
  }

  /**
   * A no-argument void call: an empty type array and "void" as the return type name.
   */
  @Override
  public void startByteSync() {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "startByteSync", new String[] {  }, "void");
    proxy.startByteSync();
  }

  /**
   * Same shape as startByteSync, told apart only by the method name string.
   */
  @Override
  public void startSync() {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "startSync", new String[] {  }, "void");
    proxy.startSync();
  }

  /**
   * Returns nothing itself. Any version result can reach the caller only through the callback the
   * delegate receives.
   */
  @Override
  public void updateLocalBundleVersion(com.bytedance.ttgame.module.rn.api.model.BundleVersionCallback bundleVersionCallback) {
    proxy.moduleApiMonitor.onProxyApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "updateLocalBundleVersion", new String[] { "com.bytedance.ttgame.module.rn.api.model.BundleVersionCallback",  }, "void");
    proxy.updateLocalBundleVersion(bundleVersionCallback);
  }

}
