/*
 * Asks the SDK server for notices with one GET of notice/list, run off the main thread by
 * GsdkServer.async. The answer's notices array goes to onSuccess as JSON text, and a failure gives
 * its GSDKError to onFailed. Both callbacks run on the main thread.
 */
package com.bytedance.ttgame.module.notice;

import android.content.Context;

import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.netdiagnose.GsdkServer;
import com.bytedance.ttgame.module.notice.api.INoticeService;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

/** Asks the SDK server for the notices that match the params (scene, language, …). */
public class NoticeService implements INoticeService {

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public void fetchNotices(Context context, Map<String, String> map, FetchNoticesCallback fetchNoticesCallback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.notice.api.INoticeService", "com.bytedance.ttgame.module.notice.NoticeService", "fetchNotices", new String[]{"android.content.Context", "java.util.Map", "com.bytedance.ttgame.module.notice.api.INoticeService$FetchNoticesCallback"}, "void");
        // The map is copied so later changes by the caller don't reach the request, which runs on
        // another thread. A null map sends no params.
        Map<String, String> params = map == null ? new HashMap<>() : new HashMap<>(map);
        GsdkServer.async(() -> GsdkServer.get("notice/list", params), data -> {
            JSONArray notices = data.optJSONArray("notices");
            // An answer without a notices array gives the text [] rather than null.
            fetchNoticesCallback.onSuccess(notices == null ? "[]" : notices.toString());
        }, fetchNoticesCallback::onFailed);
    }
}
