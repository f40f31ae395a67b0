/*
 * Forwards fetchNotices from INoticeService to a NoticeService after reporting the call to that
 * object's moduleApiMonitor. The Map and the callback are passed as the same references.
 */
package com.bytedance.ttgame.module.notice;

import com.bytedance.ttgame.module.notice.api.INoticeService;

public class Proxy__NoticeService implements
		INoticeService {

	private NoticeService proxy = new NoticeService();

	public INoticeService getProxy() {
		return proxy;
	} 

	@Override
	public void fetchNotices(android.content.Context context,java.util.Map map,com.bytedance.ttgame.module.notice.api.INoticeService.FetchNoticesCallback fetchNoticesCallback) {
	
		proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.notice.api.INoticeService" , "com.bytedance.ttgame.module.notice.NoticeService" , "fetchNotices" , new String[] { "android.content.Context"  , "java.util.Map"  , "com.bytedance.ttgame.module.notice.api.INoticeService$FetchNoticesCallback" }	, "void" );
	

		// This wrapper does not wrap or watch fetchNoticesCallback; its report covers only the
		// entry into fetchNotices.
		proxy.fetchNotices( context ,map ,fetchNoticesCallback );
	}

}
