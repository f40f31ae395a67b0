/*
 * Applies the same report-then-forward step to a LogService behind ILogService: each of the three
 * methods reports itself to the delegate's moduleApiMonitor, then passes its arguments through and
 * returns the delegate's result.
 */
package com.bytedance.ttgame.module.log.impl;

import com.bytedance.ttgame.main.module.log.api.ILogService;

public class Proxy__LogService implements
		ILogService {

	private LogService proxy = new LogService();

	public ILogService getProxy() {
		return proxy;
	} 

	@Override
	public int log(com.bytedance.ttgame.main.module.log.api.ILogService.LogLevel logLevel,java.lang.String msg) {
	
		// The nested LogLevel type is written with '$', its binary name, as in
		// "com.bytedance.ttgame.main.module.log.api.ILogService$LogLevel". The int that log
		// returns comes back untouched.
		proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.module.log.api.ILogService" , "com.bytedance.ttgame.module.log.impl.LogService" , "log" , new String[] { "com.bytedance.ttgame.main.module.log.api.ILogService$LogLevel"  , "java.lang.String" }	, "int" );
	
		return proxy.log( logLevel ,msg );
	}

	@Override
	public void setExternalLogFileDirPathList(java.util.List list) {
	
		// The parameter is a raw java.util.List, so the descriptor records just "java.util.List"
		// with no element type. The list reaches the delegate as the same reference.
		proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.module.log.api.ILogService" , "com.bytedance.ttgame.module.log.impl.LogService" , "setExternalLogFileDirPathList" , new String[] { "java.util.List" }	, "void" );
	

		proxy.setExternalLogFileDirPathList( list );
	}

	@Override
	public void setExternalLogFilePathList(java.util.List list) {
	
		proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.module.log.api.ILogService" , "com.bytedance.ttgame.module.log.impl.LogService" , "setExternalLogFilePathList" , new String[] { "java.util.List" }	, "void" );
	

		proxy.setExternalLogFilePathList( list );
	}

}
