/*
 * Reports each getIPAddress call to the NetDiagnoseService delegate's moduleApiMonitor, then
 * returns whatever IpAddressResult the delegate gives back, null included.
 */
package com.bytedance.ttgame.module.netdiagnose;

import com.bytedance.ttgame.module.netdiagnose.api.INetDiagnoseService;

public class Proxy__NetDiagnoseService implements
		INetDiagnoseService {

	private NetDiagnoseService proxy = new NetDiagnoseService();

	/**
	 * Returns the delegate itself, bypassing the report step.
	 */
	public INetDiagnoseService getProxy() {
		return proxy;
	} 

	@Override
	public com.bytedance.ttgame.module.netdiagnose.api.data.IpAddressResult getIPAddress(android.content.Context context) {
	
		proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.netdiagnose.api.INetDiagnoseService" , "com.bytedance.ttgame.module.netdiagnose.NetDiagnoseService" , "getIPAddress" , new String[] { "android.content.Context" }	, "com.bytedance.ttgame.module.netdiagnose.api.data.IpAddressResult" );
	
		return proxy.getIPAddress( context );
	}

}
