/*
 * Wraps one LocationCommonService behind ILocationCommonService so that every interface call is
 * first reported to that object's moduleApiMonitor and then forwarded unchanged. Each method
 * reports a fixed tag, the interface and implementation class names, its own name, its parameter
 * type names and its return type name. It then delegates and returns the result as it is. Only
 * names are reported, never argument values.
 */
package com.bytedance.ttgame.module.loccom.impl;

import com.bytedance.ttgame.module.loccom.api.ILocationCommonService;

public class Proxy__LocationCommonService implements
		ILocationCommonService {

	/**
	 * The single delegate, created with the wrapper and never reassigned. Its moduleApiMonitor
	 * must be non-null before the first call; otherwise each method throws NullPointerException
	 * before it delegates.
	 */
	private LocationCommonService proxy = new LocationCommonService();

	/**
	 * Returns the bare delegate, so calls made on the result skip onProxyApiEnter and are not
	 * reported.
	 */
	public ILocationCommonService getProxy() {
		return proxy;
	} 

	@Override
	public void getLocationByIp(android.content.Context context,com.bytedance.ttgame.module.loccom.api.callback.LocationCallback locationCallback) {
	
		// Only entry is reported: locationCallback is passed through unwrapped.
		proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.loccom.api.ILocationCommonService" , "com.bytedance.ttgame.module.loccom.impl.LocationCommonService" , "getLocationByIp" , new String[] { "android.content.Context"  , "com.bytedance.ttgame.module.loccom.api.callback.LocationCallback" }	, "void" );
	

		proxy.getLocationByIp( context ,locationCallback );
	}

	@Override
	public com.bytedance.ttgame.sdk.module.location.model.Location getLocationByIpSync(android.content.Context context) {
	
		proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.loccom.api.ILocationCommonService" , "com.bytedance.ttgame.module.loccom.impl.LocationCommonService" , "getLocationByIpSync" , new String[] { "android.content.Context" }	, "com.bytedance.ttgame.sdk.module.location.model.Location" );
	
		return proxy.getLocationByIpSync( context );
	}

	@Override
	public com.bytedance.ttgame.sdk.module.location.model.Location getLocationInfo(android.content.Context context) {
	
		proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.loccom.api.ILocationCommonService" , "com.bytedance.ttgame.module.loccom.impl.LocationCommonService" , "getLocationInfo" , new String[] { "android.content.Context" }	, "com.bytedance.ttgame.sdk.module.location.model.Location" );
	
		return proxy.getLocationInfo( context );
	}

}
