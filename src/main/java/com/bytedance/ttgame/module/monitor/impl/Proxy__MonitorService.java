/*
 * Wraps a MonitorService behind IMonitorService and reports each call to the delegate's
 * moduleApiMonitor before forwarding it with the same arguments. The methods come in matching
 * pairs: startTrace with endTrace or cancelTrace, startSpan with endSpan keyed by traceId and
 * spanName, and startCollectCurrent with stopCollectCurrent keyed by threadName. This wrapper
 * keeps no state of its own and checks no order between these calls. Every method returns void, so
 * nothing flows back to the caller except exceptions.
 */
package com.bytedance.ttgame.module.monitor.impl;

import com.bytedance.ttgame.module.monitor.api.IMonitorService;

public class Proxy__MonitorService implements
		IMonitorService {

	/**
	 * The only field: every method reads moduleApiMonitor off this instance at call time, and
	 * getProxy hands out this same object.
	 */
	private MonitorService proxy = new MonitorService();

	public IMonitorService getProxy() {
		return proxy;
	} 

	@Override
	public void cancelTrace() {
	
		// A method with no parameters passes an empty String array, not null, as its
		// parameter-type list.
		proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.monitor.api.IMonitorService" , "com.bytedance.ttgame.module.monitor.impl.MonitorService" , "cancelTrace" , new String[] {}	, "void" );
	

		proxy.cancelTrace();
	}

	@Override
	public void endSpan(java.lang.String traceId,java.lang.String spanName) {
	
		proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.monitor.api.IMonitorService" , "com.bytedance.ttgame.module.monitor.impl.MonitorService" , "endSpan" , new String[] { "java.lang.String"  , "java.lang.String" }	, "void" );
	

		proxy.endSpan( traceId ,spanName );
	}

	@Override
	public void endTrace(java.lang.String traceId,java.lang.String traceName,long status) {
	
		// The primitive is named "long" in the descriptor. The status value is forwarded as-is
		// after the two strings, in declaration order.
		proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.monitor.api.IMonitorService" , "com.bytedance.ttgame.module.monitor.impl.MonitorService" , "endTrace" , new String[] { "java.lang.String"  , "java.lang.String"  , "long" }	, "void" );
	

		proxy.endTrace( traceId ,traceName ,status );
	}

	@Override
	public void reportThreadCount(java.lang.String msg) {
	
		proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.monitor.api.IMonitorService" , "com.bytedance.ttgame.module.monitor.impl.MonitorService" , "reportThreadCount" , new String[] { "java.lang.String" }	, "void" );
	

		proxy.reportThreadCount( msg );
	}

	@Override
	public void startCollectCurrent(java.lang.String threadName) {
	
		proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.monitor.api.IMonitorService" , "com.bytedance.ttgame.module.monitor.impl.MonitorService" , "startCollectCurrent" , new String[] { "java.lang.String" }	, "void" );
	

		proxy.startCollectCurrent( threadName );
	}

	@Override
	public void startSpan(java.lang.String traceId,java.lang.String spanName) {
	
		// startSpan and endSpan report the same shape, two "java.lang.String" entries and "void".
		// Only the method name tells their reports apart.
		proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.monitor.api.IMonitorService" , "com.bytedance.ttgame.module.monitor.impl.MonitorService" , "startSpan" , new String[] { "java.lang.String"  , "java.lang.String" }	, "void" );
	

		proxy.startSpan( traceId ,spanName );
	}

	@Override
	public void startTrace() {
	
		// Like cancelTrace, this reports an empty parameter list; no trace id is passed in or
		// returned here.
		proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.monitor.api.IMonitorService" , "com.bytedance.ttgame.module.monitor.impl.MonitorService" , "startTrace" , new String[] {}	, "void" );
	

		proxy.startTrace();
	}

	@Override
	public void stopCollectCurrent(java.lang.String threadName) {
	
		// The threadName is forwarded unchanged; nothing here matches it against an earlier
		// startCollectCurrent.
		proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.monitor.api.IMonitorService" , "com.bytedance.ttgame.module.monitor.impl.MonitorService" , "stopCollectCurrent" , new String[] { "java.lang.String" }	, "void" );
	

		proxy.stopCollectCurrent( threadName );
	}

}
