/*
 * Wraps one LocationService behind ILocationService so that each interface call is first reported
 * to that service's moduleApiMonitor under the module tag "location:impl:DEFAULT" and then
 * forwarded with the same arguments. The report carries only fixed strings: the interface and
 * implementation class names, the method name, the fully qualified parameter type names and the
 * return type name. Results from the delegate, including Location objects, are returned unchanged.
 * Callbacks are handed through untouched, so any reply they receive comes from LocationService
 * rather than from here.
 */
package com.bytedance.ttgame.module.location.impl;

import com.bytedance.ttgame.module.location.api.ILocationService;

public class Proxy__LocationService implements ILocationService {
    /**
     * One LocationService per wrapper, built at field initialization; all calls through this
     * wrapper share it and its monitor.
     */
    private LocationService proxy = new LocationService();

    /**
     * Hands out the inner service itself, so calls on the result skip the onProxyApiEnter report
     * that each method here makes.
     */
    public ILocationService getProxy() {
        return proxy;
    }

    @Override
    public void deletePoiPoint(java.lang.String key, java.util.List points, com.bytedance.ttgame.module.location.api.callback.LbsCallback callback) {
        // Reporting happens before delegation: an exception from the delegate still leaves the
        // entry reported, while one from the monitor stops the call before deletePoiPoint runs.
        proxy.moduleApiMonitor.onProxyApiEnter("location:impl:DEFAULT", "com.bytedance.ttgame.module.location.api.ILocationService", "com.bytedance.ttgame.module.location.impl.LocationService", "deletePoiPoint", new java.lang.String[]{"java.lang.String", "java.util.List", "com.bytedance.ttgame.module.location.api.callback.LbsCallback"}, "void");
        proxy.deletePoiPoint(key, points, callback);
    }

    @Override
    public com.bytedance.ttgame.sdk.module.location.model.Location getLocationByIp(android.content.Context context) {
        // The return type is reported by its full class name, here the Location model from the sdk
        // package rather than the api package.
        proxy.moduleApiMonitor.onProxyApiEnter("location:impl:DEFAULT", "com.bytedance.ttgame.module.location.api.ILocationService", "com.bytedance.ttgame.module.location.impl.LocationService", "getLocationByIp", new java.lang.String[]{"android.content.Context"}, "com.bytedance.ttgame.sdk.module.location.model.Location");
        return proxy.getLocationByIp(context);
    }

    @Override
    public com.bytedance.ttgame.sdk.module.location.model.Location getLocationInfo(android.content.Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("location:impl:DEFAULT", "com.bytedance.ttgame.module.location.api.ILocationService", "com.bytedance.ttgame.module.location.impl.LocationService", "getLocationInfo", new java.lang.String[]{"android.content.Context"}, "com.bytedance.ttgame.sdk.module.location.model.Location");
        return proxy.getLocationInfo(context);
    }

    @Override
    public void getNearPoiData(android.app.Activity activity, java.lang.String key, double latitude, double longitude, int count, java.util.List types, com.bytedance.ttgame.module.location.api.callback.LbsCallback callback) {
        // The two getNearPoiData overloads share a name and are told apart in the report only by
        // their type arrays. This one has seven entries starting with "android.app.Activity", and
        // the next has eight, with four "double" entries.
        proxy.moduleApiMonitor.onProxyApiEnter("location:impl:DEFAULT", "com.bytedance.ttgame.module.location.api.ILocationService", "com.bytedance.ttgame.module.location.impl.LocationService", "getNearPoiData", new java.lang.String[]{"android.app.Activity", "java.lang.String", "double", "double", "int", "java.util.List", "com.bytedance.ttgame.module.location.api.callback.LbsCallback"}, "void");
        proxy.getNearPoiData(activity, key, latitude, longitude, count, types, callback);
    }

    @Override
    public void getNearPoiData(java.lang.String key, double latitude, double longitude, double otherLatitude, double otherLongitude, int count, java.util.List types, com.bytedance.ttgame.module.location.api.callback.LbsCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("location:impl:DEFAULT", "com.bytedance.ttgame.module.location.api.ILocationService", "com.bytedance.ttgame.module.location.impl.LocationService", "getNearPoiData", new java.lang.String[]{"java.lang.String", "double", "double", "double", "double", "int", "java.util.List", "com.bytedance.ttgame.module.location.api.callback.LbsCallback"}, "void");
        proxy.getNearPoiData(key, latitude, longitude, otherLatitude, otherLongitude, count, types, callback);
    }

    @Override
    public void reportPoiData(android.app.Activity activity, java.lang.String key, java.lang.String name, java.util.Map extra, double latitude, double longitude, com.bytedance.ttgame.module.location.api.callback.LbsCallback callback) {
        // The reportPoiData overloads likewise differ only in the type array: this one has seven
        // types, including two "double" entries for latitude and longitude, and the next has five.
        proxy.moduleApiMonitor.onProxyApiEnter("location:impl:DEFAULT", "com.bytedance.ttgame.module.location.api.ILocationService", "com.bytedance.ttgame.module.location.impl.LocationService", "reportPoiData", new java.lang.String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "java.util.Map", "double", "double", "com.bytedance.ttgame.module.location.api.callback.LbsCallback"}, "void");
        proxy.reportPoiData(activity, key, name, extra, latitude, longitude, callback);
    }

    @Override
    public void reportPoiData(android.app.Activity activity, java.lang.String key, java.lang.String name, java.util.Map extra, com.bytedance.ttgame.module.location.api.callback.LbsCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("location:impl:DEFAULT", "com.bytedance.ttgame.module.location.api.ILocationService", "com.bytedance.ttgame.module.location.impl.LocationService", "reportPoiData", new java.lang.String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "java.util.Map", "com.bytedance.ttgame.module.location.api.callback.LbsCallback"}, "void");
        proxy.reportPoiData(activity, key, name, extra, callback);
    }

    @Override
    public void requestAndUpdateCurrentLocation(android.app.Activity activity, com.bytedance.ttgame.module.location.api.callback.LbsCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("location:impl:DEFAULT", "com.bytedance.ttgame.module.location.api.ILocationService", "com.bytedance.ttgame.module.location.impl.LocationService", "requestAndUpdateCurrentLocation", new java.lang.String[]{"android.app.Activity", "com.bytedance.ttgame.module.location.api.callback.LbsCallback"}, "void");
        // The activity and callback go straight to the delegate; no null check is made here.
        proxy.requestAndUpdateCurrentLocation(activity, callback);
    }
}
